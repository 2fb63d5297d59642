#!/bin/sh
# Does here what the Android Gradle plugin would: puts each AAR's classes on the class path, and
# links the app's resources with the AARs' into R and the resource apk that Robolectric loads.
set -e
t=target
res=
for a in $t/aar/*.aar; do
  d=${a%.aar}
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d $t/classes
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
done
mkdir -p $t/generated-sources/r $t/classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages androidx.appcompat:androidx.core:androidx.databinding.library:androidx.coordinatorlayout
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$PWD/$t/resources.ap_" > $t/classes/com/android/tools/test_config.properties
