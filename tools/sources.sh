#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project dir.
# Builds target/src-main, the one source root kotlinc and javac compile: a tree of symbolic links to
# src/main/java and to every stubs/*/java, less the files listed in build-excluded.txt
# (paths relative to the project dir; '#' starts a comment). That list only shrinks.
set -euo pipefail
OUT=target/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
EXCLUDED=$(sed -e 's/#.*//' -e 's/[[:space:]]*$//' build-excluded.txt 2>/dev/null | grep -v '^$' || true)
n=0; skipped=0
for root in src/main/java stubs/*/java; do
  [ -d "$root" ] || continue
  while IFS= read -r f; do
    if grep -qxF "$f" <<<"$EXCLUDED"; then skipped=$((skipped + 1)); continue; fi
    rel=${f#"$root"/}
    mkdir -p "$OUT/$(dirname "$rel")"
    ln -s "$PWD/$f" "$OUT/$rel"
    n=$((n + 1))
  done < <(find "$root" -type f \( -name '*.java' -o -name '*.kt' \) | sort)
done
echo "sources: $n files in the build, $skipped left out (build-excluded.txt)"
