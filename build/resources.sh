#!/usr/bin/env bash
# Compiles res/ and the AndroidX AARs' res/ with aapt into the R classes and a resource apk for Robolectric.
# $1: the build folder (target by default).
set -e
cd "$(dirname "$0")/.."
t=$(realpath -m "${1:-target}")
mkdir -p $t/generated-sources/r $t/classes/com/android/tools $t/test-classes
args=(); pkgs=()
for a in $t/aars/*.aar; do mkdir -p "${a%.aar}" && unzip -qo "$a" -d "${a%.aar}"; done
for d in $t/aars/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  [ -f "$d/classes.jar" ] && (cd $t/classes && unzip -qo "$d/classes.jar" -x 'META-INF/*')
done
for a in $t/test-aars/*.aar; do unzip -p "$a" classes.jar > $t/test-aars/c.jar && (cd $t/test-classes && unzip -qo ../test-aars/c.jar -x "META-INF/*"); done
own=unnamed:com.tuya.smart.apartment_merchant_manager:com.tuya.apartment.shop_house_manager:com.tuya.apartment.login:com.tuya.apartment.onelock.drawer:com.tuya.apartment.onelock.home:com.tuya.apartment.apartmentmerchantbase
extra=$(IFS=:; echo "$own:${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
cat > $t/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$t/resources.ap_
P
