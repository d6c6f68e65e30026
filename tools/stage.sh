#!/usr/bin/env bash
# Stages the sources that are in the build: src/main/java and stubs/lib -> <out>/main, src/test/java -> <out>/test,
# leaving out every path that pending-sources.txt lists (paths from the repository root; a folder ends with /).
#   stage.sh <repo-root> <out>
set -euo pipefail
root=$1 out=$2
list="$root/pending-sources.txt"
rm -rf "$out"; mkdir -p "$out/main" "$out/test"
pending=$(mktemp); trap 'rm -f "$pending"' EXIT
if [ -f "$list" ]; then grep -v '^[[:space:]]*\(#\|$\)' "$list" | sed 's/[[:space:]]*$//' > "$pending" || true; fi
echo '//' >> "$pending"   # never empty: awk reads the patterns while NR == FNR
stage() {  # stage <source root relative to repo root> <dest>
  [ -d "$root/$1" ] || return 0
  (cd "$root" && find "$1" -type f \( -name '*.java' -o -name '*.kt' \)) |
    awk 'NR == FNR { p[++n] = $0; next }
         { for (i = 1; i <= n; i++) if (index($0, p[i]) == 1 && (substr(p[i], length(p[i])) == "/" || length($0) == length(p[i]))) next; print }' \
      "$pending" - |
    while IFS= read -r f; do
      rel=${f#"$1"/}; mkdir -p "$2/$(dirname "$rel")"; cp "$root/$f" "$2/$rel"
    done
}
stage src/main/java "$out/main"
stage stubs/lib "$out/main"
stage src/test/java "$out/test"
echo "stage.sh: $(find "$out/main" -type f | wc -l) main and $(find "$out/test" -type f | wc -l) test sources in the build; $(($(wc -l < "$pending") - 1)) paths pending"
