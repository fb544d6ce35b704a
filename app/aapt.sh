#!/usr/bin/env bash
# Compiles the app's resources (first -S wins) with the AARs' resources into target/resources.ap_
# and writes the libraries' R classes; the committed R.java stays the app's R.
set -euo pipefail
libs=../android-libs/target
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
res=(-S src/main/res)
for d in "$libs"/aar-res/*; do res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  -F target/resources.ap_ --extra-packages "$(cat "$libs"/extra-packages)"
rm target/generated-sources/r/com/fentarex/vitamatrix/R.java
