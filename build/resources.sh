#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes into target/classes (on every class path),
# compiles src/main/res with every AAR's res through Debian's aapt into R.java (for the
# app and each library package) and a resource package, and tells Robolectric where it is.
set -euo pipefail
cd "$(dirname "$0")/.."
target="${1:-target}"
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_dirs=(-S src/main/res)
packages=()
for aar in "$target"/aars/*.aar; do
    dir="${aar%.aar}"
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
        for lib in "$dir"/libs/*.jar; do
            [ -f "$lib" ] && unzip -q -o "$lib" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
        done
        # Debian's aapt (Android 10): no resources for API 30+,
        rm -rf "$dir"/res/*-v3[0-9]
        # no android:lStar (androidx.core 1.7+), no <id> tags,
        # no format on a framework attr, fractions only as items
        [ -f "$dir/res/values/values.xml" ] && sed -i -e '/<attr name="android:lStar"\/>/d' \
            -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
            -e 's/<dimen name="\([^"]*\)">\([0-9.]*%\)<\/dimen>/<item name="\1" type="dimen">\2<\/item>/g' "$dir/res/values/values.xml"
    fi
    [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

# aapt wants each id declared before a layout names it as @id/ (aapt2 does not)
mkdir -p "$target/aar-ids/values"
{ echo '<resources>'
  grep -rhoE '@id/[A-Za-z0-9_]+' "$target"/aars/*/res | sort -u | sed 's|@id/\(.*\)|<item type="id" name="\1"/>|'
  echo '</resources>'; } > "$target/aar-ids/values/ids.xml"
res_dirs+=(-S "$target/aar-ids")

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_dirs[@]}" -A src/main/assets -I "$framework" \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"

# androidx.core reads this index; with android:lStar gone it points at the app's lStar
find "$target/generated-sources/r" -name R.java -exec \
    sed -i 's/^\(\s*\)public static int ColorStateListItem_lStar=\([0-9]*\);/&\n\1public static int ColorStateListItem_android_lStar=\2;/' {} +

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=ir.allanex.hamrazm
EOF
