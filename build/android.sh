#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied to target/aar/{compile,runtime,test}/*.aar into what
# javac, surefire and Robolectric need (called by exec-maven-plugin in generate-sources; by hand:
# bash build/android.sh . target):
#   1. each AAR is unzipped to target/aar/<scope>/<name>/ (res/, assets/, AndroidManifest.xml, R.txt, classes.jar)
#   2. its classes.jar (and libs/*.jar) is unzipped into target/classes (test scope: target/test-classes),
#      so javac, surefire and exec:java all see the classes with no extra classpath setting
#   3. build/AaptCompat.java rewrites the AARs' res/ and a copy of src/main/res (target/app-res) where
#      aapt v1 / the API 29 framework cannot take them
#   4. aapt compiles the app's res with the res/ of every compile/runtime AAR into
#        target/generated-sources/r/com/gavin/fazhi/R.java  and  target/r-txt/R.txt  (all ids)
#        target/resources.ap_                  (resources.arsc + compiled XML + assets; read by Robolectric)
#   5. build/LibraryR.java writes the R class of each library package from its R.txt and the app's ids
set -euo pipefail
basedir=$(cd "$1" && pwd)
mkdir -p "$2" && target=$(cd "$2" && pwd)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }
java="${JAVA_HOME:+$JAVA_HOME/bin/}java"      # runs the two helper programs from source (Java 11+)

classes="$target/classes"; test_classes="$target/test-classes"
gen="$target/generated-sources/r"; assets="$target/merged-assets"
rm -rf "$gen" "$assets" && mkdir -p "$classes" "$test_classes" "$gen" "$assets"

lib_res=()
libraries=()   # <package>=<R.txt> of each library
shopt -s nullglob
for scope in compile runtime test; do
  for aar in "$target/aar/$scope"/*.aar; do
    lib="${aar%.aar}"
    rm -rf "$lib" && unzip -q -o "$aar" -d "$lib"
    dest=$classes; [ "$scope" = test ] && dest=$test_classes
    for jar in "$lib/classes.jar" "$lib"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    [ "$scope" = test ] && continue          # test-only AARs (androidx.test:monitor, ...) bring no resources
    [ -d "$lib/res" ] && lib_res+=("$lib/res")
    [ -d "$lib/assets" ] && cp -R "$lib/assets/." "$assets/"
    # a library with a non-empty R.txt reads R fields at run time: it gets an R class in its own package
    # (except a package whose R the app's sources already hold: that one stays the only definition)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)
    if [ -s "$lib/R.txt" ] && [ ! -f "$basedir/src/main/java/${pkg//.//}/R.java" ]; then
      libraries+=("$pkg=$lib/R.txt")
    fi
  done
done
[ -d "$basedir/src/main/assets" ] && cp -R "$basedir/src/main/assets/." "$assets/"

# make the resources (a copy of the app's, the unpacked libraries') acceptable to aapt v1 and the framework it
# compiles against (API 29 for Debian's framework-res.apk): see build/AaptCompat.java
app_res="$target/app-res"
rm -rf "$app_res" && cp -R "$basedir/src/main/res" "$app_res"
framework_api=$(aapt dump badging "$framework" | sed -n "s/^sdkVersion:'\([0-9]*\)'.*/\1/p")
aapt dump resources "$framework" > "$target/framework-resources.txt"
"$java" "$basedir/build/AaptCompat.java" "$target/framework-resources.txt" "${framework_api:-29}" "$app_res" "${lib_res[@]}"

res_args=(-S "$app_res")   # the first -S wins: the app overrides its libraries
# the stand-ins' own attributes (stubs/res): compiled with the app; their R class is the package of the stand-in
if [ -d "$basedir/stubs/res" ]; then
  res_args+=(-S "$basedir/stubs/res")
  mkdir -p "$target/stubs-r"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="stubs"/>' > "$target/stubs-r/AndroidManifest.xml"
  aapt package -f -m -M "$target/stubs-r/AndroidManifest.xml" -S "$basedir/stubs/res" -I "$framework" \
    -J "$target/stubs-r" --output-text-symbols "$target/stubs-r"
  libraries+=("com.wuhenzhizao.titlebar=$target/stubs-r/R.txt")
fi
for r in "${lib_res[@]}"; do res_args+=(-S "$r"); done

mkdir -p "$target/r-txt"
aapt package -f -m --auto-add-overlay \
  -M "$basedir/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -A "$assets" \
  -I "$framework" \
  -J "$gen" \
  --output-text-symbols "$target/r-txt" \
  -F "$target/resources.ap_"

# the R class of each library package, with the ids aapt gave its resources in the app (see build/LibraryR.java)
"$java" "$basedir/build/LibraryR.java" "$target/r-txt/R.txt" "$gen" "${libraries[@]}"
