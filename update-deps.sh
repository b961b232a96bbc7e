#!/bin/bash
# Resolve android-deps.txt (top-level g:a:v:type) into the flat dependency list between the android-deps markers of pom.xml.
set -euo pipefail; cd "$(dirname "$0")"
t=$(mktemp); python3 flatten.py android-deps.txt > "$t"
if grep ':MISSING$' "$t" >&2; then echo "^ not served" >&2; exit 1; fi
X='<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
awk -F: -v x="$X" '{printf "    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type>%s</dependency>\n",$1,$2,$3,$4,x}' "$t" > "$t.xml"
awk -v f="$t.xml" '/END android-deps/{while ((getline l < f) > 0) print l; skip=0} !skip{print} /BEGIN android-deps/{skip=1}' pom.xml > "$t.pom"
mv "$t.pom" pom.xml; rm -f "$t" "$t.xml"
