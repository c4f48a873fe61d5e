#!/bin/sh
# aapt.sh MANIFEST APP_RES_DIR AAR_UNPACK_DIR JAVA_SRC_DIR GEN_DIR APK EXTRA_PACKAGES
#
# One aapt (v1, Debian package `aapt`) run over the app's res/ + every library's res/, producing
#  - GEN_DIR/<pkg>/R.java for the manifest package, for every EXTRA_PACKAGES entry (colon separated) and for
#    every library package that has resources (non-empty R.txt) -- all with the same ids (one resource table),
#    except library packages for which JAVA_SRC_DIR already ships an R.java (e.g. androidx.cardview)
#  - APK: the resource apk (resources.arsc + compiled manifest/xml) that Robolectric loads.
# The app's res dir comes first on the command line: with aapt v1 the first -S wins on a duplicate.
set -eu
manifest=$1; appres=$2; aars=$3; src=$4; gen=$5; apk=$6; extra=$7
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null 2>&1 || { echo "aapt.sh: aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "aapt.sh: $fw is missing: apt-get install -y android-framework-res" >&2; exit 1; }

main_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
pkgs=$(echo "$extra" | tr ':,' '\n\n')
set --
for d in "$aars"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && set -- "$@" -S "$d/res"
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] || continue
  if [ -f "$src/$(echo "$p" | tr . /)/R.java" ]; then
    echo "aapt.sh: $p ships its own R.java under $src: generating none for it (pin its ids in res/values/public.xml)"
  else
    pkgs="$pkgs
$p"
  fi
done
pkgs=$(echo "$pkgs" | grep -v '^[[:space:]]*$' | grep -vx "$main_pkg" | sort -u | tr '\n' ':' | sed 's/:$//')
[ -d "$appres" ] && set -- -S "$appres" "$@"
# the app's assets (fonts/*.ttf) go into the resource apk, where Robolectric reads them
[ -d "$appres/../assets" ] && set -- -A "$appres/../assets" "$@"

rm -rf "$gen"
mkdir -p "$gen" "$(dirname "$apk")"
echo "aapt.sh: R for $main_pkg + $(echo "$pkgs" | tr ':' '\n' | wc -l) extra packages"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$fw" -J "$gen" -F "$apk" \
  --extra-packages "$pkgs" "$@"
