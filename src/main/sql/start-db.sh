#!/bin/bash
# Starts the local MariaDB (Debian's mariadb-server), then creates the database and user of
# DataBaseConnection's default setting and loads the schema and data.
set -e
cd "$(dirname "$0")"
if ! mariadb-admin ping --silent 2>/dev/null; then
	(service mariadb start || (mysqld_safe > /dev/null 2>&1 &)) > /dev/null 2>&1
	for i in $(seq 30); do mariadb-admin ping --silent 2>/dev/null && break; sleep 1; done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS vita CHARACTER SET utf8mb4;
	CREATE USER IF NOT EXISTS 'vita'@'localhost' IDENTIFIED BY 'vita';
	GRANT ALL ON vita.* TO 'vita'@'localhost';"
mariadb vita < vita.sql
