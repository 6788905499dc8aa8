/*
 * One XTYH user row mapped through FieldMeta, with XTYH_USERID as key. Fields are filled by column
 * label through SqlMap.query, and null columns leave fields null. The string superuser column is
 * separate from the boolean that Subject takes.
 */
package com.galnonor.kzzx.persistent;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;

/**
 * 用户（XTYH）
 */
public class User extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @FieldMeta(caption = "用户号", fieldName = "XTYH_USERID", primaryKey = true)
    private String userid;

    @FieldMeta(caption = "用户名", fieldName = "XTYH_USERNAME")
    private String username;

    /**
     * Holds the column value exactly as read; this class does no encoding.
     */
    @FieldMeta(caption = "密码", fieldName = "XTYH_PASSWORD")
    private String password;

    /**
     * A String column, whereas Subject.getSubject expects a boolean, so callers convert it
     * themselves.
     */
    @FieldMeta(caption = "超级用户", fieldName = "XTYH_SUPERUSER")
    private String superuser;

    @FieldMeta(caption = "部门", fieldName = "XTYH_BMID")
    private String bmid;

    @FieldMeta(caption = "邮箱", fieldName = "XTYH_EMAIL")
    private String email;

    @FieldMeta(caption = "停用标志", fieldName = "XTYH_TYBZ")
    private String tybz;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSuperuser() {
        return superuser;
    }

    public void setSuperuser(String superuser) {
        this.superuser = superuser;
    }

    public String getBmid() {
        return bmid;
    }

    public void setBmid(String bmid) {
        this.bmid = bmid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTybz() {
        return tybz;
    }

    public void setTybz(String tybz) {
        this.tybz = tybz;
    }
}
