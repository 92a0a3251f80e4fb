#!/usr/bin/env bash
# The Android build steps that Maven lacks, run by pom.xml in generate-sources:
# AAR classes onto the class path, uCrop rewritten to androidx, R and the resource package
# from Debian's aapt (the committed androidx/cardview/R.java keeps its ids), and the test
# config from which Robolectric loads the app's resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
APP=com.dorrafen.colorfulleditor
CARDVIEW_R=src/main/java/androidx/cardview/R.java

if [ ! -f "$T/jetified/ucrop.aar" ]; then
    mvn -q -f build/jetifier.xml dependency:copy-dependencies -DoutputDirectory="$T/jetifier"
    mkdir -p "$T/jetified"
    java -cp "$T/jetifier/*" build/Jetify.java "$T"/aars/com.yalantis.ucrop-*.aar "$T/jetified/ucrop.aar"
fi

# Unpacks an AAR ($1) into target/aar/<name>, its classes into $2; prints its res dir and package.
unpack() {
    local d="$T/aar/$(basename "$1" .aar)"
    rm -rf "$d" && mkdir -p "$d" "$2"
    unzip -qo "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    for jar in "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
    if [ -d "$d/res" ]; then
        # aapt v1 rejects <id name="..."/> in values files.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        RES+=(-S "$d/res")
    fi
    local pkg
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$pkg" != androidx.cardview ] && PKGS+=("$pkg")
    return 0
}

RES=() PKGS=()
for aar in "$T"/aars/*.aar; do
    case "$aar" in *com.yalantis.ucrop-*) aar="$T/jetified/ucrop.aar" ;; esac
    unpack "$aar" "$T/classes"
done
for aar in "$T"/test-aars/*.aar; do
    [ -f "$T/aars/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

link() {
    aapt package -f -I "$FW" -M src/main/AndroidManifest.xml "$@" -S src/main/res "${RES[@]}" \
        --auto-add-overlay --no-version-vectors -m
}

# The committed cardview ids, one "type name 0x7f......" line each, as aapt's R.txt writes them.
awk '
    /static final class/ { type = $0; sub(/.*class /, "", type); sub(/ .*/, "", type) }
    type != "styleable" && /static final int [A-Za-z_]+ = [0-9]+;/ {
        name = $0; sub(/.*int /, "", name); val = name; sub(/ = .*/, "", name)
        sub(/.* = /, "", val); sub(/;.*/, "", val)
        printf "%s %s 0x%08x\n", type, name, val
    }' "$CARDVIEW_R" > "$T/cardview-ids.txt"

# Pass 1 lists the types. Pass 2 pins every committed cardview id and one entry of each other
# type on a free type id (aapt v1 wants attr first, or type 0x01 left empty).
mkdir -p "$T/r1" "$T/public/values" "$T/generated-sources/r"
link -J "$T/r1" --output-text-symbols "$T/r1" >/dev/null
awk -v out="$T/public/values/public.xml" '
    FNR == NR {
        name = $2
        if ($1 == "style") gsub(/_/, ".", name)
        pin[++n] = sprintf("<public type=\"%s\" name=\"%s\" id=\"%s\"/>", $1, name, $3)
        used[substr($3, 5, 2)] = 1; pinned[$1] = 1
        next
    }
    $2 != "styleable" && !($2 in pinned) { pinned[$2] = 1; first[$2] = $3 }
    END {
        print "<resources>" > out
        for (i = 1; i <= n; i++) print pin[i] > out
        t = 2
        for (type in first) {
            while (sprintf("%02x", t) in used) t++
            used[sprintf("%02x", t)] = 1
            printf "<public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>\n", type, first[type], t > out
        }
        print "</resources>" > out
    }' "$T/cardview-ids.txt" "$T/r1/R.txt"
link -S "$T/public" -J "$T/generated-sources/r" --output-text-symbols "$T" \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F "$T/app.ap_" >/dev/null

# The build fails when an id of the committed cardview R.java differs from the table's.
awk '
    FNR == NR { id[$2 "/" $3] = $4; next }
    id[$1 "/" $2] != $3 { print "cardview " $1 "/" $2 ": " id[$1 "/" $2] " != " $3; bad = 1 }
    END { exit bad }' "$T/R.txt" "$T/cardview-ids.txt"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP
EOF
