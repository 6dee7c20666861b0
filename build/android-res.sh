#!/usr/bin/env bash
# Compile app + library (AAR) resources with Debian's aapt (v1) into
#   target/generated-sources/r/**/R.java  (app R + one R class per library package, same ids)
#   target/android/resources.ap_          (binary resources apk for Robolectric)
# and write target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Needs: apt-get install aapt android-framework-res unzip ; run after the AARs are unzipped to target/aars/{main,test}/*
set -euo pipefail
BASE=${1:-.}; cd "$BASE"
FW=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
T=target/android; GEN=target/generated-sources/r
rm -rf "$T" "$GEN"; mkdir -p "$T/libres" "$GEN" target/test-classes/com/android/tools
S=(); PKGS=()
for d in target/aars/main/*/ target/aars/test/*/; do
  d=${d%/}; n=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/libres/$n"
    S+=(-S "$T/libres/$n")
  fi
  if [ -d "$T/libres/$n" ] || [ -s "$d/R.txt" ]; then PKGS+=("$pkg"); fi
done
# aapt v1 vs. resources written for aapt2 / newer platforms:
#  - <id name="x"/> is aapt2-only syntax            -> <item name="x" type="id"/>
#  - android:lStar (API 31) is unknown to Debian's API-29 framework-res.apk -> drop it from styleables
find "$T/libres" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
  -e '/<attr name="android:lStar"[[:space:]]*\/>/d'
# Robolectric (binary resources) takes activities etc. from the manifest INSIDE the resources apk, so compile the
# apk with the hand-merged test manifest (app + library entries such as ui-test-manifest's ComponentActivity).
MANIFEST=src/test/AndroidManifest.xml; [ -f "$MANIFEST" ] || MANIFEST=src/main/AndroidManifest.xml
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S src/main/res "${S[@]}" \
  -I "$FW" --min-sdk-version 24 --target-sdk-version 34 \
  --extra-packages "$EXTRA" -J "$GEN" -F "$T/resources.ap_"
# androidx.core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar, which is gone
# with the attr above (NoSuchFieldError at run time): alias it to the index of the library's own lStar attr
# (app:lStar, same meaning), in every generated R.java that has it.
{ grep -rlE 'int ColorStateListItem_lStar *=' "$GEN" || true; } | xargs -r sed -i -E \
  's#^([[:space:]]*)public static (final )?int ColorStateListItem_lStar *= *([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#'
APP_PKG=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/$MANIFEST
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(find "$GEN" -name R.java | wc -l) R classes, $((${#S[@]}/2)) library res dirs -> $T/resources.ap_"
