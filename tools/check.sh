#!/usr/bin/env bash
# Developer check: compiles ALL of src/main/java + stubs/lib (pending or not), with R from the current res/ and Java
# from the current .proto files, into a private temp dir, and prints only the javac errors in files under the
# given path prefixes (relative to the repository root). Needs one earlier `mvn install` (classpath, AARs).
#   tools/check.sh [--all] <prefix> [...]      (--all: also print the error count per top folder)
#   tools/check.sh --tests <prefix> [...]       also compiles src/test/java against it
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd); app=$root/modules/app/target
tests=0; all=0
while [ $# -gt 0 ]; do case $1 in --tests) tests=1; shift;; --all) all=1; shift;; *) break;; esac; done
tmp=$(mktemp -d /tmp/check.XXXXXX); trap '[ -n "${KEEP:-}" ] || rm -rf "$tmp"' EXIT
[ -f "$app/classpath.txt" ] || (cd "$root/modules/app" && mvn -q -o dependency:build-classpath -Dmdep.outputFile="$app/classpath.txt" >/dev/null)
cp=$(cat "$app/classpath.txt")
if bash "$root/tools/aar.sh" aapt "$app/aar-files" "$app/aar" "$root/src/main/AndroidManifest.xml" "$root/src/main/res" "$root/src/main/assets" "$tmp/android" >"$tmp/aapt.log" 2>&1; then
  gen=$tmp/android/gen
else
  echo "check.sh: aapt failed (using the last build's R):"; grep -i 'error' "$tmp/aapt.log" | head -20; gen=$app/android/gen
fi
protoc=$(find ~/.m2/repository/com/google/protobuf/protoc -name "protoc-*-$(uname -s | tr A-Z a-z)-*.exe" | sort | tail -1)
mkdir -p "$tmp/proto"; chmod +x "$protoc" 2>/dev/null
(cd "$root/src/main/proto" && "$protoc" --java_out="$tmp/proto" $(find . -name '*.proto')) || echo "check.sh: protoc failed"
{ find "$root/src/main/java" "$root/stubs/lib" "$gen" "$tmp/proto" -name '*.java'; } > "$tmp/srcs"
mkdir -p "$tmp/classes"
javac -d "$tmp/classes" -cp "$cp:${KOTLIN_CLASSES:-$app/classes}" -proc:none -XDshould-stop.ifError=FLOW -Xmaxerrs 100000 -nowarn -encoding UTF-8 @"$tmp/srcs" 2> "$tmp/err" >/dev/null
if [ $tests = 1 ]; then
  find "$root/src/test/java" -name '*.java' > "$tmp/tsrcs"
  mkdir -p "$tmp/tclasses"
  javac -d "$tmp/tclasses" -cp "$tmp/classes:$cp:${KOTLIN_CLASSES:-$app/classes}" -proc:none -XDshould-stop.ifError=FLOW -Xmaxerrs 100000 -nowarn -encoding UTF-8 @"$tmp/tsrcs" 2>> "$tmp/err" >/dev/null
fi
prefixes=(); for p in "$@"; do prefixes+=("$root/${p#./}"); done
awk -v pre="$(printf '%s\n' "${prefixes[@]}")" -v all=$all -v root="$root/" '
  BEGIN { n = split(pre, P, "\n") }
  /^\/.*\.java:[0-9]+: (error|warning):/ { keep = 0; for (i = 1; i <= n; i++) if (P[i] != "" && index($0, P[i]) == 1) keep = 1
      if ($0 ~ /: error:/) { f = $0; sub(root, "", f); split(f, q, "/"); top = q[1] "/" q[2] "/" q[3] "/" q[4] "/" q[5]; cnt[top]++; if (keep) mine++ } }
  /^[0-9]+ (errors?|warnings?)$/ { next }
  keep { print }
  END { if (all) for (t in cnt) printf "%6d %s\n", cnt[t], t; printf "check.sh: %d errors in the given paths\n", mine }' "$tmp/err"
