#!/usr/bin/env bash
# Starts the OpenAI stand-in on a loopback port, launches the app under Robolectric (StartApp:
# the launcher activity, what it shows, a screenshot in app/target/), then stops the stand-in.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-18089}
python3 stubs/openai_standin.py "$port" &
standin=$!
trap 'kill $standin' EXIT
mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dopenai.baseUrl="http://127.0.0.1:$port/" -Dopenai.apiKey=stand-in \
  | sed -n '/^Started /,/^Screenshot: /p'
