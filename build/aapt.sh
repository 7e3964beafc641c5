#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aar (their classes into target/classes)
# and runs Debian's aapt once to make R for the app and every AAR package, and the resource file Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; mkdir -p $t/classes $t/generated-sources/aapt
res=(); pkgs=()
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*' 2>/dev/null
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes -x 'META-INF/*' 2>/dev/null; done
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/aapt \
  --extra-packages "$extra" -F $t/app.ap_
