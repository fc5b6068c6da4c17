#!/usr/bin/env bash
# Starts the school-server stand-in and the app at its launcher under Robolectric; prints the screen's
# texts and writes build/screen.png. Options are passed on as -D settings (see src/test/java/.../Launch.java):
#   bash android/run.sh -Dzxxy.data=DIR -Dzxxy.accepted=true
set -euo pipefail
cd "$(dirname "$0")/.."
bash android/prep.sh >/dev/null
mvn -q -B test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false "$@" | grep -v '^\[' || true
