#!/bin/sh
# Starts v4 Dashboards from the project root: builds it with its stand-ins (tests skipped), makes
# the HTTPS keystore dashboards.example.p12 when it is missing, then runs Bootv4Dashboard on the
# module path with the arguments given (such as --start-monitors-with-slides).
set -e
cd "$(dirname "$0")"
mvn -B -q -f stubs/pom.xml install -DskipTests
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -DincludeScope=runtime
if [ ! -f dashboards.example.p12 ]; then
	keytool -genkeypair -alias dashboards -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
		-ext SAN=dns:localhost -storetype PKCS12 -keystore dashboards.example.p12 -storepass YOUR_KEYSTORE_PASSWORD
fi
exec java -p "target/classes:$(cat target/classpath.txt)" \
	-m za.co.seltavia.v4dashboards/za.co.seltavia.v4dashboards.Bootv4Dashboard "$@"
