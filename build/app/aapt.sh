#!/usr/bin/env bash
# Links the app's res with each library's res against Debian's framework-res.apk and makes R for
# com.lm.znwl, com.galriTor.basepro and each library package (aapt1 writes every id into each R).
set -euo pipefail
main=$1 libs=$2 t=$3
mkdir -p "$t/aapt" "$t/build-src"
args=(-S "$main/res")
for d in "$libs"/*/res; do args+=(-S "$d"); done
pkgs=$(sort -u "$libs/packages.txt" | tr '\n' ':')com.galriTor.basepro
[ -d "$main/assets" ] && args+=(-A "$main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" \
  --extra-packages "$pkgs" -J "$t/build-src" -F "$t/aapt/resources.ap_"
# core declares android:lStar (API 31) in ColorStateListItem, which aapt1 can't link: the unpack
# step drops it, and each R gets the field back under the value of the core's own lStar.
for r in $(grep -rl 'int\[\] ColorStateListItem' "$t/build-src" --include=R.java); do
  v=$(grep -oE 'ColorStateListItem_lStar *= *[0-9]+' "$r" | grep -oE '[0-9]+$')
  grep -q ColorStateListItem_android_lStar "$r" ||
    sed -i "0,/public static final int ColorStateListItem_lStar/s//public static final int ColorStateListItem_android_lStar = $v;\n        &/" "$r"
done
