-- Schema of the server, MariaDB. Loaded by bin/start.sh and by the tests; existing tables stay.

CREATE TABLE IF NOT EXISTS contract (
    id INT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(150) NOT NULL DEFAULT '',
    comment VARCHAR(250) NOT NULL DEFAULT '',
    date1 DATE NULL,
    date2 DATE NULL,
    gr BIGINT NOT NULL DEFAULT 0,
    pfid INT NOT NULL DEFAULT 0,
    fc TINYINT NOT NULL DEFAULT 0,
    mode TINYINT NOT NULL DEFAULT 0,
    scid INT NOT NULL DEFAULT 0,
    del TINYINT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS contract_comment (
    id INT AUTO_INCREMENT PRIMARY KEY,
    cid INT NOT NULL,
    uid INT NOT NULL DEFAULT 0,
    dt DATETIME NOT NULL,
    subject VARCHAR(250) NOT NULL DEFAULT '',
    comment TEXT NOT NULL,
    visible TINYINT NOT NULL DEFAULT 0,
    KEY cid (cid)
);

CREATE TABLE IF NOT EXISTS contract_payment (
    id INT AUTO_INCREMENT PRIMARY KEY,
    cid INT NOT NULL,
    dt DATE NOT NULL,
    summa DECIMAL(15,2) NOT NULL,
    KEY cid (cid)
);

CREATE TABLE IF NOT EXISTS contract_charge (
    id INT AUTO_INCREMENT PRIMARY KEY,
    cid INT NOT NULL,
    dt DATE NOT NULL,
    summa DECIMAL(15,2) NOT NULL,
    KEY cid (cid)
);

CREATE TABLE IF NOT EXISTS contract_account (
    id INT AUTO_INCREMENT PRIMARY KEY,
    cid INT NOT NULL,
    dt DATE NOT NULL,
    summa DECIMAL(15,2) NOT NULL,
    KEY cid (cid)
);

CREATE TABLE IF NOT EXISTS contract_parameter_type_1 (cid INT NOT NULL, pid INT NOT NULL, val VARCHAR(250) NOT NULL, PRIMARY KEY (cid, pid));
CREATE TABLE IF NOT EXISTS contract_parameter_type_2 (cid INT NOT NULL, pid INT NOT NULL, val VARCHAR(250) NOT NULL, PRIMARY KEY (cid, pid));
CREATE TABLE IF NOT EXISTS contract_parameter_type_3 (cid INT NOT NULL, pid INT NOT NULL, val VARCHAR(250) NOT NULL, PRIMARY KEY (cid, pid));
CREATE TABLE IF NOT EXISTS contract_parameter_type_4 (cid INT NOT NULL, pid INT NOT NULL, val VARCHAR(250) NOT NULL, PRIMARY KEY (cid, pid));
CREATE TABLE IF NOT EXISTS contract_parameter_type_5 (cid INT NOT NULL, pid INT NOT NULL, val VARCHAR(250) NOT NULL, PRIMARY KEY (cid, pid));
CREATE TABLE IF NOT EXISTS contract_parameter_type_6 (cid INT NOT NULL, pid INT NOT NULL, val VARCHAR(250) NOT NULL, PRIMARY KEY (cid, pid));
CREATE TABLE IF NOT EXISTS contract_parameter_type_7 (cid INT NOT NULL, pid INT NOT NULL, val VARCHAR(250) NOT NULL, PRIMARY KEY (cid, pid));
CREATE TABLE IF NOT EXISTS contract_parameter_type_8 (cid INT NOT NULL, pid INT NOT NULL, val VARCHAR(250) NOT NULL, PRIMARY KEY (cid, pid));
CREATE TABLE IF NOT EXISTS contract_parameter_type_phone (cid INT NOT NULL, pid INT NOT NULL, val VARCHAR(250) NOT NULL, PRIMARY KEY (cid, pid));
