#!/usr/bin/env bash
# Helper for the Maven build: AARs -> plain classes, and AAR res + app res -> R.java + resource apk (aapt v1).
#   aar.sh classes <dir-with-*.aar> <unpack-dir> <classes-out-dir>
#   aar.sh aapt    <dir-with-*.aar> <unpack-dir> <app-manifest> <app-res-dir> <app-assets-dir> <out-dir>
# Needs: unzip, aapt (Debian package aapt), /usr/share/android-framework-res/framework-res.apk (android-framework-res).
set -euo pipefail
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# unzip every <name>.aar into <unpack-dir>/<name>/ (skipped when already up to date)
unpack() {
  local src=$1 dst=$2 f n
  mkdir -p "$dst"
  for d in "$dst"/*/; do                     # drop what an older dependency set left
    [ -d "$d" ] && [ ! -e "$src/$(basename "$d").aar" ] && rm -rf "$d"
  done
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar)
    if [ ! -f "$dst/$n/.stamp" ] || [ "$f" -nt "$dst/$n/.stamp" ]; then
      rm -rf "${dst:?}/$n"; mkdir -p "$dst/$n"
      unzip -q -o "$f" -d "$dst/$n"
      fixup_res "$dst/$n/res"
      touch "$dst/$n/.stamp"
    fi
  done
}

# AAR res/ is written for aapt2; rewrite the few constructs aapt v1 rejects
fixup_res() {
  [ -d "$1" ] || return 0
  [ "${AAR_FIXUPS:-1}" = 1 ] || return 0
  # res for API 30+ may name framework resources that the API-29 framework-res.apk lacks
  # (material 1.6.0: @android:color/system_neutral1_1000 in values-v31): drop those folders
  find "$1" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g'
  # aapt v1 reads a layout top-down: a forward "@id/x" fails, "@+id/x" is the same id
  find "$1" -path '*/layout*/*.xml' -type f -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g' \
    -e 's#android\.support\.v7\.widget\.Toolbar#androidx.appcompat.widget.Toolbar#g'   # jetified with the classes (android-libs)
}

cmd=$1; shift
case "$cmd" in
  classes)
    src=$1 work=$2 out=$3
    sig=$(cd "$src" && ls -l --time-style=+%s -- *.aar 2>/dev/null | md5sum)
    if [ -f "$work/.classes-sig" ] && [ "$(cat "$work/.classes-sig")" = "$sig" ] && [ -d "$out" ]; then
      exit 0                                 # same AARs as last time: classes are in place
    fi
    unpack "$src" "$work"
    rm -rf "$out"; mkdir -p "$out"
    for d in "$work"/*/; do
      for j in "$d"classes.jar "$d"libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
      done
    done
    rm -f "$out/META-INF/MANIFEST.MF"
    echo "$sig" > "$work/.classes-sig"
    ;;
  aapt)
    src=$1 work=$2 manifest=$3 appres=$4 assets=$5 out=$6
    unpack "$src" "$work"
    rargs=()                      # the app's res first: with aapt v1 the first -S wins
    if [ -d "$appres" ]; then rargs=(-S "$appres"); fi
    declare -A rtxts=()           # package -> its AARs' R.txt files (two AARs may share a package)
    full=()
    for d in "$work"/*/; do
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
      [ -n "$pkg" ] || continue
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then rargs+=(-S "${d}res"); fi
      if [ -f "$d/R.txt" ]; then                                # its code reads pkg.R: the fields R.txt lists
        if [ -s "$d/R.txt" ]; then rtxts[$pkg]="${rtxts[$pkg]:-} ${d}R.txt"; fi
      elif [ -d "$d/res" ]; then full+=("$pkg"); fi           # no R.txt: let aapt write a full pkg.R
    done
    rm -rf "$out/gen"; mkdir -p "$out/gen"
    aargs=(); if [ -d "$assets" ]; then aargs=(-A "$assets"); fi
    extra=()
    if [ ${#full[@]} -gt 0 ]; then extra=(--extra-packages "$(printf '%s\n' "${full[@]}" | sort -u | paste -sd: -)"); fi
    set -x
    aapt package -f -m --auto-add-overlay \
      -M "$manifest" -I "$FRAMEWORK_RES" \
      "${rargs[@]}" "${aargs[@]}" \
      -J "$out/gen" "${extra[@]}" --output-text-symbols "$out" \
      -F "$out/resources.ap_"
    { set +x; } 2>/dev/null
    # one small R class per library package: the fields its R.txt lists, with the app's final ids
    for pkg in "${!rtxts[@]}"; do
      dir="$out/gen/${pkg//.//}"; mkdir -p "$dir"
      [ -f "$dir/R.java" ] && continue      # the app's own package: aapt wrote it
      awk -v pkg="$pkg" '
        NR == FNR { app[$2 " " $3] = $0; next }
        {
          k = $2 " " $3
          if (k in done) next; done[k] = 1
          if (!(k in app)) { missing++; next }
          line = app[k]; split(line, f, " "); val = line; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", val)
          t = $2; if (!(t in seen)) { seen[t] = 1; order[++n] = t }
          body[t] = body[t] "    public static final " f[1] " " f[3] " = " val ";\n"
        }
        END {
          print "package " pkg ";"
          print "public final class R {"
          for (i = 1; i <= n; i++) { t = order[i]; print "  public static final class " t " {"; printf "%s", body[t]; print "  }" }
          print "}"
          if (missing) printf "aar.sh: %s: %d R.txt symbols not in the app R.txt\n", pkg, missing > "/dev/stderr"
        }' "$out/R.txt" ${rtxts[$pkg]} > "$dir/R.java"
    done
    cp "$manifest" "$out/AndroidManifest.xml"
    ;;
  *) echo "unknown command $cmd" >&2; exit 2;;
esac
