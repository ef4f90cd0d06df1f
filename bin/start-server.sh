#!/usr/bin/env bash
# Starts the samples' server side on this machine: MariaDB with the samples' databases and users,
# and Tomcat 9 at /usr/local/tomcat serving this project's webapp as
# /usr/local/tomcat/webapps/axis on port 8080. Run again, it reloads the data, redeploys and
# restarts Tomcat.
set -euo pipefail
cd "$(dirname "$0")/.."
TOMCAT=/usr/local/tomcat
TOMCAT_VERSION=9.0.98
export CATALINA_PID=$TOMCAT/temp/catalina.pid

if ! command -v mysqld_safe > /dev/null; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server > /dev/null
fi
if ! mariadb-admin ping > /dev/null 2>&1; then
	mysqld_safe > /dev/null 2>&1 &
	for i in $(seq 60); do mariadb-admin ping > /dev/null 2>&1 && break; sleep 1; done
fi
mariadb < src/main/sql/samples.sql

if [ ! -x $TOMCAT/bin/catalina.sh ]; then
	mvn -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy \
		-Dartifact=org.apache.tomcat:tomcat:$TOMCAT_VERSION:tar.gz -DoutputDirectory=target/tomcat
	mkdir -p $TOMCAT
	tar -xzf target/tomcat/tomcat-$TOMCAT_VERSION.tar.gz -C $TOMCAT --strip-components=1
fi

mvn -q package -DskipTests
if [ -f $CATALINA_PID ]; then
	$TOMCAT/bin/shutdown.sh 20 -force > /dev/null 2>&1 || true
fi
rm -rf $TOMCAT/webapps/axis
cp -r target/axis $TOMCAT/webapps/axis
$TOMCAT/bin/startup.sh > /dev/null
for i in $(seq 90); do
	curl -sf -o /dev/null http://localhost:8080/axis/SamplePdf.jws && exit 0
	sleep 1
done
echo "Tomcat did not answer on port 8080; see $TOMCAT/logs/catalina.out" >&2
exit 1
