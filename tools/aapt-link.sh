#!/usr/bin/env bash
# Build step run by maven-antrun in generate-sources:
#  1. copies src/main/java to target/main-src, less the files that tools/excluded-sources.txt keeps out;
#  2. unzips each AAR (copied by maven-dependency-plugin to target/aar-files) and its classes.jar into target/classes;
#  3. compiles the AARs' and the app's resources with Debian's aapt2 and links them against Debian's
#     framework-res.apk (API 29) plus a stub "android" package holding the public framework resources
#     that API 35 added (generated from the android-all jar with their real ids), giving
#     target/resources.apk (read by Robolectric) and the R classes of every package;
#  4. writes Robolectric's test_config.properties.
# Usage: aapt-link.sh BASEDIR TARGET FRAMEWORK_APK EXTRA_R_PACKAGES ANDROID_ALL_JAR
set -euo pipefail
base=$1; target=$2; framework=$3; extra=$4; androidall=$5

# 1. sources
rm -rf "$target/main-src"; mkdir -p "$target/main-src"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$base/tools/excluded-sources.txt" | sort > "$target/excluded.txt"
comm -23 "$target/all-sources.txt" "$target/excluded.txt" | (cd "$base/src/main/java" && xargs -r cp --parents -t "$target/main-src")

# 2. AAR classes
rm -rf "$target/aars" "$target/aapt"; mkdir -p "$target/aars" "$target/aapt/flat" "$target/classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir="$target/aars/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' module-info.class
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' module-info.class; done
done

# 3a. stub "android" package: public resources of android-all (API 35) that API 29's framework-res.apk lacks
ext="$target/framework-ext"
if [ ! -f "$ext/framework-ext.apk" ]; then
mkdir -p "$ext/res/values" "$ext/javap"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$ext/AndroidManifest.xml"
aapt dump resources "$framework" | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\): flags=0x4.*/\1/p' | sort -u > "$ext/have.txt"
unzip -q -o "$androidall" 'android/R$*.class' -d "$ext/javap"
{
  echo '<resources>'
  for cls in "$ext"/javap/android/R\$*.class; do
    type=$(basename "$cls" .class); type=${type#R\$}
    case $type in attr|color|string|id|bool|dimen|drawable|array|style|integer|layout|anim|animator|interpolator|fraction|plurals|mipmap|raw|xml|transition) ;; *) continue ;; esac
    javap -constants -cp "$ext/javap" "android.R\$$type" \
      | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \(-\{0,1\}[0-9]*\);/\1 \2/p' \
      | while read -r name value; do
          rname=${name//_/.}; [ "$type" = style ] || rname=$name
          grep -qx "$type/$rname" "$ext/have.txt" && continue
          hex=$(printf '0x%08x' $((value & 0xffffffff)))
          echo "  <public type=\"$type\" name=\"$rname\" id=\"$hex\"/>"
          case $type in
            attr) echo "  <attr name=\"$rname\" format=\"reference|string|integer|boolean|color|float|dimension|fraction|enum|flags\"/>" ;;
            color) echo "  <color name=\"$rname\">#000000</color>" ;;
            string) echo "  <string name=\"$rname\">$rname</string>" ;;
            id) echo "  <item type=\"id\" name=\"$rname\"/>" ;;
            bool) echo "  <bool name=\"$rname\">false</bool>" ;;
            dimen) echo "  <dimen name=\"$rname\">0dp</dimen>" ;;
            integer) echo "  <integer name=\"$rname\">0</integer>" ;;
            drawable) echo "  <drawable name=\"$rname\">#00000000</drawable>" ;;
            array) echo "  <array name=\"$rname\"/>" ;;
            style) echo "  <style name=\"$rname\" parent=\"\"/>" ;;
            *) echo "  <item type=\"$type\" name=\"$rname\">@null</item>" ;;
          esac
        done
  done
  echo '</resources>'
} > "$ext/res/values/public.xml"
aapt2 compile --dir "$ext/res" -o "$ext/framework-ext.zip"
aapt2 link --manifest "$ext/AndroidManifest.xml" -I "$framework" -R "$ext/framework-ext.zip" \
  --auto-add-overlay -o "$ext/framework-ext.apk"
fi

# 3b. resources of the AARs (macros inlined: Debian's aapt2 predates <macro>) and of the app
packages=$extra
overlays=()
for dir in "$target"/aars/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] || continue
  if grep -rlq '<macro' "$dir/res"; then
    script="$target/aapt/$name-macros.sed"
    grep -rh '<macro ' "$dir/res" | sed -n 's/.*<macro name="\([^"]*\)">\([^<]*\)<\/macro>.*/s|@macro\/\1\\(["<]\\)|\2\\1|g/p' > "$script"
    find "$dir/res" -name '*.xml' -exec sed -i -f "$script" -e '/<macro /d' {} +
  fi
  aapt2 compile --dir "$dir/res" -o "$target/aapt/flat/$name.zip"
  overlays+=(-R "$target/aapt/flat/$name.zip")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$target/aapt/flat/app.zip"
overlays+=(-R "$target/aapt/flat/app.zip")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r" "$target/resources.apk"; mkdir -p "$target/generated-sources/r"
aapt2 link -I "$framework" -I "$ext/framework-ext.apk" \
  --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay "${overlays[@]}" "${assets[@]}" \
  --stable-ids "$base/tools/stable-ids.txt" \
  --java "$target/generated-sources/r" --extra-packages "$packages" \
  -o "$target/resources.apk" 2>&1 | grep -v 'without required default value' || true
[ -f "$target/resources.apk" ] || { echo "aapt2 link failed" >&2; exit 1; }

# 4. Robolectric's build-system properties
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.yzs.yl
EOF
