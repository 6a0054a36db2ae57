#!/usr/bin/env bash
# Android resource step for the Maven build (called by exec-maven-plugin in generate-sources).
#
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}
#     (main = compile/runtime scope, test = test-only scope, e.g. androidx.test:monitor
#     that Robolectric needs), puts their classes.jar (+ libs/*.jar) contents into
#     target/classes resp. target/test-classes, and keeps res/ + AndroidManifest.xml;
#  2. rewrites two aapt2-only constructs in the AARs' res/values that aapt 10 rejects;
#  3. runs aapt once: R.java for the app package and every AAR package (same ids), and
#     the resource apk (manifest + resources.arsc + res/ + assets/) for Robolectric;
#  4. writes com/android/tools/test_config.properties for Robolectric onto the test classpath.
#
# usage: android-res.sh <basedir> <build-dir> <app-package> [extra packages, ':'-separated]
set -euo pipefail

BASEDIR=$(cd "$1" && pwd)
BUILD=$(mkdir -p "$2" && cd "$2" && pwd)
APP_PACKAGE=$3
EXTRA=${4:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
JAVA_SRC=$BASEDIR/src/main/java
GEN=$BUILD/generated-sources/aapt
OUT=$BUILD/android
UNPACKED=$OUT/aar
APK=$OUT/resources.ap_
TEST_CONFIG_DIR=$BUILD/generated-test-resources/robolectric/com/android/tools

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip is faster; the JDK's jar tool is the fallback (always there with a JDK)
extract() { # extract <zip> <dest-dir> [entries...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then
    unzip -q -o "$zip" "$@" -d "$dest" 2>/dev/null || { rc=$?; [ $rc -eq 11 ] || [ $rc -eq 1 ]; }   # 11 = no matching entries, 1 = empty archive (Bugly's classes.jar)
  else
    local names=() e
    for e in "$@"; do names+=("${e%/\*}"); done     # 'res/*' -> 'res' for jar
    (cd "$dest" && jar xf "$zip" "${names[@]}")
  fi
}
unpack_classes() { # unpack_classes <aar-dir> <classes-dir>
  local dir=$1 classes=$2 j
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    extract "$j" "$classes"
  done
  rm -f "$classes/META-INF/MANIFEST.MF"   # keep *.kotlin_module, services, *.version
}

rm -rf "$GEN" "$OUT" "$BUILD/generated-test-resources/robolectric"
mkdir -p "$GEN" "$OUT" "$UNPACKED" "$TEST_CONFIG_DIR" "$BUILD/classes" "$BUILD/test-classes"

S_ARGS=()
PACKAGES=()
shopt -s nullglob
for scope in main test; do
  for aar in "$BUILD/aar/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$UNPACKED/$name
    extract "$aar" "$dir" classes.jar 'libs/*' 'res/*' AndroidManifest.xml
    if [ "$scope" = main ]; then
      unpack_classes "$dir" "$BUILD/classes"
      # aapt 10 (aapt1) rejects two things that aapt2-built AARs contain:
      #   <id name="x"/>                        -> <item type="id" name="x"/>
      #   <attr format="..." name="android:x"/> -> <attr name="android:x"/>  (re-declared format)
      if [ -d "$dir/res" ]; then
        { grep -rlE '<id name=|<attr format="[^"]*" name="android:' "$dir/res" --include='*.xml' || true; } | while read -r f; do
          sed -i -E -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' "$f"
        done
        S_ARGS+=(-S "$dir/res")
      fi
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      # a hand-written R.java/R.kt in the sources wins: generating it too would be a duplicate class
      if [ -n "$pkg" ] && [ ! -f "$JAVA_SRC/${pkg//.//}/R.java" ] && [ ! -f "$JAVA_SRC/${pkg//.//}/R.kt" ]; then
        PACKAGES+=("$pkg")
      fi
    else
      unpack_classes "$dir" "$BUILD/test-classes"
    fi
  done
done
IFS=: read -r -a extra_list <<< "$EXTRA"
PACKAGES+=("${extra_list[@]}")
EXTRA_PACKAGES=$( (printf '%s\n' "${PACKAGES[@]}" | grep -v -x -F "$APP_PACKAGE" | grep . | sort -u | paste -sd: -) || true)

# the app's res/ goes first: with aapt 1 the first -S wins, so the app overrides AAR resources
R_ARGS=()
[ -d "$APP_RES" ] && R_ARGS=(-S "$APP_RES")
A_ARGS=()
[ -d "$ASSETS" ] && A_ARGS=(-A "$ASSETS")
X_ARGS=()
[ -n "$EXTRA_PACKAGES" ] && X_ARGS=(--extra-packages "$EXTRA_PACKAGES")

set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${R_ARGS[@]}" "${S_ARGS[@]}" \
  "${A_ARGS[@]}" \
  --custom-package "$APP_PACKAGE" \
  "${X_ARGS[@]}" \
  -J "$GEN" \
  --output-text-symbols "$OUT" \
  -F "$APK"
set +x

cat > "$TEST_CONFIG_DIR/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
echo "android-res.sh: R.java for $APP_PACKAGE and $(echo "$EXTRA_PACKAGES" | tr ':' '\n' | wc -l) extra packages, apk $APK"
