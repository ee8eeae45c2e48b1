#!/bin/bash
# Android resources for the Maven build: run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin has copied every AAR to target/aar-files/<artifactId>.aar.
# usage: aapt.sh <project dir> <target dir>
set -euo pipefail
B=$1; T=$2; A=$T/aar
FW=/usr/share/android-framework-res/framework-res.apk   # API 29, from Debian's android-framework-res
M=$B/src/main

# 0. unzip each AAR into target/aar/<artifactId>/ (fresh each build, step 1 edits them)
rm -rf "$A"; mkdir -p "$A"
for f in "$T"/aar-files/*.aar; do n=$(basename "$f" .aar); unzip -qo "$f" -d "$A/$n"; done

# 1. AAR res are written for aapt2; rewrite the three constructs aapt1 rejects (idempotent):
#    <id name=x/>  ->  <item type="id" name=x/>
#    <attr name="android:foo" format=..> inside declare-styleable  ->  drop the format
#    forward references "@id/x" in layouts  ->  "@+id/x"
find "$A" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
find "$A" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'

# 2. One aapt run: app res first (wins), then every AAR's res; an R class for each
#    library package (their classes.jar has no R), all with the same ids.
S=(-S "$M/res"); P=()
for d in "$A"/*/; do
  [ -d "$d/res" ] && S+=(-S "$d/res")
  [ -s "$d/R.txt" ] && P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
ASSETS=(); [ -d "$M/assets" ] && ASSETS=(-A "$M/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 \
  -M "$M/AndroidManifest.xml" "${S[@]}" "${ASSETS[@]}" -I "$FW" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# 3. AAR classes onto the compile and test class paths: unzip them into target/classes.
mkdir -p "$T/classes"
for j in "$A"/*/classes.jar; do unzip -qo "$j" -d "$T/classes"; done

# 4. Tell Robolectric (Build System API; 4.18.1 reads these three keys) where things are.
C=$T/generated-test-resources/aapt/com/android/tools; mkdir -p "$C"
cat > "$C/test_config.properties" <<PROPS
android_merged_manifest=$M/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.alderen.tamilmalayalamtranslator
PROPS
