-- The tables and functions the commission module reads and writes, in PostgreSQL.

CREATE TABLE item (
    itemid varchar(30) PRIMARY KEY,
    itemdesc varchar(100),
    itemtype varchar(20),
    itgrpid varchar(20),
    unit1 varchar(10),
    active boolean NOT NULL DEFAULT true,
    _xt boolean NOT NULL DEFAULT false
);

CREATE FUNCTION fitgrpin(p_itemid varchar, p_itgrpid varchar) RETURNS boolean LANGUAGE sql STABLE AS
$$ SELECT EXISTS (SELECT 1 FROM item WHERE itemid = p_itemid AND itgrpid = p_itgrpid) $$;

CREATE FUNCTION fitemdesc(p_itemid varchar) RETURNS varchar LANGUAGE sql STABLE AS
$$ SELECT itemdesc FROM item WHERE itemid = p_itemid $$;

CREATE TABLE srep (
    srepid varchar(20) PRIMARY KEY,
    srepname varchar(100),
    active boolean NOT NULL DEFAULT true
);

CREATE TABLE crc (
    crcid varchar(5) PRIMARY KEY,
    isdefault boolean NOT NULL DEFAULT false
);

CREATE TABLE sale (
    saleno varchar(30) PRIMARY KEY,
    saledate date NOT NULL,
    crcid varchar(5),
    total numeric(19,4) NOT NULL DEFAULT 0,
    paidamt numeric(19,4) NOT NULL DEFAULT 0,
    isdraft boolean NOT NULL DEFAULT false
);

CREATE TABLE saled (
    saleno varchar(30),
    saledno smallint,
    itemid varchar(30),
    itemdesc varchar(100),
    qty numeric(19,4),
    conv numeric(19,4) DEFAULT 1,
    subtotal numeric(19,4),
    srepid varchar(20),
    PRIMARY KEY (saleno, saledno)
);

CREATE TABLE saledwo (
    saleno varchar(30),
    saledno smallint,
    itemid varchar(30),
    itemreffid varchar(30),
    woitemtotal numeric(19,4),
    woitemprc numeric(19,4),
    srepid varchar(20)
);

CREATE TABLE sret (
    sretno varchar(30) PRIMARY KEY,
    sretdate date NOT NULL,
    crcid varchar(5),
    isdraft boolean NOT NULL DEFAULT false
);

CREATE TABLE sretd (
    sretno varchar(30),
    sretdno smallint,
    saleno varchar(30),
    saledno smallint,
    itemid varchar(30),
    qty numeric(19,4),
    conv numeric(19,4) DEFAULT 1,
    subtotal numeric(19,4),
    PRIMARY KEY (sretno, sretdno)
);

-- ruletype ITEM (sale rules) or SALEDWO (work-order rules); rulereq ITEM counts per unit price
-- times qty, anything else the subtotal.
CREATE TABLE komisirule (
    ruleid bigint PRIMARY KEY,
    rulecode varchar(20) NOT NULL UNIQUE,
    rulename varchar(100),
    ruleexp varchar(100),
    ruletype varchar(20),
    rulereq varchar(20),
    active boolean NOT NULL DEFAULT true
);

CREATE TABLE itemkomisirule (
    itemid varchar(30),
    komisiruleid bigint,
    PRIMARY KEY (itemid, komisiruleid)
);

CREATE TABLE komisi (
    komisino varchar(30) PRIMARY KEY,
    procsid varchar(30),
    komisiitype varchar(50),
    reftype varchar(10),
    refno varchar(30)
);

CREATE TABLE komisid (
    komisino varchar(30),
    komisidno smallint,
    reftype varchar(10),
    refno varchar(30),
    komisiexp varchar(100),
    unit varchar(10),
    qty numeric(19,4),
    komisiimp varchar(20),
    reftrans varchar(30),
    komisidesc varchar(200),
    komisibaseamt numeric(19,4),
    komisiamt numeric(19,4),
    ruleid bigint,
    PRIMARY KEY (komisino, komisidno)
);

CREATE TABLE komisiprocess (
    procsid varchar(30) PRIMARY KEY,
    procsdate timestamp NOT NULL DEFAULT now()
);

CREATE TABLE komisiprocessd (
    procsid varchar(30),
    procsidno smallint,
    reftype varchar(30),
    refno smallint,
    isprocessed boolean,
    isgenerated boolean,
    dnote varchar(100),
    PRIMARY KEY (procsid, procsidno)
);
