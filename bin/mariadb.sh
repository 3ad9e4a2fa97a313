#!/bin/sh
# Makes sure MariaDB (Debian's mariadb-server) is installed and running, and that the database and
# user of the settings exist: DB_NAME, DB_USER and DB_PSWD, "seltevo" each by default.
set -e
DB_NAME=${DB_NAME:-seltevo}
DB_USER=${DB_USER:-seltevo}
DB_PSWD=${DB_PSWD:-seltevo}

if ! command -v mariadbd >/dev/null 2>&1 || [ ! -d /usr/share/fonts/truetype/dejavu ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server fonts-dejavu-core >/dev/null
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
    service mariadb start >/dev/null
fi

mariadb <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PSWD';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PSWD';
GRANT ALL ON \`$DB_NAME\`.* TO '$DB_USER'@'localhost';
GRANT ALL ON \`$DB_NAME\`.* TO '$DB_USER'@'127.0.0.1';
SQL
