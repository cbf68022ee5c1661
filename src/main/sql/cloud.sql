-- Server side of the cloud mode (MariaDB/MySQL), loaded by `mysql -uroot` after the account sets' databases
-- have been created and loaded with sample.sql (see .ci/mariadb).
-- The app connects as root to the `mysql` database, where it reads sssqlmangr (the cloud account sets and
-- their owners) and keeps processlist (its own copy of the sessions; stype 1 = held exclusively).
CREATE TABLE IF NOT EXISTS mysql.processlist (sid BIGINT NOT NULL, suser VARCHAR(128) NOT NULL DEFAULT '',
  shost VARCHAR(255) NOT NULL DEFAULT '', sdb VARCHAR(64), scommand VARCHAR(16), stime INT, sstate VARCHAR(64),
  stype INT NOT NULL DEFAULT 0);
CREATE TABLE IF NOT EXISTS mysql.sssqlmangr (sdbid INT NOT NULL PRIMARY KEY, sname VARCHAR(100) NOT NULL,
  sdbtype VARCHAR(10) NOT NULL DEFAULT 'ACC', susername VARCHAR(50) NOT NULL, spassword VARCHAR(50) NOT NULL DEFAULT '',
  sdbname VARCHAR(64) NOT NULL, sexpiredate VARCHAR(19) NOT NULL);
DELETE FROM mysql.sssqlmangr;
INSERT INTO mysql.sssqlmangr (sdbid, sname, sdbtype, susername, spassword, sdbname, sexpiredate) VALUES
  (1, '云演示账套', 'ACC', 'demo', 'demo123', 'acc_demo', '2099-12-31 00:00:00'),
  (2, '到期账套', 'ACC', 'demo', 'demo123', 'acc_expired', '2020-12-31 00:00:00'),
  (3, '他人账套', 'ACC', 'other', 'other123', 'acc_other', '2099-12-31 00:00:00');
