-- 超级用户 ADMIN，密码 admin123（PasswordDesign.passwordMD5("ADMIN", "admin123")）
insert into XTYH (XTYH_USERID, XTYH_USERNAME, XTYH_PASSWORD, XTYH_SUPERUSER, XTYH_TYBZ) values ('ADMIN', '系统管理员', 'b646296ba100281c9d8f2e6e37a617aa', 'Y', 'N');
