#!/bin/sh
# Starts the stand-in for the app's backend (see README.md). Port: env BK_SERVER_PORT (default 18080).
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=$(mktemp -d "${TMPDIR:-/tmp}/bk-server.XXXXXX")
javac -encoding UTF-8 -d "$out" "$here"/src/server/*.java
exec java -Djava.awt.headless=true -Dbk.server.dir="$here" -cp "$out" server.Main
