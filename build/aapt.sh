#!/usr/bin/env bash
# Links the app's resources with Debian's aapt: keeps the numbers of the hand-kept R.java files
# (through a generated public.xml), writes the R classes of the AAR libraries, packs the resources
# for Robolectric and tells it where they are (com/android/tools/test_config.properties).
# Args: project root, the app module's target dir, the unpacked AARs' dir.
set -euo pipefail
root=$1; target=$2; aars=$3
res=$root/src/main/res; manifest=$root/src/main/AndroidManifest.xml
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/public-res/values" "$target/generated-sources/aapt" "$target/aapt-gen" "$target/assets" \
         "$target/generated-test-resources/com/android/tools" "$res"
python3 "$root/build/public_xml.py" "$root/src/main/java" "$res" > "$target/public-res/values/public.xml"
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$target/assets/"
args=(-S "$target/public-res" -S "$res")
pkgs=()
while read -r p; do
  d=$(dirname "$(grep -l "package=\"$p\"" "$aars"/*/AndroidManifest.xml | head -1)")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && { args+=(-S "$d/res"); pkgs+=("$p"); }
done < "$aars/packages.txt"
rm -rf "$target/aapt-gen"; mkdir -p "$target/aapt-gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -I "$fw" "${args[@]}" \
  -J "$target/aapt-gen" -F "$target/resources.apk" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The app's own packages keep their hand-kept R.java; the libraries' R come from aapt.
rm -rf "$target/generated-sources/aapt"; mkdir -p "$target/generated-sources/aapt"
(cd "$target/aapt-gen" && find . -name R.java) | while read -r f; do
  [ -f "$root/src/main/java/$f" ] || { mkdir -p "$target/generated-sources/aapt/$(dirname "$f")"; cp "$target/aapt-gen/$f" "$target/generated-sources/aapt/$f"; }
done
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.apk
android_merged_assets=$target/assets
android_custom_package=$pkg
PROPS
