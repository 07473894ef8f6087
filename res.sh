#!/bin/bash
# Run by Maven in generate-sources: unpacks the aars that the dependency plugin copied to
# target/aar, adds their classes to target/classes (test scope: target/test-classes), makes R and
# the resource apk with Debian's aapt, and tells Robolectric where the app's resources are.
set -e
cd "$(dirname "$0")"
res=
for aar in target/aar/*/*.aar; do
  dir=${aar%.aar}
  classes=target/classes
  [[ $aar == target/aar/test/* ]] && classes=target/test-classes
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d $classes
  [ -d "$dir/res" ] && res="$res -S $dir/res"
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.apk --extra-packages \
  android.support.v7.appcompat:android.support.compat:android.support.coreui:android.support.coreutils:android.support.fragment:android.support.graphics.drawable:me.drakeet.materialdialog
cat > target/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/target/resources.apk
android_custom_package=com.elvelia.pixelmon
END
