#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): $1 is the build directory.
#  1. copies every first-commit source that out-of-build.txt does not name into $1/src;
#  2. unpacks the AARs that dependency:copy-dependencies put in $1/aars: classes into $1/classes,
#     res (with the fixes aapt v1 needs; android:lStar, which framework-res.apk of API 29 lacks, is
#     dropped: androidx.core reads it only below API 31) into $1/aar-res;
#  3. runs Debian's aapt over the app's res and the AARs' res: R into $1/generated-sources/r,
#     the resource table, with the app's assets, into $1/resources.ap_.
set -euo pipefail
T=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=${MANIFEST:-001_com/src/main/AndroidManifest.xml}
RES=${RES:-001_com/src/main/res}
ASSETS=${ASSETS:-001_com/src/main/assets}

rm -rf "$T/src" && mkdir -p "$T/src"
{ grep -v '^\s*#' "${OUT_OF_BUILD:-out-of-build.txt}" || true; } | awk 'NF{print $1}' | sort -u > "$T/out-of-build.sorted"
find 001_com/src/main/java 002_syleren/src/main/java -type f \( -name '*.kt' -o -name '*.java' \) | sort \
  | comm -23 - "$T/out-of-build.sorted" > "$T/in-build.txt"
tar -cf - -T "$T/in-build.txt" | tar -xf - -C "$T/src" --strip-components=4

rm -rf "$T/classes" && mkdir -p "$T/classes" "$T/aar-res"
packages=()
resargs=()
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      cp -r "$dir/res" "$T/aar-res/$name"
      find "$T/aar-res/$name" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#<attr name="android:lStar"\s*/>##g' -e 's# android:lStar="[^"]*"##g' {} +
    fi
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
  done
  # drawee's attributes stand in the app's own attrs.xml already (React Native's image views)
  if [ -d "$T/aar-res/$name" ] && [ -s "$dir/R.txt" ] && [[ $name != drawee-* ]]; then
    resargs+=(-S "$T/aar-res/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "com.xposed.wetypehook${packages[*]:+:${packages[*]}}")
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -S "$RES" "${resargs[@]}" -A "$ASSETS" -I "$FRAMEWORK" \
  --custom-package com.tencent.wetype.plugin.resources --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
