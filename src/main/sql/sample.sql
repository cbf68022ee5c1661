-- 系统演示账套 (res/raw/sample): schema and demo data of one account set.
-- SQLite:  sqlite3 -bail sample.db < src/main/sql/sample.sql
-- MariaDB: mysql --default-character-set=utf8mb4 <db> < src/main/sql/sample.sql
-- Common SQL only. The one dialect difference, syslog's auto-increment key, sits in a
-- /*! ... */ comment that MariaDB/MySQL execute and SQLite skips.
-- Vouchers are typed in; every balance (abal, abalqty) is derived from the posted lines below.

CREATE TABLE sysoption (
  sacctformat VARCHAR(10) NOT NULL DEFAULT '422222', spointformat VARCHAR(10) NOT NULL DEFAULT '404242',
  sdateformat VARCHAR(20) NOT NULL DEFAULT 'yyyy-MM-dd', stimeformat VARCHAR(20) NOT NULL DEFAULT 'hh:mm:ss',
  sbasecy VARCHAR(3) NOT NULL DEFAULT '', sstartyear INTEGER NOT NULL DEFAULT 0, sstartmonth INTEGER NOT NULL DEFAULT 1,
  scurrentyear INTEGER NOT NULL DEFAULT 0, scurrentmonth INTEGER NOT NULL DEFAULT 1,
  scompany VARCHAR(100) NOT NULL DEFAULT '', sisnew INTEGER NOT NULL DEFAULT 1, sfinish INTEGER NOT NULL DEFAULT 1,
  spver DECIMAL(18,4) NOT NULL DEFAULT 8.7, soption VARCHAR(255) NOT NULL DEFAULT '',
  saddress VARCHAR(100) NOT NULL DEFAULT '', szip VARCHAR(20) NOT NULL DEFAULT '', sphone VARCHAR(40) NOT NULL DEFAULT '',
  sfax VARCHAR(40) NOT NULL DEFAULT '', shomepage VARCHAR(100) NOT NULL DEFAULT '', semail VARCHAR(100) NOT NULL DEFAULT '',
  scompanytype VARCHAR(40) NOT NULL DEFAULT '', slegalperson VARCHAR(40) NOT NULL DEFAULT '', stax VARCHAR(40) NOT NULL DEFAULT '',
  sindustry VARCHAR(40) NOT NULL DEFAULT '', sbank VARCHAR(100) NOT NULL DEFAULT '', scontact VARCHAR(40) NOT NULL DEFAULT '',
  shandphone VARCHAR(40) NOT NULL DEFAULT '', snote VARCHAR(255) NOT NULL DEFAULT '');
CREATE TABLE sysuser (sid INTEGER NOT NULL PRIMARY KEY, suser VARCHAR(40) NOT NULL UNIQUE,
  spwd VARCHAR(40) NOT NULL DEFAULT '', sauth VARCHAR(255) NOT NULL DEFAULT '');
CREATE TABLE syslog (sid INTEGER PRIMARY KEY /*! AUTO_INCREMENT */, sdate VARCHAR(23) NOT NULL DEFAULT '',
  suser VARCHAR(40) NOT NULL DEFAULT '', shostname VARCHAR(100) NOT NULL DEFAULT '',
  sipaddress VARCHAR(60) NOT NULL DEFAULT '', scontent VARCHAR(255) NOT NULL DEFAULT '', sstatus INTEGER NOT NULL DEFAULT 1);
CREATE TABLE acy (scyid VARCHAR(3) NOT NULL PRIMARY KEY, scyname VARCHAR(20) NOT NULL UNIQUE,
  soperate VARCHAR(1) NOT NULL DEFAULT '*', sbegrate DECIMAL(18,4) NOT NULL DEFAULT 1);
CREATE TABLE aacct (sacctid VARCHAR(14) NOT NULL PRIMARY KEY, sacctname VARCHAR(60) NOT NULL DEFAULT '',
  sparentid VARCHAR(14) NOT NULL DEFAULT '', sdetail INTEGER NOT NULL DEFAULT 1, sdc VARCHAR(1) NOT NULL DEFAULT 'D',
  sforcy VARCHAR(3) NOT NULL DEFAULT '', sbank INTEGER NOT NULL DEFAULT 0, strans INTEGER NOT NULL DEFAULT 0,
  sqtyaux INTEGER NOT NULL DEFAULT 0, scustomer INTEGER NOT NULL DEFAULT 0, sdepartment INTEGER NOT NULL DEFAULT 0,
  semployee INTEGER NOT NULL DEFAULT 0, sclsid VARCHAR(2) NOT NULL DEFAULT '');
CREATE TABLE aacctspecial (sacctid VARCHAR(14) NOT NULL PRIMARY KEY);
CREATE TABLE acls (sclsid VARCHAR(2) NOT NULL PRIMARY KEY);
CREATE TABLE aobj (sobjid VARCHAR(20) NOT NULL, sobjname VARCHAR(60) NOT NULL DEFAULT '',
  sdetail INTEGER NOT NULL DEFAULT 1, sclsid VARCHAR(2) NOT NULL, sparentid VARCHAR(20) NOT NULL DEFAULT '',
  PRIMARY KEY (sclsid, sobjid));
CREATE TABLE avchgroup (sgroup VARCHAR(4) NOT NULL PRIMARY KEY, sorder INTEGER NOT NULL DEFAULT 0);
CREATE TABLE avch (speriodyear INTEGER NOT NULL, speriodmonth INTEGER NOT NULL, sgroup VARCHAR(4) NOT NULL,
  snum INTEGER NOT NULL, sserialnum INTEGER NOT NULL DEFAULT 0, sentryid INTEGER NOT NULL,
  sdate VARCHAR(23) NOT NULL DEFAULT '', sexp VARCHAR(100) NOT NULL DEFAULT '',
  sacctid VARCHAR(14) NOT NULL, stopacctid VARCHAR(14) NOT NULL DEFAULT '',
  sdebit DECIMAL(18,4) NOT NULL DEFAULT 0, scredit DECIMAL(18,4) NOT NULL DEFAULT 0,
  scyid VARCHAR(3) NOT NULL DEFAULT '', sexchrate DECIMAL(18,4) NOT NULL DEFAULT 1, sfcyamt DECIMAL(18,4) NOT NULL DEFAULT 0,
  sclsid VARCHAR(2) NOT NULL DEFAULT '', sobjid VARCHAR(20) NOT NULL DEFAULT '', scustid VARCHAR(20) NOT NULL DEFAULT '',
  sdeptid VARCHAR(20) NOT NULL DEFAULT '', sempid VARCHAR(20) NOT NULL DEFAULT '', stransid VARCHAR(40) NOT NULL DEFAULT '',
  ssettlecode VARCHAR(20) NOT NULL DEFAULT '', ssettleno VARCHAR(40) NOT NULL DEFAULT '',
  ssettledate VARCHAR(23) NOT NULL DEFAULT '', sqty DECIMAL(18,4) NOT NULL DEFAULT 0, sprice DECIMAL(18,4) NOT NULL DEFAULT 0,
  sattachment INTEGER NOT NULL DEFAULT 0, spreparer VARCHAR(40) NOT NULL DEFAULT '',
  schecker VARCHAR(40) NOT NULL DEFAULT '', sposter VARCHAR(40) NOT NULL DEFAULT '',
  schecked INTEGER NOT NULL DEFAULT 0, sposted INTEGER NOT NULL DEFAULT 0, smodule VARCHAR(4) NOT NULL DEFAULT '',
  sintercompanyid VARCHAR(20) NOT NULL DEFAULT '', sid INTEGER NOT NULL DEFAULT 0,
  PRIMARY KEY (speriodyear, speriodmonth, sgroup, snum, sentryid));
CREATE TABLE abal (speriodyear INTEGER NOT NULL, speriodmonth INTEGER NOT NULL, sacctid VARCHAR(14) NOT NULL,
  sclsid VARCHAR(2) NOT NULL, sobjid VARCHAR(20) NOT NULL, scyid VARCHAR(3) NOT NULL, sbase INTEGER NOT NULL,
  sbegbal DECIMAL(18,4) NOT NULL DEFAULT 0, sdebit DECIMAL(18,4) NOT NULL DEFAULT 0, scredit DECIMAL(18,4) NOT NULL DEFAULT 0,
  sytddebit DECIMAL(18,4) NOT NULL DEFAULT 0, sytdcredit DECIMAL(18,4) NOT NULL DEFAULT 0, sendbal DECIMAL(18,4) NOT NULL DEFAULT 0,
  PRIMARY KEY (speriodyear, speriodmonth, sacctid, sclsid, sobjid, scyid, sbase));
CREATE TABLE abalqty (speriodyear INTEGER NOT NULL, speriodmonth INTEGER NOT NULL, sacctid VARCHAR(14) NOT NULL,
  sclsid VARCHAR(2) NOT NULL, sobjid VARCHAR(20) NOT NULL,
  sbegbal DECIMAL(18,4) NOT NULL DEFAULT 0, sdebit DECIMAL(18,4) NOT NULL DEFAULT 0, scredit DECIMAL(18,4) NOT NULL DEFAULT 0,
  sytddebit DECIMAL(18,4) NOT NULL DEFAULT 0, sytdcredit DECIMAL(18,4) NOT NULL DEFAULT 0, sendbal DECIMAL(18,4) NOT NULL DEFAULT 0,
  PRIMARY KEY (speriodyear, speriodmonth, sacctid, sclsid, sobjid));
CREATE TABLE acfitem (sid INTEGER NOT NULL PRIMARY KEY, scfitemid VARCHAR(20) NOT NULL, sisnew INTEGER NOT NULL DEFAULT 1);
CREATE TABLE abalinitcashflow (sid INTEGER NOT NULL PRIMARY KEY, samount DECIMAL(18,4) NOT NULL DEFAULT 0);
CREATE TABLE facard (sassetid VARCHAR(20) NOT NULL PRIMARY KEY);

-- sisnew 1 = 新会计准则 (templates assets/rpt/*（新会计准则）.rpt); soption: 210 flags, [200] '0' = no backup on exit.
INSERT INTO sysoption (sacctformat, spointformat, sdateformat, stimeformat, sbasecy, sstartyear, sstartmonth,
  scurrentyear, scurrentmonth, scompany, sisnew, sfinish, spver, soption, saddress, szip, sphone, sfax, shomepage,
  semail, scompanytype, slegalperson, stax, sindustry, sbank, scontact, shandphone, snote)
VALUES ('422222', '404242', 'yyyy-MM-dd', 'hh:mm:ss', 'RMB', 2026, 1, 2026, 3, '演示科技有限公司', 1, 1, 8.7,
  '000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000',
  '示例市示例路1号', '100000', '010-00000000', '010-00000001', 'www.example.com', 'demo@example.com', '有限责任公司',
  '王演示', '91000000000000000X', '批发业', '工商银行示例支行 6222000000000000', '李会计', '13800000000', '系统演示账套，数据均为虚构');

-- Admin (no password) holds every right; 出纳 (password 1234) lacks 2 VchDelete, 5 VchCheck, 160 Acct, 167 User, 170 SysOption.
INSERT INTO sysuser (sid, suser, spwd, sauth) VALUES
 (1, 'Admin', '', '11111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111'),
 (2, '出纳', '1234', '11011011111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111110111111011011111111111111111111111111111');
INSERT INTO syslog (sdate, suser, shostname, sipaddress, scontent, sstatus) VALUES
 ('2026-03-31 09:00:00', 'Admin', 'DemoPhone', '127.0.0.1', '登录系统', 1),
 ('2026-03-31 09:05:12', 'Admin', 'DemoPhone', '127.0.0.1', '凭证记账', 1),
 ('2026-03-31 10:20:40', '出纳', 'DemoPhone', '127.0.0.1', '登录系统', 1),
 ('2026-03-31 10:21:03', '出纳', 'DemoPhone', '127.0.0.1', '凭证审核：无此权限', 0);
INSERT INTO acy (scyid, scyname, soperate, sbegrate) VALUES ('RMB', '人民币', '*', 1), ('USD', '美元', '*', 7.1), ('*', '综合本位币', '*', 1);

-- Chart of accounts, code rule 4-2-2-2-2-2; sdc 'D' debit, 'C' credit.
INSERT INTO aacct (sacctid, sacctname, sparentid, sdetail, sdc, sclsid) VALUES
 ('1001', '库存现金', '', 1, 'D', ''), ('1002', '银行存款', '', 0, 'D', ''),
 ('100201', '人民币户', '1002', 0, 'D', ''), ('10020101', '工商银行', '100201', 1, 'D', ''),
 ('10020102', '建设银行', '100201', 1, 'D', ''), ('100202', '美元户', '1002', 1, 'D', ''),
 ('1122', '应收账款', '', 1, 'D', '01'), ('1405', '库存商品', '', 1, 'D', ''), ('1601', '固定资产', '', 1, 'D', ''),
 ('1602', '累计折旧', '', 1, 'C', ''), ('2202', '应付账款', '', 1, 'C', '01'), ('2211', '应付职工薪酬', '', 0, 'C', ''),
 ('221101', '工资', '2211', 1, 'C', ''), ('2221', '应交税费', '', 0, 'C', ''), ('222101', '应交增值税', '2221', 0, 'C', ''),
 ('22210101', '进项税额', '222101', 1, 'C', ''), ('22210102', '销项税额', '222101', 1, 'C', ''),
 ('4001', '实收资本', '', 1, 'C', ''), ('4103', '本年利润', '', 1, 'C', ''), ('6001', '主营业务收入', '', 1, 'C', '04'),
 ('6401', '主营业务成本', '', 1, 'D', ''), ('6602', '管理费用', '', 0, 'D', ''),
 ('660201', '工资', '6602', 1, 'D', '02'), ('660202', '折旧费', '6602', 1, 'D', ''), ('660203', '办公费', '6602', 1, 'D', '02');
UPDATE aacct SET sbank = 1 WHERE sacctid IN ('10020101', '10020102', '100202');
UPDATE aacct SET sforcy = 'USD' WHERE sacctid = '100202';
UPDATE aacct SET sqtyaux = 1 WHERE sacctid = '1405';
UPDATE aacct SET scustomer = 1 WHERE sclsid = '01';
UPDATE aacct SET sdepartment = 1 WHERE sclsid = '02';
INSERT INTO aacctspecial (sacctid) VALUES ('4103');

-- Object classes 01 往来单位, 02 部门, 04 产品 (generic); '*' rows are the class headers.
INSERT INTO acls (sclsid) VALUES ('01'), ('02'), ('04');
INSERT INTO aobj (sobjid, sobjname, sdetail, sclsid, sparentid) VALUES
 ('*', '往来单位', 0, '01', '*'), ('0101', '华北商贸有限公司', 1, '01', ''), ('0102', '东方电子有限公司', 1, '01', ''),
 ('0103', '远洋进出口公司', 1, '01', ''), ('*', '部门', 0, '02', '*'), ('0201', '行政部', 1, '02', ''),
 ('0202', '销售部', 1, '02', ''), ('*', '产品', 0, '04', '*'), ('0401', '笔记本电脑', 1, '04', ''), ('0402', '显示器', 1, '04', '');
INSERT INTO avchgroup (sgroup, sorder) VALUES ('收', 1), ('付', 2), ('转', 3);
-- Cash-flow items; avch.sid = +sid links a cash line to its item.
INSERT INTO acfitem (sid, scfitemid, sisnew) VALUES (1, 'CF01', 1), (2, 'CF04', 1), (3, 'CF05', 1), (4, 'CF07', 1), (5, 'CF08', 1), (6, 'CF09', 1);

-- Vouchers of 2026: headers (st 0 saved, 1 checked, 2 posted) and lines (o = object, cf = cash-flow item,
-- fcy = USD amount, q = quantity, sc/sno = settlement). Scratch tables w_* are dropped at the end.
CREATE TABLE w_vh (m INTEGER, g VARCHAR(4), n INTEGER, sn INTEGER, d VARCHAR(23), att INTEGER, st INTEGER, md VARCHAR(4));
CREATE TABLE w_vl (m INTEGER, g VARCHAR(4), n INTEGER, e INTEGER, x VARCHAR(100), a VARCHAR(14), dr DECIMAL(18,4),
  cr DECIMAL(18,4), o VARCHAR(20), cf INTEGER, fcy DECIMAL(18,4), q DECIMAL(18,4), sc VARCHAR(20), sno VARCHAR(40));
INSERT INTO w_vh VALUES
 (1, '收', 1, 1, '2026-01-05 00:00:00', 1, 2, ''), (1, '付', 1, 2, '2026-01-08 00:00:00', 2, 2, ''),
 (1, '付', 2, 3, '2026-01-12 00:00:00', 1, 2, ''), (1, '转', 1, 4, '2026-01-15 00:00:00', 2, 2, ''),
 (1, '转', 2, 5, '2026-01-20 00:00:00', 1, 2, ''), (1, '转', 3, 6, '2026-01-31 00:00:00', 1, 2, ''),
 (1, '转', 4, 7, '2026-01-31 00:00:00', 0, 2, 'PF'),
 (2, '收', 1, 1, '2026-02-03 00:00:00', 1, 2, ''), (2, '付', 1, 2, '2026-02-06 00:00:00', 1, 2, ''),
 (2, '转', 1, 3, '2026-02-10 00:00:00', 2, 2, ''), (2, '转', 2, 4, '2026-02-28 00:00:00', 1, 2, ''),
 (2, '付', 2, 5, '2026-02-28 00:00:00', 1, 2, ''), (2, '转', 3, 6, '2026-02-28 00:00:00', 0, 2, 'PR'),
 (2, '转', 4, 7, '2026-02-28 00:00:00', 1, 2, ''), (2, '转', 5, 8, '2026-02-28 00:00:00', 0, 2, 'PF'),
 (3, '收', 1, 1, '2026-03-05 00:00:00', 1, 2, ''), (3, '付', 1, 2, '2026-03-09 00:00:00', 1, 2, ''),
 (3, '转', 1, 3, '2026-03-16 00:00:00', 1, 2, ''), (3, '转', 2, 4, '2026-03-16 00:00:00', 1, 2, ''),
 (3, '转', 3, 5, '2026-03-31 00:00:00', 0, 1, 'PR'), (3, '转', 4, 6, '2026-03-31 00:00:00', 1, 0, '');
INSERT INTO w_vl VALUES
 (1, '收', 1, 1, '收到投资款', '10020101', 500000, 0, '', 6, 0, 0, '电汇', 'DH260105'),
 (1, '收', 1, 2, '收到投资款', '4001', 0, 500000, '', 0, 0, 0, '', ''),
 (1, '付', 1, 1, '购入办公设备', '1601', 60000, 0, '', 0, 0, 0, '', ''),
 (1, '付', 1, 2, '购入办公设备', '10020101', 0, 60000, '', 5, 0, 0, '转账支票', 'ZP0001'),
 (1, '付', 2, 1, '提取备用金', '1001', 10000, 0, '', 0, 0, 0, '', ''),
 (1, '付', 2, 2, '提取备用金', '10020101', 0, 10000, '', 0, 0, 0, '现金支票', 'XJ0001'),
 (1, '转', 1, 1, '购入笔记本电脑50台', '1405', 100000, 0, '', 0, 0, 50, '', ''),
 (1, '转', 1, 2, '购入笔记本电脑50台', '22210101', 13000, 0, '', 0, 0, 0, '', ''),
 (1, '转', 1, 3, '购入笔记本电脑50台', '2202', 0, 113000, '0102', 0, 0, 0, '', ''),
 (1, '转', 2, 1, '销售笔记本电脑', '1122', 67800, 0, '0101', 0, 0, 0, '', ''),
 (1, '转', 2, 2, '销售笔记本电脑', '6001', 0, 60000, '0401', 0, 0, 0, '', ''),
 (1, '转', 2, 3, '销售笔记本电脑', '22210102', 0, 7800, '', 0, 0, 0, '', ''),
 (1, '转', 3, 1, '结转销售成本', '6401', 40000, 0, '', 0, 0, 0, '', ''),
 (1, '转', 3, 2, '结转销售成本', '1405', 0, 40000, '', 0, 0, 20, '', ''),
 (1, '转', 4, 1, '结转损益', '6001', 60000, 0, '0401', 0, 0, 0, '', ''),
 (1, '转', 4, 2, '结转损益', '6401', 0, 40000, '', 0, 0, 0, '', ''),
 (1, '转', 4, 3, '结转损益', '4103', 0, 20000, '', 0, 0, 0, '', ''),
 (2, '收', 1, 1, '收回货款', '10020101', 67800, 0, '', 1, 0, 0, '电汇', 'DH260203'),
 (2, '收', 1, 2, '收回货款', '1122', 0, 67800, '0101', 0, 0, 0, '', ''),
 (2, '付', 1, 1, '支付货款', '2202', 113000, 0, '0102', 0, 0, 0, '', ''),
 (2, '付', 1, 2, '支付货款', '10020101', 0, 113000, '', 2, 0, 0, '转账支票', 'ZP0002'),
 (2, '转', 1, 1, '出口销售显示器', '1122', 35595, 0, '0103', 0, 0, 0, '', ''),
 (2, '转', 1, 2, '出口销售显示器', '6001', 0, 31500, '0402', 0, 0, 0, '', ''),
 (2, '转', 1, 3, '出口销售显示器', '22210102', 0, 4095, '', 0, 0, 0, '', ''),
 (2, '转', 2, 1, '计提工资', '660201', 20000, 0, '0201', 0, 0, 0, '', ''),
 (2, '转', 2, 2, '计提工资', '660201', 15000, 0, '0202', 0, 0, 0, '', ''),
 (2, '转', 2, 3, '计提工资', '221101', 0, 35000, '', 0, 0, 0, '', ''),
 (2, '付', 2, 1, '发放工资', '221101', 35000, 0, '', 0, 0, 0, '', ''),
 (2, '付', 2, 2, '发放工资', '10020101', 0, 35000, '', 3, 0, 0, '转账', 'ZZ0228'),
 (2, '转', 3, 1, '计提折旧', '660202', 1000, 0, '', 0, 0, 0, '', ''),
 (2, '转', 3, 2, '计提折旧', '1602', 0, 1000, '', 0, 0, 0, '', ''),
 (2, '转', 4, 1, '结转销售成本', '6401', 30000, 0, '', 0, 0, 0, '', ''),
 (2, '转', 4, 2, '结转销售成本', '1405', 0, 30000, '', 0, 0, 15, '', ''),
 (2, '转', 5, 1, '结转损益', '6001', 31500, 0, '0402', 0, 0, 0, '', ''),
 (2, '转', 5, 2, '结转损益', '4103', 34500, 0, '', 0, 0, 0, '', ''),
 (2, '转', 5, 3, '结转损益', '6401', 0, 30000, '', 0, 0, 0, '', ''),
 (2, '转', 5, 4, '结转损益', '660201', 0, 20000, '0201', 0, 0, 0, '', ''),
 (2, '转', 5, 5, '结转损益', '660201', 0, 15000, '0202', 0, 0, 0, '', ''),
 (2, '转', 5, 6, '结转损益', '660202', 0, 1000, '', 0, 0, 0, '', ''),
 (3, '收', 1, 1, '收到远洋进出口公司美元货款', '100202', 35595, 0, '', 1, 5000, 0, '电汇', 'DH260305'),
 (3, '收', 1, 2, '收到远洋进出口公司美元货款', '1122', 0, 35595, '0103', 0, 0, 0, '', ''),
 (3, '付', 1, 1, '购买办公用品', '660203', 1200, 0, '0201', 0, 0, 0, '', ''),
 (3, '付', 1, 2, '购买办公用品', '1001', 0, 1200, '', 4, 0, 0, '', ''),
 (3, '转', 1, 1, '销售笔记本电脑', '1122', 22600, 0, '0101', 0, 0, 0, '', ''),
 (3, '转', 1, 2, '销售笔记本电脑', '6001', 0, 20000, '0401', 0, 0, 0, '', ''),
 (3, '转', 1, 3, '销售笔记本电脑', '22210102', 0, 2600, '', 0, 0, 0, '', ''),
 (3, '转', 2, 1, '结转销售成本', '6401', 12000, 0, '', 0, 0, 0, '', ''),
 (3, '转', 2, 2, '结转销售成本', '1405', 0, 12000, '', 0, 0, 6, '', ''),
 (3, '转', 3, 1, '计提折旧', '660202', 1000, 0, '', 0, 0, 0, '', ''),
 (3, '转', 3, 2, '计提折旧', '1602', 0, 1000, '', 0, 0, 0, '', ''),
 (3, '转', 4, 1, '计提工资', '660201', 20000, 0, '0201', 0, 0, 0, '', ''),
 (3, '转', 4, 2, '计提工资', '660201', 15000, 0, '0202', 0, 0, 0, '', ''),
 (3, '转', 4, 3, '计提工资', '221101', 0, 35000, '', 0, 0, 0, '', '');
INSERT INTO avch (speriodyear, speriodmonth, sgroup, snum, sserialnum, sentryid, sdate, sexp, sacctid, stopacctid,
  sdebit, scredit, scyid, sexchrate, sfcyamt, sclsid, sobjid, scustid, sdeptid, sempid, ssettlecode, ssettleno,
  ssettledate, sqty, sprice, sattachment, spreparer, schecker, sposter, schecked, sposted, smodule, sid)
SELECT 2026, l.m, l.g, l.n, h.sn, l.e, h.d, l.x, l.a, SUBSTR(l.a, 1, 4), l.dr, l.cr,
  CASE WHEN l.fcy <> 0 THEN 'USD' ELSE 'RMB' END,
  CASE WHEN l.fcy <> 0 THEN ROUND((l.dr + l.cr) * 1.0 / l.fcy, 4) ELSE 1 END,
  CASE WHEN l.fcy <> 0 THEN l.fcy ELSE l.dr + l.cr END,
  CASE WHEN l.o <> '' AND SUBSTR(l.o, 1, 2) NOT IN ('01', '02', '03') THEN SUBSTR(l.o, 1, 2) ELSE '' END,
  CASE WHEN l.o <> '' AND SUBSTR(l.o, 1, 2) NOT IN ('01', '02', '03') THEN l.o ELSE '' END,
  CASE WHEN SUBSTR(l.o, 1, 2) = '01' THEN l.o ELSE '' END, CASE WHEN SUBSTR(l.o, 1, 2) = '02' THEN l.o ELSE '' END,
  CASE WHEN SUBSTR(l.o, 1, 2) = '03' THEN l.o ELSE '' END, l.sc, l.sno,
  CASE WHEN a.sbank = 1 THEN h.d ELSE '' END, l.q,
  CASE WHEN l.q <> 0 THEN ROUND((l.dr + l.cr) * 1.0 / l.q, 4) ELSE 0 END, h.att, '出纳',
  CASE WHEN h.st >= 1 THEN 'Admin' ELSE '' END, CASE WHEN h.st = 2 THEN 'Admin' ELSE '' END,
  CASE WHEN h.st >= 1 THEN 1 ELSE 0 END, CASE WHEN h.st = 2 THEN 1 ELSE 0 END, h.md, l.cf
FROM w_vl l JOIN w_vh h ON h.m = l.m AND h.g = l.g AND h.n = l.n JOIN aacct a ON a.sacctid = l.a;

-- Balances, all derived from the posted lines. w_l: each posted line once as account total ('*','*') and once
-- per object on it (class, object), then once more as class subtotal (class, '*'); f = currency amount, q = quantity.
CREATE TABLE w_l (y INTEGER, m INTEGER, a VARCHAR(14), c VARCHAR(2), o VARCHAR(20), cy VARCHAR(3), dr DECIMAL(18,4),
  cr DECIMAL(18,4), fd DECIMAL(18,4), fc DECIMAL(18,4), qd DECIMAL(18,4), qc DECIMAL(18,4));
INSERT INTO w_l SELECT y, m, a, c, o, cy, dr, cr, CASE WHEN dr <> 0 THEN f ELSE 0 END, CASE WHEN cr <> 0 THEN f ELSE 0 END,
  CASE WHEN dr <> 0 THEN q ELSE 0 END, CASE WHEN cr <> 0 THEN q ELSE 0 END FROM (
  SELECT speriodyear y, speriodmonth m, sacctid a, '*' c, '*' o, scyid cy, sdebit dr, scredit cr, sfcyamt f, sqty q, sposted p FROM avch
  UNION ALL SELECT speriodyear, speriodmonth, sacctid, '01', scustid, scyid, sdebit, scredit, sfcyamt, sqty, sposted FROM avch WHERE scustid <> ''
  UNION ALL SELECT speriodyear, speriodmonth, sacctid, '02', sdeptid, scyid, sdebit, scredit, sfcyamt, sqty, sposted FROM avch WHERE sdeptid <> ''
  UNION ALL SELECT speriodyear, speriodmonth, sacctid, '03', sempid, scyid, sdebit, scredit, sfcyamt, sqty, sposted FROM avch WHERE sempid <> ''
  UNION ALL SELECT speriodyear, speriodmonth, sacctid, sclsid, sobjid, scyid, sdebit, scredit, sfcyamt, sqty, sposted FROM avch WHERE sobjid <> ''
  ) t WHERE p = 1;
INSERT INTO w_l SELECT y, m, a, c, '*', cy, dr, cr, fd, fc, qd, qc FROM w_l WHERE o <> '*';
-- w_mv: monthly movements for every ancestor account (object rows stay on the detail account) in each currency
-- view: '*' base amounts, base currency, foreign sbase 1 = original amounts and sbase 0 = base amounts;
-- cy '#' = quantities (abalqty).
CREATE TABLE w_mv (y INTEGER, m INTEGER, a VARCHAR(14), c VARCHAR(2), o VARCHAR(20), cy VARCHAR(3), b INTEGER,
  dr DECIMAL(18,4), cr DECIMAL(18,4));
INSERT INTO w_mv SELECT y, m, a, c, o, cy, b, SUM(dr), SUM(cr) FROM (
  SELECT l.y, l.m, p.sacctid a, l.c, l.o, '*' cy, 1 b, l.dr, l.cr FROM w_l l JOIN aacct p
    ON SUBSTR(l.a, 1, LENGTH(p.sacctid)) = p.sacctid AND (l.c = '*' OR p.sacctid = l.a)
  UNION ALL SELECT l.y, l.m, p.sacctid, l.c, l.o, l.cy, 1, CASE WHEN l.cy = s.sbasecy THEN l.dr ELSE l.fd END,
    CASE WHEN l.cy = s.sbasecy THEN l.cr ELSE l.fc END FROM w_l l JOIN sysoption s ON 1 = 1 JOIN aacct p
    ON SUBSTR(l.a, 1, LENGTH(p.sacctid)) = p.sacctid AND (l.c = '*' OR p.sacctid = l.a)
  UNION ALL SELECT l.y, l.m, p.sacctid, l.c, l.o, l.cy, 0, l.dr, l.cr FROM w_l l JOIN sysoption s ON l.cy <> s.sbasecy
    JOIN aacct p ON SUBSTR(l.a, 1, LENGTH(p.sacctid)) = p.sacctid AND (l.c = '*' OR p.sacctid = l.a)
  UNION ALL SELECT l.y, l.m, p.sacctid, l.c, l.o, '#', 0, l.qd, l.qc FROM w_l l JOIN aacct p
    ON SUBSTR(l.a, 1, LENGTH(p.sacctid)) = p.sacctid AND (l.c = '*' OR p.sacctid = l.a) WHERE l.qd <> 0 OR l.qc <> 0
  ) t GROUP BY y, m, a, c, o, cy, b;
-- w_key: every moved key, plus an account-total row of every account in '*' and in the base currency.
CREATE TABLE w_key (a VARCHAR(14), c VARCHAR(2), o VARCHAR(20), cy VARCHAR(3), b INTEGER);
INSERT INTO w_key SELECT a, c, o, cy, b FROM w_mv UNION SELECT sacctid, '*', '*', '*', 1 FROM aacct
  UNION SELECT sacctid, '*', '*', sbasecy, 1 FROM aacct JOIN sysoption ON 1 = 1;
-- One row per key and month from the start to the current month (start and current year are the same):
-- sbegbal = movement before the month, sendbal = sbegbal + debit - credit, ytd = January to the month.
CREATE TABLE w_n (n INTEGER);
INSERT INTO w_n VALUES (1), (2), (3), (4), (5), (6), (7), (8), (9), (10), (11), (12);
CREATE TABLE w_bal (y INTEGER, m INTEGER, a VARCHAR(14), c VARCHAR(2), o VARCHAR(20), cy VARCHAR(3), b INTEGER,
  bb DECIMAL(18,4), dr DECIMAL(18,4), cr DECIMAL(18,4), yd DECIMAL(18,4), yc DECIMAL(18,4), eb DECIMAL(18,4));
INSERT INTO w_bal SELECT s.scurrentyear, n.n, k.a, k.c, k.o, k.cy, k.b,
  ROUND(COALESCE(SUM(CASE WHEN v.m < n.n THEN v.dr - v.cr END), 0), 4),
  ROUND(COALESCE(SUM(CASE WHEN v.m = n.n THEN v.dr END), 0), 4), ROUND(COALESCE(SUM(CASE WHEN v.m = n.n THEN v.cr END), 0), 4),
  ROUND(COALESCE(SUM(CASE WHEN v.m <= n.n THEN v.dr END), 0), 4), ROUND(COALESCE(SUM(CASE WHEN v.m <= n.n THEN v.cr END), 0), 4),
  ROUND(COALESCE(SUM(CASE WHEN v.m <= n.n THEN v.dr - v.cr END), 0), 4)
FROM w_n n JOIN sysoption s ON n.n >= s.sstartmonth AND n.n <= s.scurrentmonth JOIN w_key k ON 1 = 1
  LEFT JOIN w_mv v ON v.y = s.scurrentyear AND v.a = k.a AND v.c = k.c AND v.o = k.o AND v.cy = k.cy AND v.b = k.b
GROUP BY s.scurrentyear, n.n, k.a, k.c, k.o, k.cy, k.b;
INSERT INTO abal (speriodyear, speriodmonth, sacctid, sclsid, sobjid, scyid, sbase, sbegbal, sdebit, scredit, sytddebit, sytdcredit, sendbal)
  SELECT y, m, a, c, o, cy, b, bb, dr, cr, yd, yc, eb FROM w_bal WHERE cy <> '#';
INSERT INTO abalqty (speriodyear, speriodmonth, sacctid, sclsid, sobjid, sbegbal, sdebit, scredit, sytddebit, sytdcredit, sendbal)
  SELECT y, m, a, c, o, bb, dr, cr, yd, yc, eb FROM w_bal WHERE cy = '#';
DROP TABLE w_vh;
DROP TABLE w_vl;
DROP TABLE w_l;
DROP TABLE w_mv;
DROP TABLE w_key;
DROP TABLE w_n;
DROP TABLE w_bal;
