#!/usr/bin/env bash
# Android step of the Maven build (no Gradle, no Android SDK). exec-maven-plugin runs it in the
# generate-sources phase, from the project folder, after maven-dependency-plugin copied the AARs
# to target/aar-files and target/test-aar-files.
#
#  1. unzip each AAR into target/aar/<name>/ (res/, AndroidManifest.xml, R.txt, classes.jar, libs/)
#  2. unzip their classes.jar (and libs/*.jar) into target/aar-classes, and start target/classes
#     afresh as a copy of it (test AARs: into target/test-classes), where kotlinc, kapt, javac and
#     surefire already look
#  3. make the AARs' resources link against Debian's framework-res.apk (API 29):
#     - drop resource folders qualified -v30 and above (they reference newer framework resources)
#     - androidx.core >= 1.7 declares <attr name="android:lStar"/> (API 31) in ColorStateListItem:
#       turn it into an app attribute "android_lStar", so the styleable field keeps the name the
#       library code uses (R.styleable.ColorStateListItem_android_lStar)
#  4. aapt: the app's R.java into target/generated-sources/r, its R.txt, and the resource APK
#     target/app.ap_ (manifest + resources.arsc + compiled XML) that Robolectric loads; then
#     lib-r.pl writes each library package's R class (its R.txt symbols, the app's ids)
#  5. write target/test-classes/com/android/tools/test_config.properties for Robolectric (and
#     test_config_debug.properties, the debug build's, that DebugBuildRunner reads)
#  6. lay out target/src: src/main/java less the files that build/excluded.txt ($EXCLUDED) lists
#     (one path a line, relative to the project; # starts a comment): kapt, kotlinc and javac
#     compile target/src
#
# Needs the Debian packages aapt, android-framework-res and unzip.
set -euo pipefail

T=${TARGET:-target}
mkdir -p "$T"; T=$(cd "$T" && pwd)
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
FW_API=${FRAMEWORK_API:-29}
MANIFEST=src/main/AndroidManifest.xml
APP_RES=${APP_RES:-src/main/res}
APP_ASSETS=src/main/assets

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

fix_resources() { # $1 = folder of unpacked AARs
  # 3. make library resources readable by aapt (v1) and linkable against the API $FW_API framework
  for d in "$1"/*/res; do
    [ -d "$d" ] || continue
    # folders qualified -v30 and above reference framework resources newer than framework-res.apk
    find "$d" -mindepth 1 -maxdepth 1 -type d | while read -r q; do
      v=$(basename "$q" | grep -oE -- '-v[0-9]+$' | tr -dc 0-9 || true)
      if [ -n "$v" ] && [ "$v" -gt "$FW_API" ]; then rm -rf "$q"; fi
    done
  done
  # aapt2-only syntax and API 31 attributes, rewritten in the unpacked values XML:
  #  - <id name="x"/>                    -> <item name="x" type="id"/>
  #  - <attr format=".." name="android:x"/> inside a styleable -> <attr name="android:x"/>
  #  - <dimen name="x">30%</dimen>       -> <item name="x" type="dimen">30%</item>
  #  - <attr name="android:lStar"/> (androidx.core >= 1.7, API 31) -> app attribute android_lStar, so
  #    R.styleable.ColorStateListItem_android_lStar, which the library code reads, still exists
  #  - <macro name="m">value</macro> (material >= 1.6): aapt2 substitutes @macro/m at build time;
  #    do the same in every XML file of the AARs and drop the macros
  #  - "@id/x" in layouts etc. before any "@+id/x" (aapt2 allows forward references) -> "@+id/x"
  find "$1"/*/res -name '*.xml' -path '*/values*' -print0 2>/dev/null | xargs -0 -r perl -0pi -e '
    s{<id name="([^"]+)"\s*/>}{<item name="$1" type="id"/>}g;
    s{<attr format="[^"]*" name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
    s{<attr name="(android:[^"]+)" format="[^"]*"\s*/>}{<attr name="$1"/>}g;
    s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
    s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;'
  macros="$1/.macros.txt"
  find "$1"/*/res -name '*.xml' -path '*/values*' -print0 2>/dev/null | xargs -0 -r perl -0ne \
    'while (m{<macro name="([^"]+)">(.*?)</macro>}gs) { print "$1\t$2\n" }' > "$macros"
  if [ -s "$macros" ]; then
    find "$1"/*/res -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
      BEGIN { local $/ = "\n"; open(my $m, "<", "'"$macros"'") or die; while (<$m>) { chomp; my ($k, $v) = split /\t/, $_, 2; $M{$k} = $v } }
      s{\s*<macro name="[^"]+">.*?</macro>}{}gs;
      for my $i (1..5) { last unless s{\@macro/([A-Za-z0-9_.]+)}{exists $M{$1} ? $M{$1} : "\@macro/$1"}ge }'
  fi
  find "$1"/*/res -name '*.xml' ! -path '*/values*' -print0 2>/dev/null | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

unzip_aars() { # $1 = folder of .aar files, $2 = folder to unpack into, $3 = folder for their classes
  local src=$1 dst=$2 classes=$3 f name jar stamp
  [ -d "$src" ] || return 0
  # unpack again only when the set of AARs changed (names carry the versions)
  stamp=$(cd "$src" && ls -l -- *.aar 2>/dev/null | awk '{print $5, $NF}' || true)
  if [ -d "$classes" ] && [ -f "$dst/.stamp" ] && [ "$stamp" = "$(cat "$dst/.stamp")" ]; then return 0; fi
  rm -rf "$dst" "$classes"; mkdir -p "$dst" "$classes"
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    mkdir -p "$dst/$name"
    unzip -q -o "$f" -d "$dst/$name"
    for jar in "$dst/$name/classes.jar" "$dst/$name"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$classes"
    done
  done
  rm -f "$classes/module-info.class" "$classes/META-INF/MANIFEST.MF"
  fix_resources "$dst"
  echo "$stamp" > "$dst/.stamp"
}

# 0. the @Parcelize compiler plugin for kotlin-maven-plugin's (unrelocated) kotlin-compiler
KP="$T/kotlin-plugins"
if [ ! -f "$KP/kotlin-parcelize-compiler.jar" ] || [ "$KP/kotlin-parcelize-compiler-embeddable.jar" -nt "$KP/kotlin-parcelize-compiler.jar" ]; then
  echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' > "$KP/jarjar.rules"
  java -cp "$(ls "$KP"/jarjar/*.jar | tr '\n' :)" org.pantsbuild.jarjar.Main process "$KP/jarjar.rules" \
    "$KP/kotlin-parcelize-compiler-embeddable.jar" "$KP/kotlin-parcelize-compiler.jar"
fi

unzip_aars "$T/aar-files" "$T/aar" "$T/aar-classes"
unzip_aars "$T/test-aar-files" "$T/test-aar" "$T/test-aar-classes"

# target/classes starts each build as the AARs' classes alone (hard links, so it is quick):
# classes compiled by an earlier build must not be there when kapt runs, or Hilt finds its own
# earlier output (hilt_aggregated_deps, processed-root sentinels) on the class path and skips the
# Dagger component. Test AAR classes go into target/test-classes.
rm -rf "$T/classes" "$T/kotlin-classes"; mkdir -p "$T/classes" "$T/test-classes"
if [ -d "$T/aar-classes" ]; then cp -al "$T/aar-classes/." "$T/classes/"; fi
if [ -d "$T/test-aar-classes" ]; then cp -al --remove-destination "$T/test-aar-classes/." "$T/test-classes/"; fi

# 6. the compiled sources: src/main/java without the files left out of the build (hard links)
rm -rf "$T/src"; mkdir -p "$T/src"
cp -al src/main/java/. "$T/src/"
EXCLUDED=${EXCLUDED:-build/excluded.txt}
if [ -f "$EXCLUDED" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$EXCLUDED" | grep -v '^$' | while read -r f; do
    [ -e "$f" ] || { echo "$EXCLUDED: no such file: $f" >&2; exit 1; }
    rm -f "$T/src/${f#src/main/java/}"
  done
fi

# 4. aapt
res_args=()
[ -d "$APP_RES" ] && res_args+=(-S "$APP_RES")
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args+=(-A "$APP_ASSETS")
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
libs=()
for d in "$T"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # a library whose R.txt lists symbols has code that reads its own R class
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$app_pkg" ] && libs+=("$p=$d/R.txt")
  fi
done

# EXTRA_R_PACKAGES (a:b:c): more packages of the app's own code that read a full R class of
# their own (former library modules whose sources now live in this one), like the app package
extra_args=()
[ -n "${EXTRA_R_PACKAGES:-}" ] && extra_args+=(--extra-packages "$EXTRA_R_PACKAGES")

rm -rf "$T/generated-sources/r" "$T/aapt"; mkdir -p "$T/generated-sources/r" "$T/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" "${res_args[@]}" "${asset_args[@]}" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/aapt" "${extra_args[@]}" \
  -F "$T/app.ap_"
# the libraries' R classes, with their own symbols and the app's ids
perl "$(dirname "$0")/lib-r.pl" "$T/aapt/R.txt" "$T/generated-sources/r" "${libs[@]}"

# 4b. the debug build, as Gradle's debug variant makes it: application id $app_pkg.debug (the
#     ${applicationId} schemes and authorities follow it), the debug flavour's application class,
#     class names made absolute (R stays $app_pkg); same resources, so the same ids; its assets
#     (src/debug/assets, the first -A) over the main ones
mkdir -p "$T/debug"
perl -pe 's{package="\Q'"$app_pkg"'\E"}{package="'"$app_pkg"'.debug"};
  s{android:name="\.RLLApplication"}{android:name=".RLLDebugApplication"};
  s{android:name="\.}{android:name="'"$app_pkg"'.};
  s{android:(scheme|authorities)="\Q'"$app_pkg"'\E\.}{android:$1="'"$app_pkg"'.debug.}' \
  "$MANIFEST" > "$T/debug/AndroidManifest.xml"
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$T/debug/AndroidManifest.xml" -I "$FW" "${res_args[@]}" -A src/debug/assets "${asset_args[@]}" \
  -F "$T/app-debug.ap_"

# 5. Robolectric reads this from the test class path (what the Android Gradle plugin would write)
cfg="$T/test-classes/com/android/tools"
mkdir -p "$cfg"
root=$(pwd)
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$root/$MANIFEST
android_resource_apk=$T/app.ap_
android_custom_package=$app_pkg
EOF
cat > "$cfg/test_config_debug.properties" <<EOF
android_merged_manifest=$T/debug/AndroidManifest.xml
android_resource_apk=$T/app-debug.ap_
android_custom_package=$app_pkg
EOF
echo "android.sh: R for $app_pkg + ${#libs[@]} libraries; resources in $T/app.ap_"
