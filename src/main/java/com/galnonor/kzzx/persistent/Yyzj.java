/*
 * One YYZJ application-component row mapped through FieldMeta with YYZJ_ZJID as key. YyzjDaoImpl
 * writes reg and selects, deletes or prunes rows by zjid.
 */
package com.galnonor.kzzx.persistent;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;

/**
 * 应用组件（YYZJ）
 */
public class Yyzj extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @FieldMeta(caption = "组件号", fieldName = "YYZJ_ZJID", primaryKey = true)
    private String zjid;

    @FieldMeta(caption = "组件名称", fieldName = "YYZJ_ZJMC")
    private String zjmc;

    @FieldMeta(caption = "助记码", fieldName = "YYZJ_ZJM")
    private String zjm;

    @FieldMeta(caption = "版本", fieldName = "YYZJ_VERSION")
    private String version;

    /**
     * YyzjDaoImpl.register writes 'Y' here and unRegister writes 'N'.
     */
    @FieldMeta(caption = "注册标志", fieldName = "YYZJ_REG")
    private String reg;

    public String getZjid() {
        return zjid;
    }

    public void setZjid(String zjid) {
        this.zjid = zjid;
    }

    public String getZjmc() {
        return zjmc;
    }

    public void setZjmc(String zjmc) {
        this.zjmc = zjmc;
    }

    public String getZjm() {
        return zjm;
    }

    public void setZjm(String zjm) {
        this.zjm = zjm;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReg() {
        return reg;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }
}
