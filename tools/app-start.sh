#!/usr/bin/env bash
# The start command: boots the app under Robolectric against the backend stand-in and prints each screen
# (+ PNGs under target/ where Robolectric's native graphics exist: Linux x86_64).
set -euo pipefail
cd "$(dirname "$0")/.."
EXTRA=()
case "$(uname -s)/$(uname -m)" in
  Linux/x86_64) EXTRA+=(-Drobolectric.graphicsMode=NATIVE) ;;
esac
exec mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DskipProcessStartTest=true "${EXTRA[@]}" "$@"
