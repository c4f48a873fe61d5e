#!/bin/sh
# unpack-aars.sh AAR_DIR OUT_DIR CLASSES_DIR
#   every AAR_DIR/*.aar  -> OUT_DIR/<name>/ (res/, AndroidManifest.xml, R.txt, classes.jar, libs/ ...)
#   its classes.jar and libs/*.jar -> CLASSES_DIR (merged)
set -eu
aars=$1; out=$2; classes=$3
command -v unzip >/dev/null 2>&1 || { echo "unzip is missing: apt-get install -y unzip" >&2; exit 1; }
rm -rf "$out"
mkdir -p "$out" "$classes"
for f in "$aars"/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar)
  mkdir -p "$out/$n"
  unzip -q -o "$f" -d "$out/$n"
  # aapt v1 (Debian's aapt) does not understand some aapt2-era values syntax: rewrite it
  if [ -d "$out/$n/res" ]; then
    find "$out/$n/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' \
      {} +
  fi
  for j in "$out/$n/classes.jar" "$out/$n"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$classes"
  done
done
rm -rf "$classes/META-INF/MANIFEST.MF" "$classes/module-info.class" "$classes/META-INF/versions"
echo "unpack-aars: $(ls "$out" | wc -l) AARs unpacked into $out"
