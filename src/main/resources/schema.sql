create table YYZJ (YYZJ_ZJID varchar(50) primary key, YYZJ_ZJMC varchar(100), YYZJ_ZJM varchar(50), YYZJ_VERSION varchar(20), YYZJ_REG varchar(1));
create table YYMK (YYMK_MKID varchar(50) primary key, YYMK_MKMC varchar(100), YYMK_FMKID varchar(50), YYMK_URL varchar(200), YYMK_FLID varchar(10),
    YYMK_ZJM varchar(50), YYMK_ZJID varchar(50), YYMK_PAGE varchar(200), YYMK_GNLX varchar(10), YYMK_POSITION int, YYMK_ZDY varchar(1), YYMK_TYBZ varchar(1));
create table MENUS (MENUS_MKID varchar(50) primary key, MENUS_FMKID varchar(50), MENUS_NAME varchar(100), MENUS_TYPE varchar(10), MENUS_POSITION int,
    MENUS_ICON varchar(200), MENUS_ZDY varchar(1), MENUS_TYBZ varchar(1));
create table MKCZ (MKCZ_MKID varchar(50), MKCZ_CZID varchar(50), MKCZ_CZMC varchar(100), MKCZ_VALUE varchar(100), primary key (MKCZ_MKID, MKCZ_CZID));
create table XTCS (XTCS_CSID varchar(50), XTCS_ZJID varchar(50), XTCS_CSLX varchar(10), XTCS_CSMC varchar(100), XTCS_CSSM varchar(500),
    XTCS_QSZ varchar(500), XTCS_QSZSM varchar(500), XTCS_ZY varchar(10), XTCS_ZLX varchar(10), primary key (XTCS_CSID, XTCS_ZJID));
create table PRINTCONF (PRINTCONF_MKID varchar(50), PRINTCONF_DEFTYPE varchar(50), PRINTCONF_ENTITY varchar(100), PRINTCONF_TYPE varchar(50),
    PRINTCONF_URL varchar(200), primary key (PRINTCONF_MKID, PRINTCONF_DEFTYPE, PRINTCONF_ENTITY));
create table WFDEF (WFDEF_WFID varchar(50) primary key, WFDEF_WFNAME varchar(100), WFDEF_SM varchar(200), WFDEF_CONTENT varchar(8000),
    WFDEF_MKID varchar(50), WFDEF_ZTLIST varchar(500));
create table CYGN (CYGN_MKID varchar(50), CYGN_COUNT int);
create table XTYH (XTYH_USERID varchar(50) primary key, XTYH_USERNAME varchar(100), XTYH_PASSWORD varchar(100), XTYH_SUPERUSER varchar(1),
    XTYH_BMID varchar(50), XTYH_EMAIL varchar(100), XTYH_TYBZ varchar(1));
create table YHJS (YHJS_USERID varchar(50), YHJS_ROLEID varchar(50));
create table YHQX (YHQX_USERID varchar(50), YHQX_MKID varchar(50));
create table MESSAGE (MESSAGE_ID varchar(50) primary key, MESSAGE_TYPE varchar(20), MESSAGE_USERID varchar(50), MESSAGE_TITLE varchar(200),
    MESSAGE_BODY varchar(4000), MESSAGE_EVENTID varchar(50), MESSAGE_CJRID varchar(50), MESSAGE_CJR varchar(100), MESSAGE_CJSJ datetime);
