#!/usr/bin/env bash
# Source step for the Maven build (exec-maven-plugin, generate-sources, before android-res.sh).
# Lays src/main/java and stubs/java into one source root, target/app-src, as hard links, less the
# first-commit files listed in scripts/excluded-sources.txt (paths under src/main/java; '#' starts
# a comment). Kotlin and javac both compile that root, so an excluded file is out of both.
# usage: sources.sh <basedir> <build-dir>
set -euo pipefail
BASEDIR=$(cd "$1" && pwd)
OUT=$2/app-src
rm -rf "$OUT"
mkdir -p "$OUT"
for root in "$BASEDIR/src/main/java" "$BASEDIR/stubs/java"; do
  [ -d "$root" ] && cp -al "$root/." "$OUT/"
done
while read -r line; do
  line=${line%%#*}
  line=$(echo "$line" | xargs)
  [ -n "$line" ] && rm -f "$OUT/$line"
done < "$BASEDIR/scripts/excluded-sources.txt"
echo "sources.sh: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) source files in $OUT"
