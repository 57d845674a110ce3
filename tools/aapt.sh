#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt (no Android SDK here): unpacks each AAR of the
# build, generates the R classes of the app and of every library, packs target/resources.ap_ for
# Robolectric and puts the libraries' classes into target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
# Provided AARs (target/aar-provided): their classes are there for the compilers only; `drop-provided`
# (run after compiling) takes them out of target/classes again, so tests and the start get the
# stand-ins in stubs/.
for aar in target/aar-provided/*.aar; do
  [ -e "$aar" ] || continue
  unzip -p "$aar" classes.jar > target/provided.jar
  if [ "${1:-}" = drop-provided ]; then
    unzip -Z1 target/provided.jar | grep '\.class$' | (cd target/classes && xargs -r rm -f)
  else
    unzip -qo target/provided.jar -d target/classes -x 'META-INF/*'
  fi
done
[ "${1:-}" = drop-provided ] && exit 0
out=target/aar-unpacked
rm -rf "$out" target/generated-sources/r && mkdir -p "$out" target/generated-sources/r target/classes
res=() packages=(com.here.trackingdemo.trackerlibrary)
for aar in target/aar/*.aar; do
  dir="$out/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes -x META-INF/MANIFEST.MF
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name 'values*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
