#!/bin/sh
# Starts v4 Dashboards from the project root: builds it with its stand-ins (tests skipped), makes
# the HTTPS keystore dashboards.example.p12 when it is missing, starts the SQL Server stand-in on
# port 1433 with the data files named in SQLSERVER_DATA (its log goes to target/sqlserver.log; it is
# ended with the program), then runs Bootv4Dashboard on the module path with the arguments given
# (such as --start-monitors-with-slides), trusting the stand-in's key, with the kiosk launch's cmd
# and chrome stand-ins of stubs/bin first on PATH.
set -e
cd "$(dirname "$0")"
PATH="$(pwd)/stubs/bin:$PATH"
mvn -B -q -f stubs/pom.xml install -DskipTests
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -DincludeScope=runtime
mvn -B -q -f stubs/sqlserver/pom.xml dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
if [ ! -f dashboards.example.p12 ]; then
	keytool -genkeypair -alias dashboards -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
		-ext SAN=dns:localhost -storetype PKCS12 -keystore dashboards.example.p12 -storepass YOUR_KEYSTORE_PASSWORD
fi
java -cp "stubs/sqlserver/target/classes:$(cat stubs/sqlserver/target/classpath.txt):target/classes" \
	sqlserver.standin.SqlServerStandIn $SQLSERVER_DATA >target/sqlserver.log 2>&1 &
standin=$!
trap 'kill $standin 2>/dev/null' EXIT
trap 'exit 130' INT TERM
until grep -qs listening target/sqlserver.log; do
	kill -0 $standin 2>/dev/null || { cat target/sqlserver.log; exit 1; }
	sleep 0.2
done
java -Djavax.net.ssl.trustStore=dashboards.example.p12 -Djavax.net.ssl.trustStorePassword=YOUR_KEYSTORE_PASSWORD \
	-p "target/classes:$(cat target/classpath.txt)" \
	-m za.co.seltavia.v4dashboards/za.co.seltavia.v4dashboards.Bootv4Dashboard "$@"
