#!/usr/bin/env bash
# Android glue for a plain Maven build (called by exec-maven-plugin, see pom.xml).
#   android-build.sh main <basedir> <builddir> <android-all.jar>
#       unpacks target/aar/main/*.aar (copied there by maven-dependency-plugin),
#       puts their classes.jar + libs/*.jar into target/classes,
#       runs aapt: target/generated-sources/aapt/**/R.java and target/resources.ap_
#   android-build.sh test <basedir> <builddir> <app package>
#       puts target/aar/test/*.aar classes into target/test-classes,
#       writes target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
mode=${1:?main|test}; base=${2:?basedir}; out=${3:?builddir}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# unzip that tolerates "excluded filename not matched" (exit 11)
uz() {
  local rc=0
  unzip -qq -o "$@" 2>"$out/.unzip.err" || rc=$?
  grep -v 'excluded filename not matched' "$out/.unzip.err" >&2 || true
  [ $rc -eq 0 ] || [ $rc -eq 11 ]
}

# unpack each AAR of $1 into a folder of its own; unzip its jars into $2
unpack_aars() {
  local from=$1 classes=$2 aar dir jar
  mkdir -p "$from" "$classes"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      uz "$aar" -d "$dir" -x 'jni/*' 'lint.jar'
      # aapt (v1) does not know aapt2's <id name="x"/> shorthand
      [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      uz "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*/module-info.class'
    done
  done
}

case $mode in
main)
  androidall=${4:?android-all jar}
  command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
  [ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }
  aars="$out/aar/main"; work="$out/android"
  mkdir -p "$work"
  unpack_aars "$aars" "$out/classes"

  res=("$base/src/main/res")
  pkgs=()
  while IFS= read -r dir; do
    [ -d "$dir/res" ] && res+=("$dir/res")
    # a library with resources (non-empty R.txt) uses its own R class: have aapt write one
    if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
      pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
      # androidx.recyclerview's R is src/main/java/androidx/recyclerview/R.java, compiled as it is
      [ -n "$pkg" ] && [ "$pkg" != androidx.recyclerview ] && pkgs+=("$pkg")
    fi
  done < <(find "$aars" -mindepth 1 -maxdepth 1 -type d | LC_ALL=C sort)

  # Debian's framework-res.apk is API 29. Framework attrs newer than that (e.g. android:lStar,
  # used by androidx.core) go into a small extra "android" package with their API-35 ids,
  # read from android-all's android.R$attr, so R.styleable stays what the libraries expect.
  aapt dump resources "$framework" 2>/dev/null | sed -n 's#.* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | LC_ALL=C sort -u > "$work/framework-attrs.txt"
  grep -rhoE '(name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+=)' "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    | sed -E 's/^name="android:([^"]+)"$/\1/; s/^android:([A-Za-z0-9_]+)=$/\1/' | LC_ALL=C sort -u > "$work/used-attrs.txt"
  LC_ALL=C comm -13 "$work/framework-attrs.txt" "$work/used-attrs.txt" > "$work/missing-attrs.txt"
  includes=(-I "$framework")
  if [ -s "$work/missing-attrs.txt" ]; then
    javap -classpath "$androidall" -constants 'android.R$attr' \
      | sed -n 's/.* int \([A-Za-z0-9_]*\) = \(-\{0,1\}[0-9]*\);/\1 \2/p' > "$work/android-all-attrs.txt"
    # name -> id from android-all; an attr unknown there too is left out (aapt then reports it)
    while read -r a; do
      awk -v a="$a" '$1 == a { printf "%s 0x%08x\n", $1, $2 }' "$work/android-all-attrs.txt"
    done < "$work/missing-attrs.txt" > "$work/extra-attrs.txt"
    ext="$work/framework-extra"; rm -rf "$ext"; mkdir -p "$ext/res/values"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$ext/AndroidManifest.xml"
    { echo '<resources>'; while read -r a id; do echo "  <attr name=\"$a\"/>"; done < "$work/extra-attrs.txt"; echo '</resources>'; } > "$ext/res/values/attrs.xml"
    { echo '<resources>'; while read -r a id; do echo "  <public type=\"attr\" name=\"$a\" id=\"$id\"/>"; done < "$work/extra-attrs.txt"; echo '</resources>'; } > "$ext/res/values/public.xml"
    echo "framework attrs added from android-all: $(paste -sd' ' "$work/extra-attrs.txt")"
    aapt package -f -x -M "$ext/AndroidManifest.xml" -S "$ext/res" -F "$work/framework-extra.apk"
    includes+=(-I "$work/framework-extra.apk")
  fi

  args=()
  for r in "${res[@]}"; do args+=(-S "$r"); done
  [ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
  [ ${#pkgs[@]} -gt 0 ] && args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)")
  gen="$out/generated-sources/aapt"
  rm -rf "$gen"; mkdir -p "$gen"
  echo "aapt package -f -m --auto-add-overlay -M $base/src/main/AndroidManifest.xml ${includes[*]} ${args[*]} -J $gen -F $out/resources.ap_"
  # aapt warns once per lookup that the extra package's attr table is longer than API 29's: drop that noise
  aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${includes[@]}" \
    "${args[@]}" -J "$gen" -F "$out/resources.ap_" \
    2> >(grep -v -E 'is beyond type entryCount|entry count inconsistent' >&2)
  ;;
test)
  pkg=${4:?app package}
  unpack_aars "$out/aar/test" "$out/test-classes"
  mkdir -p "$out/test-classes/com/android/tools"
  cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
PROPS
  ;;
*) echo "usage: $0 main <basedir> <builddir> <android-all.jar> | test <basedir> <builddir> <package>" >&2; exit 2 ;;
esac
