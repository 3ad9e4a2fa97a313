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
    del TINYINT NOT NULL DEFAULT 0,
    domain_id INT NOT NULL DEFAULT 0,
    -- parameter group of the contract
    pgid INT NOT NULL DEFAULT 0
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

CREATE TABLE IF NOT EXISTS contract_service (
    id INT AUTO_INCREMENT PRIMARY KEY,
    cid INT NOT NULL,
    sid INT NOT NULL,
    date1 DATE NULL,
    date2 DATE NULL,
    comment VARCHAR(250) NOT NULL DEFAULT '',
    KEY cid (cid)
);

CREATE TABLE IF NOT EXISTS tariff_plan (
    id INT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(150) NOT NULL,
    used TINYINT NOT NULL DEFAULT 1,
    -- person type the plan is for (0 person, 1 firm), NULL for all
    fc TINYINT NULL,
    -- regular expression for the contract title, NULL or empty for all
    title_pattern VARCHAR(150) NULL
);

CREATE TABLE IF NOT EXISTS tariff_plan_module (tpid INT NOT NULL, mid INT NOT NULL, PRIMARY KEY (tpid, mid));

-- labels of contracts a plan is for; a plan without labels is for all
CREATE TABLE IF NOT EXISTS tariff_plan_label (tpid INT NOT NULL, label_id INT NOT NULL, PRIMARY KEY (tpid, label_id));

CREATE TABLE IF NOT EXISTS contract_tariff (
    id INT AUTO_INCREMENT PRIMARY KEY,
    cid INT NOT NULL,
    tpid INT NOT NULL,
    date1 DATE NULL,
    date2 DATE NULL,
    comment VARCHAR(250) NOT NULL DEFAULT '',
    pos INT NOT NULL DEFAULT 0,
    KEY cid (cid)
);

CREATE TABLE IF NOT EXISTS tariff_group (id INT AUTO_INCREMENT PRIMARY KEY, title VARCHAR(150) NOT NULL);

CREATE TABLE IF NOT EXISTS tariff_group_tariff (tgid INT NOT NULL, tpid INT NOT NULL, date1 DATE NULL, date2 DATE NULL, KEY tgid (tgid));

CREATE TABLE IF NOT EXISTS contract_tariff_group (
    id INT AUTO_INCREMENT PRIMARY KEY,
    cid INT NOT NULL,
    tgid INT NOT NULL,
    date1 DATE NULL,
    date2 DATE NULL,
    KEY cid (cid)
);

CREATE TABLE IF NOT EXISTS contract_label_link (contract_id INT NOT NULL, label_id INT NOT NULL, PRIMARY KEY (contract_id, label_id), KEY label_id (label_id));

CREATE TABLE IF NOT EXISTS users (
    id INT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(150) NOT NULL,
    role_id INT NOT NULL DEFAULT 0,
    -- an agent: its contract contract_cid stands in parameter contract_pid of the contracts tied to it
    contract_pid INT NOT NULL DEFAULT 0,
    contract_cid INT NOT NULL DEFAULT 0,
    -- only contracts of this domain, 0 for all
    domain_id INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS role (id INT AUTO_INCREMENT PRIMARY KEY, title VARCHAR(150) NOT NULL);

CREATE TABLE IF NOT EXISTS permission_kit (id INT AUTO_INCREMENT PRIMARY KEY, role_id INT NOT NULL, title VARCHAR(150) NOT NULL);

CREATE TABLE IF NOT EXISTS permission_kit_label (kit_id INT NOT NULL, label_id INT NOT NULL, PRIMARY KEY (kit_id, label_id));

-- contract groups; the id is the bit of the group in contract.gr
CREATE TABLE IF NOT EXISTS contract_group (id INT AUTO_INCREMENT PRIMARY KEY, title VARCHAR(150) NOT NULL);

CREATE TABLE IF NOT EXISTS contract_pattern (id INT AUTO_INCREMENT PRIMARY KEY, title VARCHAR(150) NOT NULL, pgid INT NOT NULL DEFAULT 0);

-- contract parameters, their groups and the links between them
CREATE TABLE IF NOT EXISTS contract_parameter_pref (
    id INT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(150) NOT NULL,
    type INT NOT NULL,
    history TINYINT NOT NULL DEFAULT 0,
    comment VARCHAR(250) NULL,
    pos INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS contract_parameter_group_name (
    id INT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(150) NOT NULL,
    comment VARCHAR(250) NULL,
    title_macros VARCHAR(250) NULL
);

CREATE TABLE IF NOT EXISTS contract_parameter_group (gid INT NOT NULL, pid INT NOT NULL, PRIMARY KEY (gid, pid));

-- values of list and multi-list parameters
CREATE TABLE IF NOT EXISTS contract_parameter_list_value (id INT AUTO_INCREMENT PRIMARY KEY, pid INT NOT NULL, title VARCHAR(150) NOT NULL, KEY pid (pid));

CREATE TABLE IF NOT EXISTS contract_parameter_multilist_value (id INT AUTO_INCREMENT PRIMARY KEY, pid INT NOT NULL, title VARCHAR(150) NOT NULL, KEY pid (pid));

-- label tree: type 0 category, 1 label, 2 label of the contract group gid
CREATE TABLE IF NOT EXISTS contract_label (
    id INT AUTO_INCREMENT PRIMARY KEY,
    parent_id INT NOT NULL DEFAULT 0,
    title VARCHAR(150) NOT NULL,
    type TINYINT NOT NULL DEFAULT 1,
    gid INT NULL,
    KEY parent_id (parent_id)
);
