/*
 * One YHQX row pairing a user with a module. Subject.isAuthorizated treats any such row as a
 * denial for that module's tag, and YhqxServiceImpl lists the rows for a user.
 */
package com.galnonor.kzzx.persistent;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;

/**
 * 用户权限：所列模块不对该用户开放（YHQX）
 */
public class Yhqx extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Neither field is marked primaryKey.
     */
    @FieldMeta(caption = "用户号", fieldName = "YHQX_USERID")
    private String userid;

    @FieldMeta(caption = "模块号", fieldName = "YHQX_MKID")
    private String mkid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMkid() {
        return mkid;
    }

    public void setMkid(String mkid) {
        this.mkid = mkid;
    }
}
