#!/usr/bin/env bash
# Build step that Maven has no plugin for, run by exec-maven-plugin in generate-sources: unpacks
# the classes of every AAR that maven-dependency-plugin copied into target/aars (javac and surefire
# take them from target/aar-classes), then has aapt write R.java for the library and for each AAR
# with resources, and the resource APK that Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target/aar target/aar-classes target/generated-sources/r
mkdir -p target/aar target/aar-classes target/generated-sources/r
res=()
packages=()
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/aar-classes; fi
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_
