#!/usr/bin/env bash
# Unzips each AAR copied to target/aars: classes.jar into target/classes, res/ into
# target/aar-res/NAME (aapt1 wants <item type="id"> where aapt2's <id> tags stand), and writes
# target/extra-packages: the packages of the AARs whose R.txt is not empty, for aapt.
set -euo pipefail
cd target
rm -rf aar-res unzipped && mkdir -p classes aar-res unzipped
packages=()
for aar in aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=unzipped/$name
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ]; then
    cp -r "$dir/res" "aar-res/$name"
    find "aar-res/$name" -name '*.xml' -path '*values*' \
      -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
(IFS=:; echo "${packages[*]}") > extra-packages
