#!/usr/bin/env bash
# The start command: builds the app, starts the stand-ins it talks to (stubs/), launches the
# launcher screen under Robolectric (prints what it shows, saves target/home.png), then stops
# what it started.
set -euo pipefail
cd "$(dirname "$0")/.."
pids=()
trap 'for p in "${pids[@]}"; do kill "$p" 2>/dev/null || true; done' EXIT
mvn -q -B -DskipTests test-compile
java -Djava.awt.headless=true -cp target/test-classes standin.NvtCamera 18254 &
pids+=($!)
mvn -q -B test -Dcamera.host=127.0.0.1:18254 -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@" 2>&1 \
  | grep -v '^\[\|^WARNING' || true
test -s target/home.png
