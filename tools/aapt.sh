#!/bin/bash
# Run by exec-maven-plugin (generate-sources) in the project dir, after copy-dependencies put
# every AAR in target/aar-files/{main,test}/. Usage: aapt.sh APP_PACKAGE FRAMEWORK_RES_APK
set -euo pipefail
pkg=$1; fw=$2; T=target
rm -rf $T/aars $T/src-main; mkdir -p $T/aars/main $T/aars/test
for f in $T/aar-files/main/*.aar; do unzip -qo $f -d $T/aars/main/$(basename $f .aar); done
for f in $T/aar-files/test/*.aar; do n=$(basename $f .aar); [ -d $T/aars/main/$n ] || unzip -qo $f -d $T/aars/test/$n; done
# 1. AAR classes (classes.jar + libs/*.jar) -> target/classes or target/test-classes, so that
#    kotlinc, javac and surefire all see them (Maven can't put .aar on a classpath).
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  mkdir -p $out
  for d in $T/aars/$kind/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  done
done
# 2. Resources: copy each AAR's res/ (aapt v1 + API-29 framework-res can't resolve newer android: attrs)
rm -rf $T/aapt $T/generated-sources/r; mkdir -p $T/aapt/res $T/generated-sources/r
S=(); P=()
for d in $T/aars/main/*/ $T/aars/test/*/; do
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
  if [ -d "$d"res ]; then n=$(basename "$d"); cp -r "$d"res $T/aapt/res/$n; S+=(-S $T/aapt/res/$n); fi
done
# aapt v1 fixes: <id name=x/> is aapt2-only syntax; android:lStar (API 31) is unknown to API-29 framework-res
grep -rlZ -e '<id name=' -e 'android:lStar' $T/aapt/res | xargs -0 -r sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
  -e '/<attr name="android:lStar"/d' -e 's/android:lStar="[^"]*"//g'
extra=$(printf '%s\n' "${P[@]}" | grep -v "^$pkg\$" | sort -u | paste -sd: -)
app_res=(); [ -d src/main/res ] && app_res=(-S src/main/res)
# 3. One aapt run: R.java for the app and every library package (same ids), plus the resource apk
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${app_res[@]}" "${S[@]}" \
  -I "$fw" -J $T/generated-sources/r -F $T/aapt/resources.ap_ --extra-packages "$extra"
