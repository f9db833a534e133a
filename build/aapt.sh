#!/usr/bin/env bash
# Links the app's resources with Debian's aapt2: keeps the numbers of the hand-kept R classes
# (through a stable-ids list), writes the R classes of the AAR libraries, packs the resources for
# Robolectric and tells it where they are (com/android/tools/test_config.properties).
# Args: project root, the app module's target dir, the unpacked AARs' dir.
set -euo pipefail
root=$1; target=$2; aars=$3
res=$root/src/main/res; manifest=$root/src/main/AndroidManifest.xml
fw=/usr/share/android-framework-res/framework-res.apk
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
mkdir -p "$target/flat" "$target/assets" "$target/generated-test-resources/com/android/tools" "$res"
python3 "$root/build/stable_ids.py" "$root/src/main/java" "$res" "$pkg" > "$target/stable-ids.txt"
[ -d "$root/src/main/assets" ] && cp -r "$root/src/main/assets/." "$target/assets/"
# Each library's res is compiled once (kept beside it); the app's res every time.
overlays=(); pkgs=()
while read -r p; do
  case $p in android.support.*|android.arch.*) continue ;; esac  # classes only, for Glide 3
  d=$(dirname "$(grep -l "package=\"$p\"" "$aars"/*/AndroidManifest.xml | head -1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f "$d/res.flat.zip" ] || aapt2 compile --dir "$d/res" -o "$d/res.flat.zip"
    overlays+=(-R "$d/res.flat.zip"); pkgs+=("$p")
  fi
done < "$aars/packages.txt"
rm -f "$target/flat/app.zip"
aapt2 compile --legacy --dir "$res" -o "$target/flat/app.zip"
rm -rf "$target/aapt-gen"; mkdir -p "$target/aapt-gen"
aapt2 link -o "$target/resources.apk" -I "$fw" -A "$target/assets" --manifest "$manifest" --auto-add-overlay \
  --stable-ids "$target/stable-ids.txt" --java "$target/aapt-gen" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" "${overlays[@]}" -R "$target/flat/app.zip"
# The app's own packages keep their hand-kept R classes; the libraries' R come from aapt2.
rm -rf "$target/generated-sources/aapt"; mkdir -p "$target/generated-sources/aapt"
(cd "$target/aapt-gen" && find . -name R.java) | while read -r f; do
  [ -f "$root/src/main/java/$f" ] || { mkdir -p "$target/generated-sources/aapt/$(dirname "$f")"; cp "$target/aapt-gen/$f" "$target/generated-sources/aapt/$f"; }
done
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.apk
android_merged_assets=$target/assets
android_custom_package=$pkg
PROPS
