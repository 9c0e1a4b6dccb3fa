#!/usr/bin/env bash
# Run by Maven (generate-sources) in target/: unpacks the AARs Maven copied there onto the class
# paths, makes R and the androidx R classes with Debian's aapt, and writes the test config that
# tells Robolectric where the app's manifest and resources are.
set -euo pipefail
mkdir -p classes test-classes/com/android/tools generated-sources/r
res=() pkgs=()
for aar in aars/*/*.aar test-aars/*/*.aar; do
  d=${aar%.aar}
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  out=classes
  case $aar in
    test-aars/*) out=test-classes ;;
    *) [ -d "$d/res" ] && res+=(-S "$d/res")
       pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)") ;;
  esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
  done
done
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/resources.ap_" com.solmerix.easyemicalculator.easyemiapps \
  > test-classes/com/android/tools/test_config.properties
