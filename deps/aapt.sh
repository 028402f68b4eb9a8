#!/usr/bin/env bash
# Runs Debian's aapt over the app's and the unpacked libraries' resources (run from deps/ after unpack.sh):
# R.java for every package goes to OUT/gen, the resource APK to OUT/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
OUT=${1:-target}
T=target
SRC=../src/main
mkdir -p "$OUT/gen"
args=(); pkgs=()
for n in "$T"/x/*; do
  [ -d "$n/res" ] && args+=(-S "$n/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
assets=(); [ -d "$SRC/assets" ] && assets=(-A "$SRC/assets")
aapt package -f -m --auto-add-overlay --non-constant-id -M "$SRC/AndroidManifest.xml" -S "$SRC/res" "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$OUT/gen" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$OUT/resources.ap_"
