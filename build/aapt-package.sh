#!/usr/bin/env bash
# Compiles src/main/res + every unpacked AAR's res/ into one resources apk and R.java files.
# Args: <basedir> <build dir> <colon-separated app R packages>
set -euo pipefail
base=$1; out=$2; app_pkgs=$3
aapt=${AAPT:-/usr/bin/aapt}
fw=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# Packages that keep a hand-written R (fixed ids): never generate an R for them.
skip=" com.syvorio.base.library com.syvorio.blenfc com.syvorio.pda_hdhe com.jq "

# unpack each AAR once into target/aars/<groupId>.<artifactId>/
mkdir -p "$out/aars"
for f in "$out"/aar-files/*.aar; do
  d="$out/aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$f")
    # aapt 1 cannot read two things that AGP (aapt 2) writes into an AAR's merged values:
    #   <id name="x"/>  -> <item type="id" name="x"/>
    #   format on android: attrs inside declare-styleable -> dropped
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r perl -pi -e '
        s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<id name="([^"]*)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        s{<attr format="[^"]*" name="(android:[^"]*)"}{<attr name="$1"}g;
        s{<attr name="(android:[^"]*)" format="[^"]*"}{<attr name="$1"}g;'
    fi
  fi
done

res_args=(-S "$base/src/main/res")
pkgs=()
IFS=: read -r -a extra <<<"$app_pkgs"
for p in "${extra[@]}"; do pkgs+=("$p"); done
for d in "$out"/aars/*/; do
  [ -d "$d/res" ] && res_args+=(-S "${d%/}/res")
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
# aapt 1 rejects "@id/x" when x is only created by a later "@+id/x": declare every id used anywhere
# in a values file of its own, given last (lowest priority).
ids_dir="$out/aapt-ids/res/values"
mkdir -p "$ids_dir"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i=1; i<${#res_args[@]}; i+=2)); do
    grep -rhoE '@\+?id/[A-Za-z0-9_.]+' --include='*.xml' "${res_args[$i]}" 2>/dev/null || true
  done | sed -E 's/^@\+?id\///' | sort -u | sed 's/.*/    <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$ids_dir/aapt_ids.xml"
res_args+=(-S "$out/aapt-ids/res")

keep=()
for p in "${pkgs[@]}"; do [[ "$skip" == *" $p "* ]] || keep+=("$p"); done
extra_pkgs=$(printf '%s\n' "${keep[@]}" | sort -u | paste -sd: -)

mkdir -p "$out/generated-sources/r"
rm -rf "$out/generated-sources/r"/*
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
"$aapt" package -f --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${res_args[@]}" "${asset_args[@]}" \
  -m -J "$out/generated-sources/r" \
  --extra-packages "$extra_pkgs" \
  -F "$out/resources.ap_"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R for $(echo "$extra_pkgs" | tr ':' '\n' | wc -l) extra packages"
