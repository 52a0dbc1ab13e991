#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml), with the build folder as $1:
# 1. unpacks each AAR that maven-dependency-plugin copied to aars/ (Maven puts no AAR on a class path):
#    its classes go to classes/, its res/ and manifest package are kept for aapt;
# 2. runs Debian's aapt on the app's res and the AARs' res: R for the app and each library package,
#    and the resource apk that Robolectric loads (named in test_config.properties);
# 3. makes the backend stand-in's self-signed certificate for the hosts in stubs/backend/hosts.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar"

res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [[ ! -d $dir ]]; then
    unzip -q -o "$aar" -d "$dir"
    [[ -f $dir/classes.jar ]] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do [[ -f $jar ]] && unzip -q -o "$jar" -d "$target/classes"; done
  fi
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

manifest=$base/src/main/AndroidManifest.xml
apk=$target/resources.ap_
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=com.lanrarex.rajyogmatrimony
PROPS

backend=$target/backend
if [[ ! -f $backend/truststore.p12 ]]; then
  mkdir -p "$backend"
  san=$(awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' "$base/stubs/backend/hosts")
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "SAN=$san,ip:127.0.0.1" -storetype PKCS12 -keystore "$backend/keystore.p12" -storepass changeit -keypass changeit
  keytool -exportcert -alias backend -keystore "$backend/keystore.p12" -storepass changeit -file "$backend/backend.cer"
  keytool -importcert -noprompt -alias backend -file "$backend/backend.cer" -storetype PKCS12 \
    -keystore "$backend/truststore.p12" -storepass changeit
fi
