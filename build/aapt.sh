#!/usr/bin/env bash
# Unzips the AARs that Maven copied to $1/aar-files: their classes go to $1/classes (the test-only
# AndroidX monitor to $1/test-classes), their res/ folders feed Debian's aapt, which writes R.java
# for the app, for every library package and for the packages the sources import R from, and
# $1/resources.ap_ for Robolectric.
set -euo pipefail
T=$1
cd "$(dirname "$0")/.."
# Packages whose R the first-commit sources import.
R_PACKAGES="app app.core2 app.im app.resource.module chat.app chat.core client.app im.app im.core im.kit im.lib im.module imkit.app mall.module.core mall.module.main messager.app messager.core module.mall.core module.merchant.app.core shop.mall.app"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=(-S src/main/res)
pkgs=$(echo $R_PACKAGES | tr ' ' ':')
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aars/$name"
  out="$T/classes"; [ "$name" = monitor ] && out="$T/test-classes"
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir"; unzip -oq "$aar" -d "$dir"
    # aapt v1 knows <item type="id">, not the newer <id> tag; refuses a format on android: attrs
    # and ids used before their @+id in a layout
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"[ ]*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
      find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -oq "$jar" -d "$out"; done
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
