#!/usr/bin/env bash
# Puts the AARs' classes on the class path and runs aapt once over the app's and the AARs' resources:
# R classes go to target/generated-sources/r, the resource table to target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")"
out=target/aar-unpacked
apk=target/app.ap_
framework=/usr/share/android-framework-res/framework-res.apk
list=$(ls target/aar/*.aar | sort)

# Nothing changed since the last run: same AARs, no newer manifest, res or assets.
if [ -f "$apk" ] && [ "$(cat target/aar.list 2>/dev/null)" = "$list" ] \
   && [ -z "$(find src/main -path src/main/java -prune -o -newer "$apk" -print | head -1)" ]; then
  exit 0
fi

rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/generated-sources/r
res=()
packages="com.dordevik.basecommonlib:com.dordevik.mobile.centaur:com.dordevik.newsmodle:com.torrozo"
for aar in $list; do
  dir="$out/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # Exit 11: a jar that holds nothing but META-INF.
    [ -f "$jar" ] && { unzip -qqo "$jar" -d target/classes -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # The data-binding library's R.java ships in the first commit.
    [ -n "$pkg" ] && [ "$pkg" != com.android.databinding.library ] && packages="$packages:$pkg"
  fi
done
packages=$(echo "$packages" | tr ':' '\n' | sort -u | paste -sd:)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I "$framework" -J target/generated-sources/r -F "$apk" --extra-packages "$packages"
echo "$list" > target/aar.list
