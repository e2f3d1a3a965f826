#!/bin/sh
set -e
rm -rf target
npx cap add android
cd target
I="java -jar /usr/share/java/ivy.jar"
$I -ivy ../ivy.xml -retrieve 'lib/[artifact]-[revision].[ext]'
# Debian's aapt2 reads no newer resource table than Android 12's; Ivy keeps one revision a module.
V=12-robolectric-7732740
$I -dependency org.robolectric android-all $V -types jar -retrieve '[artifact]-[revision].[ext]'
for f in lib/*.aar; do
  n=${f%.aar}
  unzip -q $f -d $n
  cp $n/classes.jar $n.jar
  [ -d $n/res ] && aapt2 compile --dir $n/res -o $n.zip
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml)
done
C=../node_modules/@capacitor/android/capacitor/src/main
M=android/app/src/main
aapt2 compile --dir $C/res -o cap.zip
aapt2 compile --dir $M/res -o app.zip
# As AGP's manifest merger would.
sed 's/<manifest /&package="in.evvovio.admin" /;s/${applicationId}/in.evvovio.admin/' $M/AndroidManifest.xml >AndroidManifest.xml
aapt2 link -o app.apk -I android-all-$V.jar --manifest AndroidManifest.xml -A $M/assets -A $C/assets \
  --auto-add-overlay lib/*.zip -R cap.zip -R app.zip --java gen \
  --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -d classes -cp 'lib/*' $(find ../src $C/java gen -name '*.java')
java -cp '../src/test/resources:classes:lib/*' org.junit.runner.JUnitCore in.evvovio.admin.MainActivityTest
