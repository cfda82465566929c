#!/usr/bin/env bash
# Build glue run by the pom (phase generate-sources): unpacks the AARs, compiles the resources with
# Debian's aapt v1 and writes what Robolectric reads. Usage: resources.sh FRAMEWORK_RES_APK
set -euo pipefail
framework=$1
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
rm -rf "$t/aar" "$t/res-app" "$t/res-ids" "$t/generated-sources/aapt" "$t/android"
mkdir -p "$t/aar" "$t/res-app" "$t/res-ids/values" "$t/generated-sources/aapt" "$t/android" \
  "$t/classes" "$t/test-classes/com/android/tools"

# 1. Unpack each AAR; its classes go to target/classes (main) or target/test-classes (test only).
res_dirs=() packages=(com.calverio.lib com.luck.picture.lib com.just.agentweb)
unpack() { # list-file classes-dir
  [ -s "$1" ] || return 0
  { tr ':' '\n' < "$1"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*.kotlin_module' 2>/dev/null || true
    done
    rm -f "$2/module-info.class" "$2/META-INF/MANIFEST.MF"
  done
}
unpack "$t/aars-main.txt" "$t/classes"
unpack "$t/aars-test.txt" "$t/test-classes"
java -cp "$(cat "$t/asm-classpath.txt")" "$root/build-tools/Jetify.java" "$t/classes/com/scwang"
for list in "$t/aars-main.txt"; do
  for aar in $(tr ':' ' ' < "$list"); do
    dir=$t/aar/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_dirs+=("$dir/res"); fi
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  done
done

# 2. Mend the three AAR resource forms that aapt v1 rejects.
for d in "${res_dirs[@]}"; do
  find "$d" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"\s*/>#<attr name="\1"/>#g'
  find "$d" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
done

# 3. The app's resources; anim is pinned at type 0x04 for aapt v1 (attr must come first) and
#    swapped back to 0x01 afterwards (SwapTypes.java).
cp -r "$root/src/main/res/." "$t/res-app/"
find "$t/res-app" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  '/type="anim"/ s/id="0x7f01/id="0x7f04/'
# R$id.java stays the single source of the id values.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -oE 'int [A-Za-z0-9_]+ = 0x7f09[0-9a-fA-F]{4}' "$root/src/main/java/com/calverio/freeback/R\$id.java" |
    awk '{printf "  <item type=\"id\" name=\"%s\"/>\n  <public type=\"id\" name=\"%s\" id=\"%s\"/>\n", $2, $2, $4}'
  echo '</resources>'
} > "$t/res-ids/values/ids.xml"

# 4. aapt v1.
manifest=$root/src/main/AndroidManifest.xml
sargs=(-S "$t/res-app" -S "$t/res-ids")
for d in "${res_dirs[@]}"; do sargs+=(-S "$d"); done
extra=$(printf '%s\n' "${packages[@]}" | grep -vx com.calverio.freeback | sort -u | paste -sd: -)
aargs=()
[ -d "$root/src/main/assets" ] && aargs=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -I "$framework" \
  -J "$t/generated-sources/aapt" -F "$t/android/resources.ap_" --output-text-symbols "$t/android" \
  "${sargs[@]}" "${aargs[@]}" --extra-packages "$extra"

# 5. Swap the type ids 0x01 and 0x04 back to the original build's order.
java "$root/build-tools/SwapTypes.java" "$t/android/resources.ap_" "$t/android/R.txt" \
  $(find "$t/generated-sources/aapt" -name R.java)

# 6. What Robolectric reads.
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/android/resources.ap_
android_merged_manifest=$manifest
android_custom_package=com.calverio.freeback
PROPS
