#!/usr/bin/env bash
# Starts the app: builds it, starts the stand-in server (stubs/server), points the app at it
# (System property talk.server), launches MainActivity under Robolectric and leaves a screenshot
# of each main tab in target/screenshots/ (logged out, then logged in as 13800000001 through the
# login dialog with the SMS code the server prints). Extra arguments go to Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B test -Dtest=StartAppScreens -Dsurefire.failIfNoSpecifiedTests=false "$@" 2>&1 | grep -E "Stand-in server|\[SMS\]|Screenshot:|Tests run:|BUILD|ERROR"
echo "Screenshots in $(pwd)/target/screenshots/"
