#!/bin/bash
# Run by exec-maven-plugin in generate-sources (after maven-dependency-plugin copied the AARs).
#  1. unpacks target/aar/main/*.aar into target/aar/main/<name>/ and copies each classes.jar
#     (and libs/*.jar) into target/classes, so the AAR classes are on the compile and test
#     class path; target/aar/test/*.aar (androidx.test:monitor for Robolectric) go to target/test-classes
#  2. runs aapt over src/main/res + every AAR's res/: R.java for com.md.youjin and for every AAR's
#     package (--extra-packages) into target/generated-sources/r, and the compiled resource table
#     target/aapt/resources.ap_ that Robolectric loads (test_config.properties: android_resource_apk)
# usage: android.sh <basedir> <builddir> [aapt] [framework-res.apk]
set -euo pipefail
base=$1; target=$2; AAPT=${3:-aapt}; FW=${4:-/usr/share/android-framework-res/framework-res.apk}
JAR=${JAR:-jar}   # the pom passes ${java.home}/bin/jar
command -v "$AAPT" >/dev/null || { echo "android.sh: $AAPT not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "android.sh: $FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # <dir with .aar files> <class output dir>
  local dir=$1 classes=$2 aar d
  mkdir -p "$classes"
  for aar in "$dir"/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
      rm -rf "$d" && mkdir -p "$d/classes"
      (cd "$d" && "$JAR" xf "$aar")
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$d/classes" && "$JAR" xf "$j")
      done
      rm -rf "$d/classes/META-INF"
      touch "$d/.done"
    fi
    cp -a "$d/classes/." "$classes/"
  done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

res=(-S "$base/src/main/res")
pkgs=()
for d in "$target"/aar/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  # an R class is needed only for AARs that have resources (empty R.txt: none)
  if [ -f "$d/R.txt" ] && [ ! -s "$d/R.txt" ]; then continue; fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p "$target/generated-sources/r" "$target/aapt"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$FW" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") \
  "${res[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/r" \
  -F "$target/aapt/resources.ap_"
