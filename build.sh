#!/bin/sh
# Builds the app with aapt and javac, then launches MainActivity under Robolectric in its test.
set -e
npm ci
c=node_modules/@capacitor/android/capacitor/src/main
rm -rf build; mkdir -p build/gen build/classes/com/android/tools; cd build
printf '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>%s</dependencies></project>' "$(printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
  androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar androidx.webkit webkit 1.12.1 aar \
  org.apache.cordova framework 10.1.1 aar org.robolectric robolectric 4.18.1 jar org.robolectric android-all 14-robolectric-10818077 jar junit junit 4.13.2 jar)" > pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
for a in lib/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; mv $d/classes.jar $d.jar
  p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
sed -i 's/<id name=/<item type="id" name=/' lib/*/res/values/values.xml
aapt package -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S ../$c/res $(ls -d lib/*/res | sed 's/^/-S /') \
  -A ../src/main/assets -A ../$c/assets -I lib/android-all-*.jar -F app.apk -J gen --custom-package com.getcapacitor.android --extra-packages ${p#:}
echo android_resource_apk=$PWD/app.apk > classes/com/android/tools/test_config.properties
javac -d classes -cp "lib/*" $(find ../src/*/java ../$c/java gen -name '*.java')
java -cp "classes:lib/*" org.junit.runner.JUnitCore za.co.solbevex.poolcare.MainActivityTest
