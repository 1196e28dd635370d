#!/usr/bin/env bash
# The Android part of the build, run by Maven before the compile:
# - puts each AAR's classes.jar (and libs/*.jar) on the class path (target/classes; androidx.test's on the test one),
# - compiles src/main/res with the AARs' res/ through Debian's aapt into R classes and the resource package
#   that Robolectric loads (target/resources.ap_), and makes BR from DataBinderMapperImpl's InnerBrLookup,
# - lays out the sources that compile: all of src/main/java but those named in build/left-out.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
gen=$t/generated-sources/r

rm -rf "$t/aar" "$gen" "$t/src-app"
# Classes and kapt stubs of files that are left out now must not linger from an earlier build.
for d in "$root"/src/main/java/*/; do d=$(basename "$d"); [ "$d" = cn ] && d=cn/valtatra; rm -rf "$t/classes/$d"; done
rm -rf "$t/kaptStubs"
mkdir -p "$t/aar" "$gen" "$t/classes" "$t/test-classes" "$t/src-app"

res_dirs=() packages=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  # SmartRefreshLayout is built against the support library: its names are pointed at AndroidX.
  case $name in refresh-*) python3 build/jetify.py "$dir/classes.jar" ;; esac
  classes=$t/classes
  case $name in monitor-*|core-1.*-test*|ext-junit-*|work-testing-*) classes=$t/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -d "$classes"; }
  done
  if [ -d "$dir/res" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

# This aapt (Android 10) reads the older resource syntax: <id> items, no format on android: attributes,
# ids declared before use, and no attribute past API 29 (core's android:lStar, API 31).
find "$t/aar" -path '*/res/*' -name '*.xml' -print0 | xargs -0 sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#"@id/#"@+id/#g' \
  -e '/<attr name="android:lStar"\/>/d'

extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'cn.valtatra.reader' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -A src/main/assets \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$t/resources.ap_"
# core reads the lStar item of ColorStateListItem under its android: name.
sed -i -E 's#^(\s*public static final int ColorStateListItem_lStar)(=|\s*=\s*)([0-9]+);#&\n        public static final int ColorStateListItem_android_lStar=\3;#' \
  "$gen"/androidx/core/R.java

# BR: the data-binding ids, as DataBinderMapperImpl's InnerBrLookup numbers them.
{
  echo 'package cn.valtatra.reader;'
  echo
  echo 'public class BR {'
  sed -n -E 's#^\s*sKeys\.put\(([0-9]+), "([A-Za-z_]+)"\);#  public static final int \2 = \1;#p' \
    src/main/java/cn/valtatra/reader/DataBinderMapperImpl.java | sort -u
  echo '}'
} > "$gen/cn/valtatra/reader/BR.java"

# Robolectric loads the app's resources, manifest and assets from here.
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=cn.valtatra.reader
EOF

# The sources that compile now.
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort \
  | grep -vxF -f "$root/build/left-out.txt" | tr '\n' '\0' | xargs -0 cp --parents -t "$t/src-app")
