#!/bin/sh
# Starts the server: makes sure MariaDB runs, loads the schema into the database that the settings
# name, builds the project and runs the server's main class with the shipped settings.
set -e
cd "$(dirname "$0")/.."
SETUP=${SETUP:-001_seltevo/src/main/resources/setup.properties}
prop() { sed -n "s/^$1=//p" "$SETUP" | tr -d '\r'; }

DB_NAME=$(prop db.url | sed 's#.*/##; s#?.*##')
DB_USER=$(prop db.user)
DB_PSWD=$(prop db.pswd)
export DB_NAME DB_USER DB_PSWD
bin/mariadb.sh
mariadb "$DB_NAME" < 001_seltevo/src/main/resources/schema.sql

mvn -q -B install -DskipTests
exec mvn -q -B -f 001_seltevo/pom.xml exec:java -Dsetup.file="$(realpath "$SETUP")"
