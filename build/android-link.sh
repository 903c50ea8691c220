#!/usr/bin/env bash
# Unpacks the AARs into target/classes, links all res with aapt, writes changed R and test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
mkdir -p "$target/aars" "$target/classes" "$target/test-classes/com/android/tools"
res_args=()
packages="offerwall.sdk.res:sdk.surveys.resources"
for aar in $(tr ':' ' ' < "$target/aar-paths.txt"); do
    dir="$target/aars/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
        done
    fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$package"
done
rm -rf "$target/r-new"
mkdir -p "$target/r-new"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" -A src/main/assets \
    -J "$target/r-new" --extra-packages "$packages" -F "$target/resources.ap_"
(cd "$target/r-new" && find . -name R.java) | while read -r r; do
    if ! cmp -s "$target/r-new/$r" "$target/generated-sources/r/$r"; then
        mkdir -p "$(dirname "$target/generated-sources/r/$r")"
        cp "$target/r-new/$r" "$target/generated-sources/r/$r"
    fi
done
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.veldevik.android
EOF
