#!/bin/bash
# Android resources for a Maven build with Debian's aapt2 (Android 10) against framework-res.apk (API 29).
# usage: res.sh BASEDIR APP_PACKAGE [BUILD_DIR]   (after maven-dependency-plugin copied the AARs to BUILD_DIR/aar-files)
# Unpacks the AARs, puts their classes into target/classes, compiles+links all res/, writes R.java
# (app + a thin R per library package) and Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
B=$(cd "$1" && pwd); PKG=$2; T=${3:-$B/target}
AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
FW=${FW:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$T/aars" "$T/flat" "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/flat" "$T/assets" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
pkgs=()
for f in "$T"/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar); unzip -qo "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  # API 29's framework has no v31+ resources and no android:lStar (not needed with FW=android-all-14 jar)
  case $FW in *.jar) continue;; esac
  rm -rf "$d"/res/*-v3[1-9] "$d"/res/*-v3[1-9]-* || true
  sed -i 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#' "$d"/res/values/*.xml 2>/dev/null || true
done
rm -f "$T/classes/module-info.class" "$T/classes/META-INF/MANIFEST.MF"
# Debian's aapt2 (Android 10) knows no <macro> resources (material >= 1.7): expand them in place
python3 - "$T"/aars/*/res <<'PY'
import glob, re, sys
for res in sys.argv[1:]:
    files = glob.glob(res + '/*/*.xml'); macros = {}
    for f in files:
        s = open(f, encoding='utf-8').read()
        if '<macro' in s:
            macros.update(re.findall(r'<macro name="([^"]+)"\s*>(.*?)</macro>', s, re.S))
            open(f, 'w', encoding='utf-8').write(re.sub(r'\s*<macro name="[^"]+"\s*>.*?</macro>', '', s, flags=re.S))
    for f in files if macros else []:
        s = t = open(f, encoding='utf-8').read()
        while '@macro/' in t: t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)].strip(), t)
        if t != s: open(f, 'w', encoding='utf-8').write(t)
PY
# merge the library manifests' components and permissions into the app's, as Android's build does
python3 - "$B/src/main/AndroidManifest.xml" "$T/AndroidManifest.xml" "$PKG" "$T"/aars/*/AndroidManifest.xml <<'PY'
import re, sys
import xml.etree.ElementTree as ET
A = '{http://schemas.android.com/apk/res/android}name'
ET.register_namespace('android', 'http://schemas.android.com/apk/res/android')
ET.register_namespace('tools', 'http://schemas.android.com/tools')
app_file, out, pkg, libs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]
root = ET.parse(app_file).getroot()
application = root.find('application')
def full(name, package):
    return package + name if name.startswith('.') else name
def key(e, package):
    return (e.tag, full(e.get(A, ''), package))
have = {key(e, pkg): e for e in application}
perms = {e.get(A) for e in root.findall('uses-permission')}
for lib in libs:
    text = open(lib, encoding='utf-8').read().replace('${applicationId}', pkg)
    lroot = ET.fromstring(text)
    lpkg = lroot.get('package', '')
    for e in lroot.findall('uses-permission'):
        if e.get(A) not in perms:
            perms.add(e.get(A)); root.insert(0, e)
    lapp = lroot.find('application')
    for e in (lapp if lapp is not None else []):
        if e.tag not in ('activity', 'service', 'receiver', 'provider', 'meta-data'):
            continue
        if any(v == 'remove' for k, v in e.attrib.items() if k.endswith('}node')):
            continue
        e.set(A, full(e.get(A, ''), lpkg))
        k = key(e, lpkg)
        if k in have:
            names = {c.get(A) for c in have[k]}
            for c in e:
                if c.get(A) not in names:
                    have[k].append(c)
        else:
            have[k] = e; application.append(e)
for e in root.iter():
    for a in [a for a in e.attrib if a.startswith('{http://schemas.android.com/tools}')]:
        del e.attrib[a]
ET.ElementTree(root).write(out, encoding='utf-8', xml_declaration=True)
PY
overlays=()
for d in "$T"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then n=$T/flat/$(basename "$d").zip; "$AAPT2" compile --dir "$d/res" -o "$n"; overlays+=(-R "$n"); fi
done
"$AAPT2" compile --dir "$B/src/main/res" -o "$T/flat/app.zip"
"$AAPT2" link -o "$T/resources.ap_" -I "$FW" --manifest "$T/AndroidManifest.xml" \
  --auto-add-overlay "${overlays[@]}" -R "$T/flat/app.zip" --java "$T/generated-sources/r"
# one full R for the app; each library package gets an R whose nested classes inherit the app's fields
R=$T/generated-sources/r/${PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$R"
types=$(grep -oE 'public static class [a-z_]+' "$R" | awk '{print $4}')
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$PKG" ] && continue
  f=$T/generated-sources/r/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $PKG.R.$t {}"; done; echo "}"; } > "$f"
done
# BuildConfig with the fields the code reads
cat > "$T/generated-sources/r/${PKG//.//}/BuildConfig.java" <<J
package $PKG;
public final class BuildConfig {
  public static final String APPLICATION_ID = "$PKG";
  public static final boolean IS_KINDLE_DEVICE = false;
}
J
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$T/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=$PKG
P
