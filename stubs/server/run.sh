#!/bin/sh
# Stand-in of the app's server for local runs and tests: compiles and starts it on 127.0.0.1.
# Usage: stubs/server/run.sh [port]   (default 8089; the seed is stubs/server/seed.json)
set -e
here=$(cd "$(dirname "$0")" && pwd)
work=${TMPDIR:-/tmp}/stubserver
gson=$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar
if [ ! -f "$gson" ]; then
    mvn -q dependency:copy -Dartifact=com.google.code.gson:gson:2.10.1 -DoutputDirectory="$work/lib"
    gson=$work/lib/gson-2.10.1.jar
fi
mkdir -p "$work/classes"
javac -d "$work/classes" -cp "$gson" "$here"/java/stubserver/*.java
exec java -Dstub.seed="$here/seed.json" -cp "$work/classes:$gson" stubserver.StubServer "${1:-8089}"
