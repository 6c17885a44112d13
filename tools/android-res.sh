#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project dir.
# Input : target/aar-main.txt, target/aar-test.txt (written by dependency:build-classpath,
#         AAR paths in class-path order, ':'-separated).
# Output: target/aar/{main,test}/<name>/      unpacked AARs
#         target/classes/                     classes.jar (+ libs/*.jar) of every main AAR
#         target/test-classes/                classes.jar of every test-only AAR (androidx.test:monitor ...)
#         target/merged-assets/               AAR assets, then src/main/assets on top
#         target/generated-sources/r/         R.java for the app package and every library package
#         target/resources.ap_                resource APK (resources.arsc + compiled xml + assets)
#         target/R.txt                        symbol list
set -euo pipefail

T=target
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
APP_PACKAGE=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

# Skip when nothing changed since the last run (the AAR lists, res, assets, manifest, this script).
STAMP="$T/android-res.stamp"
FINGERPRINT=$({ cat "$T/aar-main.txt" "$T/aar-test.txt" 2>/dev/null; echo
  find src/main/res src/main/assets "$MANIFEST" "$0" -printf '%p %s %T@\n' 2>/dev/null | sort || true; } | md5sum | cut -d' ' -f1)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$FINGERPRINT" ] && [ -f "$T/resources.ap_" ] \
   && [ -d "$T/classes/androidx" ] && [ -d "$T/generated-sources/r" ]; then
  echo "android-res: up to date"
  exit 0
fi
rm -f "$STAMP"

rm -rf "$T/aar" "$T/merged-assets" "$T/generated-sources/r"
mkdir -p "$T/aar/main" "$T/aar/test" "$T/classes" "$T/test-classes" "$T/merged-assets" "$T/generated-sources/r"

RES_ARGS=()        # -S dirs of the libraries, in class-path order
PACKAGES=()        # library packages that need an R class

# AARs are built with aapt2, whose values syntax aapt (v1) partly rejects: rewrite those bits in place.
#  <id name="x"/>                              -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  <attr format="f" name="android:x"/> in a     -> <attr name="android:x"/>     ("Attribute "android:x" has already been defined")
#  declare-styleable
#  "@id/x" in layouts                           -> "@+id/x"
normalize_res() {
  local f
  for f in "$1"/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      "$f"
  done
  # aapt (v1) wants @+id/ for an id first used before the view that declares it (aapt2 does not)
  for f in "$1"/layout*/*.xml "$1"/xml*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -e 's#"@id/#"@+id/#g' "$f"
  done
}

# unzip is much faster than jar (no JVM start per archive)
extract() { # extract <archive> <into-dir>
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# unpack <list-file> <aar-dir> <classes-dir> <link-res: yes|no>
unpack() {
  local list=$1 dest=$2 out=$3 link=$4 f name d pkg j
  [ -s "$list" ] || return 0
  for f in $(tr ':' '\n' < "$list"); do
    [ -n "$f" ] || continue
    name=$(basename "$f" .aar)
    d="$dest/$name"
    mkdir -p "$d"
    extract "$f" "$d"
    if [ -f "$d/classes.jar" ]; then extract "$PWD/$d/classes.jar" "$out"; fi
    for j in "$d"/libs/*.jar; do
      [ -f "$j" ] && extract "$PWD/$j" "$out"
    done
    rm -rf "$out/META-INF/MANIFEST.MF"
    if [ "$link" != yes ]; then
      [ -d "$d/res" ] && echo "android-res: note: res of test-only $name not linked" >&2
      continue
    fi
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/merged-assets/"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      normalize_res "$d/res"
      RES_ARGS+=(-S "$d/res")
    fi
    # AGP makes an R class for every library; R.txt lists the library's symbols
    if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
      pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then PACKAGES+=("$pkg"); fi
    fi
  done
}

unpack "$T/aar-main.txt" "$T/aar/main" "$T/classes" yes
unpack "$T/aar-test.txt" "$T/aar/test" "$T/test-classes" no
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/merged-assets/"

EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd: -)

# The app's res comes first (it wins), libraries after it as overlays.
"$AAPT" package -f -m \
  --auto-add-overlay \
  -M "$MANIFEST" \
  -S src/main/res "${RES_ARGS[@]}" \
  -A "$T/merged-assets" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA" \
  --output-text-symbols "$T" \
  -F "$T/resources.ap_"

echo "$FINGERPRINT" > "$STAMP"
echo "android-res: $(( ${#RES_ARGS[@]} / 2 )) library res dirs, $(echo "$EXTRA" | tr ':' '\n' | wc -l) library R classes, package $APP_PACKAGE"
