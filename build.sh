#!/bin/sh -e
# Builds the AARs' classes, Capacitor and the resource APK (aapt2), then runs the tests.
C=../node_modules/@capacitor/android/capacitor/src/main
npm ci
mvn -q dependency:copy-dependencies
cd target
mkdir -p res test-classes/com/android/tools
for a in dependency/*.aar; do unzip -qo $a -d ${a%.aar}; unzip -qo ${a%.aar}/classes.jar -d classes; done
for a in dependency/*/ $C/; do [ ! -d $a/res ] || aapt2 compile --dir $a/res -o res/$(basename $a).zip; done
aapt2 compile --dir ../src/main/res -o app.zip
awk '/class/{t=$5} /int/{n=$4; if (t=="style") gsub("_",".",n); print "cn.brarator.oreo:" t "/" n " = " $6}' ../src/main/java/cn/brarator/oreo/R.java | tr -d ';' >ids
aapt2 link -I dependency/android-all-*.jar --manifest ../src/main/AndroidManifest.xml --auto-add-overlay $(printf -- '-R %s ' res/*.zip app.zip) \
  -A ../src/main/assets -A $C/assets --stable-ids ids --java gen --custom-package com.getcapacitor.android \
  --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' dependency/*/AndroidManifest.xml | paste -sd:) -o app.apk
javac -nowarn -d classes -cp "dependency/*:classes" $(find $C/java gen -name '*.java')
echo android_resource_apk=$PWD/app.apk >test-classes/com/android/tools/test_config.properties
cd .. && mvn -B test
