#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aars onto the class paths, builds the catalog asset from src/main/sql, and runs Debian's
# aapt over the app's and the libraries' resources. aapt writes the R classes (the app's and, with
# its ids, each library's) and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r

rm -rf "$target/aar" "$target/assets" "$gen"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/assets/database" "$gen"

resources=(-S "$base/src/main/res")
packages=()
for scope in main test; do
    out=$target/classes
    [ "$scope" = test ] && out=$target/test-classes
    for aar in "$target/aars/$scope"/*.aar; do
        name=$(basename "$aar" .aar)
        # The test scope lists the main AARs too.
        [ "$scope" = test ] && [ -e "$target/aars/main/$name.aar" ] && continue
        dir=$target/aar/$name
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        [ "$scope" = main ] || continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # aapt v1 reads neither aapt2's <id name="x"/> nor the API 31 attribute android:lStar.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
                -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr name="android:lStar"\s*/>##g' {} +
            resources+=(-S "$dir/res")
        fi
        package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d '"' -f 2)
        [ -n "$package" ] && packages+=("$package")
    done
done

# The bundled catalog: readable SQL in the sources, a SQLite file in the assets.
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/assets/"
rm -f "$target/assets/database/steel_catalog.sqlite"
sqlite3 "$target/assets/database/steel_catalog.sqlite" < "$base/src/main/sql/steel_catalog.sql"

# framework-res is API 29: the API 31 attribute dataExtractionRules stays out of aapt's copy.
manifest=$target/aapt/AndroidManifest.xml
mkdir -p "$target/aapt"
grep -v 'android:dataExtractionRules' "$base/src/main/AndroidManifest.xml" > "$manifest"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd ':')
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$manifest" -I "$framework" "${resources[@]}" \
    -A "$target/assets" -J "$gen" --extra-packages "$extra" -F "$target/steels.ap_"

# ColorStateListInflaterCompat reads this index; with android:lStar dropped it points at lStar.
core=$gen/androidx/core/R.java
sed -i 's#^\(\s*\)public static final int ColorStateListItem_lStar\s*=\s*\([0-9]*\);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#' "$core"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/steels.ap_
android_custom_package=com.calbelio.steels
PROPERTIES
