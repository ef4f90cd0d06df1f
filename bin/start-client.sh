#!/usr/bin/env bash
# Starts the Swing client OutputPdfClient against the server that start-server.sh started here:
# stubs/hosts points www.sample-server.example at 127.0.0.1. Without a display it starts Xvfb.
# "Output PDF" writes Sample.PDF in the project folder.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q compile org.apache.maven.plugins:maven-dependency-plugin:3.6.1:build-classpath \
	-Dmdep.includeScope=runtime -Dmdep.outputFile=target/client.classpath
if [ -z "${DISPLAY:-}" ]; then
	command -v Xvfb > /dev/null || DEBIAN_FRONTEND=noninteractive apt-get install -y -qq xvfb > /dev/null
	Xvfb :99 > /dev/null 2>&1 &
	export DISPLAY=:99
fi
exec java -Djdk.net.hosts.file=stubs/hosts -cp "target/classes:$(cat target/client.classpath)" OutputPdfClient
