#!/usr/bin/env bash
# Runs before mvn: Maven puts no AAR on a class path and cannot run aapt.
#  1. copies the libraries of android/deps-pom.xml, unpacks each AAR's classes.jar and joins them into
#     build/android/libs/android-deps.jar (main) and android-test-deps.jar (test only);
#  2. lays build/android/src: the main sources less those named in android/excluded-sources.txt;
#  3. runs Debian's aapt over src/main/res and the AARs' res into build/android/gen (R) and resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
B=build/android
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "prep: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

if [ ! -f $B/libs/android-deps.jar ] || [ android/deps-pom.xml -nt $B/libs/android-deps.jar ]; then
  rm -rf $B/deps $B/testdeps $B/aar $B/classes $B/libs
  mvn -q -B -f android/deps-pom.xml dependency:copy-dependencies -Dmdep.prependGroupId=true \
      -DincludeScope=compile -DoutputDirectory="$PWD/$B/deps"
  mvn -q -B -f android/deps-pom.xml dependency:copy-dependencies -Dmdep.prependGroupId=true \
      -DincludeScope=test -DincludeTypes=aar -DoutputDirectory="$PWD/$B/testdeps"
  mkdir -p $B/aar $B/classes/main $B/classes/test $B/libs
  for f in $B/deps/*.aar $B/testdeps/*.aar; do
    n=$(basename "$f" .aar); kind=main
    [ -f "$B/deps/$n.aar" ] || kind=test
    [ -d "$B/aar/$n" ] && continue
    mkdir -p "$B/aar/$n"; unzip -q -o "$f" -d "$B/aar/$n"
    for j in "$B/aar/$n/classes.jar" "$B/aar/$n"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/*' -d $B/classes/$kind || [ $? -eq 11 ]; fi
    done
    echo $kind > "$B/aar/$n/.kind"
  done
  # the plain jars join them (kotlin-stdlib stays a Maven dependency: kotlinc reads its META-INF)
  for j in $B/deps/*.jar; do
    case "$j" in *kotlin-stdlib*|*org.jetbrains.annotations*|*guava*) continue;; esac
    unzip -q -o "$j" -x 'META-INF/*' -d $B/classes/main || [ $? -eq 11 ]
  done
  (cd $B/classes/main && jar cf ../../libs/android-deps.jar .)
  (cd $B/classes/test && jar cf ../../libs/android-test-deps.jar .)
fi

# 2. the source tree that the build compiles
rm -rf $B/src && mkdir -p $B/src
{ grep -v '^\s*#' android/excluded-sources.txt || true; } | sed '/^\s*$/d' | sort -u > $B/excluded.txt
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $B/all-sources.txt
comm -23 $B/all-sources.txt $B/excluded.txt | while read -r f; do
  mkdir -p "$B/src/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$B/src/$f"
done

# 3. resources and R
S_ARGS=(); PKGS=()
for d in $B/aar/*/; do
  [ "$(cat "$d/.kind")" = main ] || continue
  # androidx.core's res repeats support-compat's under other formats; support-compat's serve both R packages
  case "$d" in *androidx.*) ;; *) if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi;; esac
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
PKGS+=(com.cyrevel.wisdom com.example.tpns com.lornevik.fileselector com.lornevik.imageselect com.lornevik.play)
rm -rf $B/gen && mkdir -p $B/gen
aapt package -f -m -J $B/gen -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${S_ARGS[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -I "$FW" -F $B/resources.ap_
# the R.java files that the first commit holds stand in their own packages; keep aapt's out of their way
for p in com/android/databinding/library com/cyrevel/oraleva/result com/cyrevel/oraleva/st com/cyrevel/zip4j \
         com/lornevik/librarymediacache com/lornevik/recordaudiolibrary; do rm -f "$B/gen/$p/R.java"; done
echo "prep: $(comm -23 $B/all-sources.txt $B/excluded.txt | wc -l) of $(wc -l < $B/all-sources.txt) first-commit sources in the build"
