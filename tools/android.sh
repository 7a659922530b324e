#!/usr/bin/env bash
# Small helpers that stand in for the Android Gradle plugin, called from the POMs.
#
#   android.sh unpack AAR_LIST OUT_AARS_DIR CLASSES_DIR
#       AAR_LIST is the output of `mvn dependency:list -DoutputAbsoluteArtifactFilename=true`.
#       Extract each .aar named in it into OUT_AARS_DIR/<name>/ (res/, AndroidManifest.xml)
#       and merge each AAR's classes.jar (and libs/*.jar) into CLASSES_DIR.
#   android.sh aapt APP_DIR AARS_DIR BUILD_DIR
#       Link APP_DIR/src/main/res plus every AARS_DIR/*/res against the API-29 framework with
#       Debian's aapt: writes R.java for the app, its own library com.mellaren.mylibrary (whose
#       resources live in the app's res/) and every AAR package into
#       BUILD_DIR/generated-sources/r, the resource APK BUILD_DIR/resources.ap_, and
#       BUILD_DIR/generated-test-resources/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail

FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

unpack() {
  local list=$1 out=$2 classes=$3 f name
  rm -rf "$out" "$classes"; mkdir -p "$out" "$classes"
  shopt -s nullglob
  # lines look like "   androidx.core:core:aar:1.6.0:compile:~/.m2/.../core-1.6.0.aar"
  grep -E ':aar:.*\.aar$' "$list" | sed -E 's/^ *([^:]+):([^:]+):aar:([^:]+):[^:]+:(.*)$/\1 \2 \3 \4/' |
  while read -r group artifact version f; do
    name=$group.$artifact-$version
    mkdir -p "$out/$name"
    unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$out/$name" 2>/dev/null || [ $? -eq 11 ]
    # aapt v1 predates forms that newer AARs use in res/values*/:
    #   <id name="x"/>                      -> <item type="id" name="x"/>
    #   <attr format="..." name="android:y"/> inside a styleable: drop the format (aapt v1 reads
    #   it as redefining the framework attribute: 'Attribute "android:y" has already been defined')
    #   <dimen name="x">30%</dimen>         -> <item type="dimen" format="fraction" ...> (material 1.6)
    # and it links against the API-29 framework, which lacks API-31 attributes:
    #   drop resource dirs qualified -v30 and up;
    #   core 1.7+ lists android:lStar in styleable ColorStateListItem: make it a local float attr
    #   android_lStar, so R.styleable.ColorStateListItem_android_lStar still exists (it then never
    #   has a value; a color XML that sets android:lStar would fail to link, loudly).
    if [ -d "$out/$name/res" ]; then
      find "$out/$name/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
      find "$out/$name/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"( */)?>(</id>)?#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    fi
    for jar in "$out/$name"/classes.jar "$out/$name"/libs/*.jar; do
      unzip -qo "$jar" -x "META-INF/MANIFEST.MF" -d "$classes" 2>/dev/null || [ $? -eq 11 ]
    done
  done
}

aapt_link() {
  local app=$1 aars=$2 build=$3 d pkg
  local gen=$build/generated-sources/r cfg=$build/generated-test-resources/com/android/tools
  local -a res=(-S "$app/src/main/res") pkgs=(com.mellaren.mylibrary)
  shopt -s nullglob
  for d in "$aars"/*/; do
    [ -d "$d/res" ] && res+=(-S "${d%/}/res")
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  done
  rm -rf "$gen" "$build/aapt-ids"; mkdir -p "$gen" "$cfg" "$build/aapt-ids/res/values"
  # aapt v1 does not accept a reference to an @+id that is declared further down (aapt2 does):
  # declare every @+id of every res dir up front.
  { echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "$app/src/main/res" "$aars"/*/res 2>/dev/null | sort -u |
      sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#'
    echo '</resources>'; } > "$build/aapt-ids/res/values/ids.xml"
  res+=(-S "$build/aapt-ids/res")
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$app/src/main/AndroidManifest.xml" "${res[@]}" \
    -I "$FRAMEWORK_RES" -J "$gen" -F "$build/resources.ap_" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
  cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$app/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' "$app/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
EOF
}

cmd=$1; shift
case $cmd in
  unpack) unpack "$@" ;;
  aapt) aapt_link "$@" ;;
  *) echo "unknown command $cmd" >&2; exit 2 ;;
esac
