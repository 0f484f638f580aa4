#!/usr/bin/env bash
# The Android build steps Maven has no plugin for here (run by the pom at generate-sources):
# the AARs' classes go into target/classes (test AARs into target/test-classes), Debian's aapt makes R
# (app and library packages) and the resources apk, and Robolectric gets its test config.
set -euo pipefail
cd "$(dirname "$0")/.."
android_all="$1"
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r src/main/assets

# each .aar copied by the dependency plugin is unzipped once, beside itself
for file in $t/aar/*.aar $t/aar-test/*.aar; do
  [ -d "${file%.aar}" ] || unzip -qo "$file" -d "${file%.aar}"
done

res=()
packages=()
for aar in $t/aar/*/; do
  if [ ! -f "$aar.unpacked" ]; then
    [ -f "${aar}classes.jar" ] && unzip -qo "${aar}classes.jar" -d $t/classes -x 'META-INF/*'
    for jar in "${aar}"libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes -x 'META-INF/*'; done
    touch "$aar.unpacked"
  fi
  [ -d "${aar}res" ] && res+=(-S "${aar}res")
  if [ -s "${aar}R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in $t/aar-test/*/; do
  [ -f "${aar}classes.jar" ] && unzip -qo "${aar}classes.jar" -d $t/test-classes -x 'META-INF/*'
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $framework \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -A src/main/assets -J $t/generated-sources/r -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.oblavo.lady
PROPS
printf 'org.robolectric\\:android-all\\:15-robolectric-14663667-2=%s\n' "$android_all" > $t/test-classes/robolectric-deps.properties
