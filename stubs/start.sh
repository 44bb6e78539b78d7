#!/usr/bin/env bash
# Runs the app under Robolectric with the stub server and drives it from the terminal's lines, one
# action a line (see stubs/driver/stub/Drive.java); Ctrl-D ends it.
# Usage: bash stubs/start.sh [activity class, stub.NewsHost by default]
set -euo pipefail
cd "$(dirname "$0")/.."
input=$(mktemp -u)
mkfifo "$input"
trap 'rm -f "$input"' EXIT
# Robolectric's native graphics, which a shot needs, has no build for Linux on Arm.
case "$(uname -s)/$(uname -m)" in Linux/x86_64|Darwin/*) graphics=NATIVE ;; *) graphics=LEGACY ;; esac
mvn -q -B test -Dtest=Drive -Dsurefire.failIfNoSpecifiedTests=false -Drobolectric.graphicsMode=$graphics \
    -Dstart.activity="${1:-stub.NewsHost}" -Dstart.input="$input" &
cat > "$input"
wait
