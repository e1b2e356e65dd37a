#!/usr/bin/env bash
# Unzips each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
# target/test-aar-classes) and unpacks its res/ for aapt, with the fixes that aapt1 needs.
set -euo pipefail
t=$1
rm -rf "$t/aar-res" "$t/test-aar-classes"
mkdir -p "$t/classes" "$t/aar-res" "$t/test-aar-classes"
: > "$t/aar-res/packages.txt"
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dest="$t/classes"
  case "$name" in monitor-*|espresso-idling-resource-*) dest="$t/test-aar-classes" ;; esac
  work="$t/aar-work/$name"
  rm -rf "$work"; mkdir -p "$work"
  unzip -qo "$aar" -d "$work"
  for jar in "$work"/classes.jar "$work"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  [ "$dest" = "$t/classes" ] || continue
  if [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
    mkdir -p "$t/aar-res/$name"
    cp -r "$work/res" "$t/aar-res/$name/res"
    find "$t/aar-res/$name/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"/d' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$t/aar-res/$name/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
  grep -o 'package="[^"]*"' "$work/AndroidManifest.xml" | head -1 | cut -d'"' -f2 >> "$t/aar-res/packages.txt"
done
rm -rf "$t/aar-work" "$t/classes/META-INF/MANIFEST.MF"
# The WeChat SDK's classes are Java 7 class files without stack map frames (made for Android's dex
# tools), which the JVM refuses; marked as Java 6 class files they are verified the older way.
find "$t/classes/com/tencent/mm" -name '*.class' -exec python3 -c '
import sys
for f in sys.argv[1:]:
    b = bytearray(open(f, "rb").read())
    if b[7] == 51:
        b[7] = 50
        open(f, "wb").write(b)' {} +
