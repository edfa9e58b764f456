#!/usr/bin/env bash
# The start command: builds the app, starts the stand-ins it talks to (stubs/), launches the
# launcher screen under Robolectric (prints what it shows, saves target/home.png), then stops
# what it started.
set -euo pipefail
cd "$(dirname "$0")/.."
pids=()
trap 'for p in "${pids[@]}"; do kill "$p" 2>/dev/null || true; done' EXIT
mvn -q -B -DskipTests test-compile
# The app server stand-in (stubs/api), on a free port; the app reads its address from api.base.url.
mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
java -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.evratix.apistub.AppServer 0 \
  > target/api-server.log 2>&1 &
pids+=($!)
for _ in $(seq 100); do grep -qs '^http' target/api-server.log && break; sleep 0.1; done
api_url=$(head -1 target/api-server.log)
# The camera stand-in (stubs/camera) at the camera address setting camera.host. One camera is
# reachable at a time, as on the camera's Wi-Fi: CAMERA=ly starts the LY camera instead.
if [ "${CAMERA:-}" = ly ]; then
  java -cp target/test-classes camera.LyCamera 18254 & pids+=($!)
else
  java -Djava.awt.headless=true -cp target/test-classes standin.NvtCamera 18254 & pids+=($!)
fi
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dapi.base.url="$api_url" \
  -Dcamera.host=127.0.0.1:18254 "$@" 2>&1 \
  | grep -v '^\[\|^WARNING' || true
test -s target/home.png
