#!/bin/bash
# Runs in Maven's generate-sources phase (pom.xml, maven-antrun-plugin), env from the pom.
#  1. unpacks every AAR listed in $AAR_LIST (':'-separated, from dependency:build-classpath)
#     into $OUT/aars/NAME and merges its classes.jar (+ libs/*.jar) into $OUT/classes,
#     which is on Maven's compile and test class paths (no extra module needed);
#  2. merges the AARs' manifests into the app's (tools/merge-manifest.py, a small subset
#     of AGP's merger), makes all resources digestible for aapt v1 (tools/aapt1-compat.py)
#     and runs aapt over src/main/res + every AAR's res/ -> the binary resources apk
#     $OUT/app-resources.ap_ that Robolectric loads, and R.txt, from which tools/gen-r.py
#     writes R.java for the app package and every library package into
#     $OUT/generated-sources/r;
#  3. writes $OUT/robolectric-config/com/android/tools/test_config.properties.
# Needs Debian packages: aapt android-framework-res unzip python3
set -euo pipefail
: "${PKG:?}" "${AAR_LIST:?}" "${BASEDIR:?}" "${OUT:?}"
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
TOOLS=$(cd "$(dirname "$0")" && pwd)
AARS=$OUT/aars
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/r
APK=$OUT/app-resources.ap_
MANIFEST=$OUT/AndroidManifest.xml   # merged from src/main/AndroidManifest.xml + AARs
ASSETS=$BASEDIR/src/main/assets
STAGED=$OUT/res-staged
CFG=$OUT/robolectric-config/com/android/tools

command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "need: apt-get install aapt android-framework-res unzip python3" >&2; exit 1; }

# unzip exits 11 when an -x pattern matches nothing: not an error here
uz() {
  local rc=0 err; err=$(unzip -qq -o "$@" 2>&1) || rc=$?
  grep -v '^caution: excluded filename not matched' <<<"$err" >&2 || true
  [ $rc -eq 0 ] || [ $rc -eq 11 ]
}

IFS=: read -r -a AAR_FILES < "$AAR_LIST" || true   # the list has no trailing newline
NAMES=()
for f in "${AAR_FILES[@]}"; do NAMES+=("$(basename "$f" .aar)"); done

# ---- 1. unpack AARs (skipped while the AAR list is unchanged) ---------------------------
if ! cmp -s "$AAR_LIST" "$AARS/.list" || ! cmp -s "$AAR_LIST" "$CLASSES/.aar-list"; then
  rm -rf "$AARS"; mkdir -p "$AARS" "$CLASSES"
  LIB_RES=()
  for i in "${!AAR_FILES[@]}"; do
    d=$AARS/${NAMES[$i]}
    uz "${AAR_FILES[$i]}" -d "$d" -x 'jni/*' 'lint.jar' 'aidl/*' 'prefab/*' 'META-INF/*'
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      # an empty jar (22 bytes, e.g. fresco's soloader AAR) makes unzip fail: skip it
      [ -f "$j" ] && [ "$(stat -c%s "$j")" -gt 22 ] && uz "$j" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
    [ -d "$d/res" ] && LIB_RES+=("$d/res")
  done
  python3 "$TOOLS/aapt1-compat.py" "${LIB_RES[@]}" >/dev/null
  cp "$AAR_LIST" "$AARS/.list"; cp "$AAR_LIST" "$CLASSES/.aar-list"
fi

# ---- 2. manifest merge + aapt --------------------------------------------------------------
LIB_MANIFESTS=()
for n in "${NAMES[@]}"; do [ -f "$AARS/$n/AndroidManifest.xml" ] && LIB_MANIFESTS+=("$AARS/$n/AndroidManifest.xml"); done
python3 "$TOOLS/merge-manifest.py" "$BASEDIR/src/main/AndroidManifest.xml" "$MANIFEST" "$PKG" \
  "${MIN_SDK:-24}" "${TARGET_SDK:-35}" "${LIB_MANIFESTS[@]}"

rm -rf "$STAGED"; cp -r "$BASEDIR/src/main/res" "$STAGED"
mapfile -t NAV_NAMES < <(python3 "$TOOLS/aapt1-compat.py" "$STAGED")

RES_ARGS=(-S "$STAGED")   # first -S wins; libraries follow as overlays
LIB_PKGS=(); LIB_SPECS=()
for n in "${NAMES[@]}"; do
  d=$AARS/$n
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  # a library whose code reads its own R class ships a non-empty R.txt
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1 || true)
    # a package whose R class the first commit holds keeps that one (ids pinned in public.xml)
    [ -f "$BASEDIR/src/main/java/${p//.//}/R.java" ] && continue
    [ -n "$p" ] && [ "$p" != "$PKG" ] && LIB_PKGS+=("$p") && LIB_SPECS+=("$p=$d/R.txt")
  fi
done
ASSET_ARGS=()
[ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")

rm -rf "$GEN" "$OUT/r-txt"; mkdir -p "$GEN" "$OUT/r-txt"
aapt package -f --auto-add-overlay --no-version-vectors --no-crunch \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" -I "$FRAMEWORK" \
  -m -J "$OUT/r-txt" --output-text-symbols "$OUT/r-txt" \
  -F "$APK"

# R.java: the app's with every symbol, each library's with the symbols of its R.txt
# (cheaper than aapt --extra-packages, which copies all ~15k ids into every package)
python3 "$TOOLS/gen-r.py" "$OUT/r-txt/R.txt" "$GEN" "${NAV_NAMES[*]}" "$PKG=*" "${LIB_SPECS[@]}"

# ---- 3. Robolectric build-system config (keys read by 4.18.1's DefaultManifestFactory) ----
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$PKG
EOF
echo "android-prep: ${#AAR_FILES[@]} AARs, R for $PKG + ${#LIB_PKGS[@]} library packages, $(du -h "$APK" | cut -f1) resource apk"
