#!/bin/bash
# Unpacks the AARs (classes, res, assets) and the jars' assets, then makes R and the resource apk
# with Debian's aapt. Called by the pom in generate-sources; $1 is the framework-res.apk to link against.
set -e
T=target; U=$T/aars-unpacked; A=$T/merged-assets
rm -rf $U $A $T/generated-sources/r; mkdir -p $U $A $T/classes $T/test-classes $T/generated-sources/r
RES="-S src/main/res"; PKGS=""
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for a in $T/aars/$kind/*.aar; do
    [ -f "$a" ] || continue
    d=$U/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qqo $j -d $out -x 'META-INF/*' || [ $? = 11 ]; fi  # 11: the jar holds only META-INF
    done
    if [ $kind = test ]; then continue; fi
    if [ -d $d/res ]; then RES="$RES -S $d/res"; fi
    if [ -d $d/assets ]; then cp -r $d/assets/. $A/; fi
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  done
done
for j in $(tr ':' ' ' < $T/compile-classpath.txt); do
  case $j in *.jar) unzip -qo $j 'assets/*' -d $T/jar-assets 2>/dev/null || true;; esac
done
if [ -d $T/jar-assets/assets ]; then cp -r $T/jar-assets/assets/. $A/; fi
if [ -d src/main/assets ]; then cp -r src/main/assets/. $A/; fi
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml $RES -A $A -I $1 --extra-packages ${PKGS#:} -F $T/app.ap_
