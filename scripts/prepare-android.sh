#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unpacks the classes
# of the library AARs (copied to target/aar by the dependency plugin) into the class output
# folders, then has Debian's aapt build R (app and library packages) and the resource apk that
# Robolectric loads. Last, it makes the self-signed key of the stand-in store page (stubs/).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar/x"
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes" "$t/generated-sources/aapt"
res=()
pkgs=()
for aar in "$t"/aar/main/*.aar; do
  d="$t/aar/x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$t/classes"; fi
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$t"/aar/test/*.aar; do
  unzip -p "$aar" classes.jar > "$t/aar/x/test.jar"
  unzip -qo "$t/aar/x/test.jar" -d "$t/test-classes"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/aapt" -F "$t/resources.ap_"
if [ ! -f "$t/store.p12" ]; then
  keytool -genkeypair -alias store -keyalg RSA -validity 3650 -dname CN=play.google.com \
    -ext san=dns:play.google.com -keystore "$t/store.p12" -storetype PKCS12 -storepass standin 2>/dev/null
fi
