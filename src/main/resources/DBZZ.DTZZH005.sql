-- The VIP list read by com.garvario.common.vip.VIPMod through the DataSource "jdbc/default".
CREATE SCHEMA DBZZ;

CREATE TABLE DBZZ.DTZZH005 (
    USER_ID   VARCHAR(20) NOT NULL PRIMARY KEY,
    USER_NAME VARCHAR(60),
    VIP_TYPE  VARCHAR(10),
    VIP_LEVEL INTEGER
);
