#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, fixes their resources up for Debian's
# aapt (v1), links them with the app's own into target/app.ap_ and R sources, puts the AAR classes
# into target/classes, and tells Robolectric where the linked resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T="$PWD/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

packages="shareapp.core:app.share"
res_args=()
for aar in "$T"/aar-files/*.aar; do
    dir="$T/aars/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages="$packages:$pkg"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*'
    done
done
# Library resources for API 30 and later name attributes this framework-res lacks.
find "$T/aars" -mindepth 3 -maxdepth 3 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
python3 build/fix-library-res.py "$T/aars"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" -I "$FRAMEWORK" "${assets[@]}" \
    --extra-packages "$packages" -J "$T/generated-sources/r" -F "$T/app.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.drasator.sharenow
PROPS
if [ -d src/main/assets ]; then
    echo "android_merged_assets=$PWD/src/main/assets" >> "$T/test-classes/com/android/tools/test_config.properties"
fi
