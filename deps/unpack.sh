#!/usr/bin/env bash
# Unzips each AAR, merges the classes into target/android-libs.jar, and runs Debian's aapt over the app's
# and the libraries' resources: R.java for every package goes to target/gen, the resource APK to target/resources.ap_.
set -euo pipefail
T=target
SRC=../src/main
rm -rf "$T/x" "$T/gen" "$T/merged"
mkdir -p "$T/x" "$T/gen" "$T/merged"
for f in "$T"/aar/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "$T/x/$n"
  unzip -q -o "$f" -d "$T/x/$n"
done
# aapt v1 refuses <id name="x"/> in values files
grep -rlE '<id name=' "$T"/x/*/res/values* 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
for n in "$T"/x/*; do
  (cd "$T/merged" && unzip -q -o "../../$n/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
  for j in "$n"/libs/*.jar; do [ -f "$j" ] && (cd "$T/merged" && unzip -q -o "../../$j" -x 'META-INF/*'); done
done
(cd "$T/merged" && jar cf ../android-libs.jar .)
bash aapt.sh "$T"
