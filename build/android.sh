#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aars, puts the classes of each where javac, kotlinc
# and surefire see them (TARGET/classes), and runs Debian's aapt over the app's resources and every
# AAR's: R.java for the app's package and each AAR's package, and the resource APK that Robolectric
# loads. Usage: build/android.sh TARGET FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
unpacked=$target/aar-unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r"
res=(-S src/main/res)
packages=()
for aar in "$target"/aars/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
