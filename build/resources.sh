#!/usr/bin/env bash
# Runs in generate-sources: unpacks the library AARs onto the classpath, compiles the app's and the
# libraries' resources with Debian's aapt into one resources apk with R for every package, and
# writes Robolectric's config that points at that apk, the manifest and the app package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/tmp"

res_dirs=()
packages=()
unpack() { # $1 aar, $2 folder its classes go to
  local dir="$T/aar/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$dir"
  [[ -f $dir/classes.jar ]] && unzip -qo "$dir/classes.jar" -d "$2"
  for jar in "$dir"/libs/*.jar; do [[ -f $jar ]] && unzip -qo "$jar" -d "$2"; done
  if [[ -d $dir/res ]] && [[ -n "$(ls -A "$dir/res")" ]]; then
    # aapt 10 reads an older resource syntax: patch the unpacked copies, never src/
    find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -pi -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g' {} +
    find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e 's{(<declare-styleable\b.*?</declare-styleable>)}{ (my $s = $1) =~ s{<attr\b[^>]*name="android:[^>]*>}{ (my $t = $&) =~ s/\s+format="[^"]*"//; $t }ge; $s }gse' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    res_dirs+=(-S "$dir/res")
  fi
  if [[ -s $dir/R.txt ]]; then
    packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
  fi
}

main_aars=$(cd "$T/aars/main" && find . -name '*.aar' | sort)
for aar in $main_aars; do unpack "$T/aars/main/$aar" "$T/classes"; done
if [[ -d $T/aars/test ]]; then
  for aar in $(cd "$T/aars/test" && find . -name '*.aar' | sort); do
    grep -qxF "$aar" <<<"$main_aars" || unpack "$T/aars/test/$aar" "$T/test-classes"
  done
fi

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_dirs[@]}" -A src/main/assets \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.galtario.wayanggolekasepsunandar889
CONF
