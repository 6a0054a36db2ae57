#!/usr/bin/env bash
# Builds the stand-in of the app's native library (stubs/native/zouqi.c) into
# <build-dir>/native/libZouQi.so; surefire puts that folder on java.library.path.
# usage: native.sh <basedir> <build-dir> <java-home>
set -euo pipefail
out=$2/native
mkdir -p "$out"
cc -shared -fPIC -O2 -I"$3/include" -I"$3/include/linux" -o "$out/libZouQi.so" "$1/stubs/native/zouqi.c"
