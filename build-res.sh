#!/bin/bash
# Run by exec-maven-plugin at generate-sources, from the project dir.
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test},
# merges their classes.jar into target/classes or target/test-classes,
# pins the app's resource ids to those of src/main/java/.../R.java (a generated public.xml),
# links src/main/res + the AARs' res with aapt into target/app.ap_ and
# compiles R classes for the library packages into target/classes.
set -euo pipefail
T=target X=target/aar-x G=target/gen-res
rm -rf "$X" "$T/r" "$G"; mkdir -p "$X" "$T/r" "$T/classes" "$T/test-classes" "$G/values"
RES=() PKGS=()
for f in "$T"/aar/*/*.aar; do
  d="$X/$(basename "$f" .aar)"; unzip -qo "$f" -d "$d"
  out="$T/classes"; [[ $f == */aar/test/* ]] && out="$T/test-classes"
  [[ -f $d/classes.jar ]] && unzip -qo "$d/classes.jar" -d "$out"
  if [[ -s $d/R.txt ]]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    [[ -d $d/res ]] && RES+=(-S "$d/res")
    # aapt 1 knows <item type="id" name=".."/> but not aapt2's <id name=".."/>
    sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' "$d"/res/values*/*.xml 2>/dev/null || true
    # framework-res.apk of Debian's aapt is API 29: it has no android:lStar (API 31), used by androidx.core
    sed -i '/<attr name="android:lStar"\/>/d' "$d"/res/values*/*.xml 2>/dev/null || true
  fi
done
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
# R.java is the single list of the app's ids: each entry becomes a <public/> at its id
# (styles are named with dots in resources, Theme_Alloy -> Theme.Alloy).
awk '/static final class/ {t = $5}
  /public static int/ {n = $4; v = $6; sub(/;/, "", v); if (t == "style") gsub(/_/, ".", n)
    printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, n, v}
  BEGIN {print "<resources>"} END {print "</resources>"}' "src/main/java/${APP//.//}/R.java" > "$G/values/public.xml"
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S "$G" "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/app.ap_" -m -J "$T/r" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
rm -f "$T/r/${APP//.//}/R.java"   # the app keeps its hand-written R.java
javac -nowarn -d "$T/classes" $(find "$T/r" -name R.java)
