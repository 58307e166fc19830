#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar and target/aar-test, puts their classes
# where javac and surefire see them, compiles src/main/res with their resources through Debian's aapt 1,
# writes Robolectric's test_config.properties, and makes the web API stand-in's keystore and hosts file.
set -euo pipefail
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/classes $t/aar-test-classes $t/generated-sources/r $t/test-classes/com/android/tools $t/stub
res=() packages=()
for aar in $t/aar/*.aar $t/aar-test/*.aar; do
  dir=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  dest=$t/classes
  [[ $aar == $t/aar-test/* ]] && dest=$t/aar-test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  if [ -d "$dir/res" ]; then
    # aapt 1 does not know the <id name="x"/> shorthand.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The committed R classes are the ones compiled.
(cd $t/generated-sources/r && find * -name R.java) | while read -r r; do
  if [ -f "src/main/java/$r" ]; then rm "$t/generated-sources/r/$r"; fi
done
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=id.jaldedex.pasien
PROPS
hosts="backend.example health-monitor.example api.example server.example clinic.example app-server.example"
echo "127.0.0.1 localhost" > $t/stub/hosts
echo "${STUB_ADDRESS:-127.0.0.1} $hosts" >> $t/stub/hosts
if [ ! -f $t/stub/keystore.jks ]; then
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend.example \
    -ext "SAN=$(echo $hosts | sed 's/[^ ]*/dns:&/g; s/ /,/g')" \
    -keystore $t/stub/keystore.jks -storepass changeit -keypass changeit >/dev/null 2>&1
fi
