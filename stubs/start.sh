#!/usr/bin/env bash
# Runs the app under Robolectric with the stub server and drives it from the terminal's lines, one
# action a line (see stubs/driver/stub/Drive.java); Ctrl-D ends it.
# Usage: bash stubs/start.sh [activity class, the manifest's launcher activity by default;
#        stub.NewsHost is the news module's example host]
# STUB_RELEASE=1.1.0 puts that newer version on the stub server, for the update check at start.
set -euo pipefail
cd "$(dirname "$0")/.."
input=$(mktemp -u)
mkfifo "$input"
trap 'rm -f "$input"' EXIT
# Robolectric's native graphics, which a shot needs, has no build for Linux on Arm.
case "$(uname -s)/$(uname -m)" in Linux/x86_64|Darwin/*) graphics=NATIVE ;; *) graphics=LEGACY ;; esac
mvn -q -B test -Dtest=Drive -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$graphics \
    -Dstart.activity="${1:-}" -Dstart.input="$input" ${STUB_RELEASE:+-Dstub.release=$STUB_RELEASE} &
cat > "$input"
wait
