#!/usr/bin/env bash
# Links the app's and the libraries' resources with Debian's aapt (v1), writes the R classes and
# Robolectric's test_config.properties, and unpacks the AARs' classes onto the class paths.
# Usage: resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
T=$1
FW=$2
ROOT=$(cd "$(dirname "$0")/.." && pwd)
W=$T/aapt
rm -rf "$W" "$T/generated-r"
mkdir -p "$W/aar" "$T/classes" "$T/test-classes" "$T/generated-r"

unpack() { # unpack AARS_DIR CLASSES_DIR
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    n=$(basename "$a" .aar)
    [ -d "$W/aar/$n" ] && continue
    mkdir -p "$W/aar/$n"
    unzip -qo "$a" -d "$W/aar/$n"
    for j in "$W/aar/$n"/classes.jar "$W/aar/$n"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
    done
  done
  return 0
}
unpack "$T/aars" "$T/classes"
unpack "$T/test-aars" "$T/test-classes"

python3 "$ROOT/build/resources.py" prepare "$ROOT" "$W"
args=()
for d in "$W"/res/*; do args+=(-S "$d"); done
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package com.talks \
  -M "$ROOT/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" -I "$FW" \
  -J "$T/generated-r" --output-text-symbols "$W" -F "$T/resources.ap_"
python3 "$ROOT/build/resources.py" rclasses "$ROOT" "$W" "$T"
