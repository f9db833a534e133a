#!/usr/bin/env bash
# Unzips each AAR copied to $1/aars into $1/aar/<name>/ and its classes.jar (and libs/*.jar) into
# $1/classes; writes $1/aar/packages.txt with each AAR's package, for aapt's --extra-packages.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar"
: > "$target/aar/packages.txt"
for a in "$target"/aars/*.aar; do
  n=$(basename "$a" .aar)
  d="$target/aar/$n"
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$a")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$target/classes" && jar xf "$j")
  done
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> "$target/aar/packages.txt"
done
rm -rf "$target/classes/META-INF/"*.SF "$target/classes/META-INF/"*.RSA "$target/classes/META-INF/"*.DSA
