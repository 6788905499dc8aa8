/*
 * One XTCS parameter row mapped through FieldMeta. The key pairs a parameter id with a component
 * id, so the same parameter id can appear once per component. All values are strings, including
 * the one in XTCS_QSZ, and SqlMap turns any non-null column value into text with toString.
 */
package com.galnonor.kzzx.persistent;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;

/**
 * 系统参数（XTCS）
 */
public class Xtcs extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @FieldMeta(caption = "参数号", fieldName = "XTCS_CSID", primaryKey = true)
    private String csid;

    /**
     * Second key column; rows are unique only by csid and zjid together.
     */
    @FieldMeta(caption = "组件号", fieldName = "XTCS_ZJID", primaryKey = true)
    private String zjid;

    @FieldMeta(caption = "参数类型", fieldName = "XTCS_CSLX")
    private String cslx;

    @FieldMeta(caption = "参数名称", fieldName = "XTCS_CSMC")
    private String csmc;

    @FieldMeta(caption = "参数说明", fieldName = "XTCS_CSSM")
    private String cssm;

    /**
     * A number stored here arrives as its toString text through SqlMap.
     */
    @FieldMeta(caption = "取值", fieldName = "XTCS_QSZ")
    private String qsz;

    @FieldMeta(caption = "取值说明", fieldName = "XTCS_QSZSM")
    private String qszsm;

    @FieldMeta(caption = "作用域", fieldName = "XTCS_ZY")
    private String zy;

    @FieldMeta(caption = "子类型", fieldName = "XTCS_ZLX")
    private String zlx;

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public String getZjid() {
        return zjid;
    }

    public void setZjid(String zjid) {
        this.zjid = zjid;
    }

    public String getCslx() {
        return cslx;
    }

    public void setCslx(String cslx) {
        this.cslx = cslx;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }

    public String getCssm() {
        return cssm;
    }

    public void setCssm(String cssm) {
        this.cssm = cssm;
    }

    public String getQsz() {
        return qsz;
    }

    public void setQsz(String qsz) {
        this.qsz = qsz;
    }

    public String getQszsm() {
        return qszsm;
    }

    public void setQszsm(String qszsm) {
        this.qszsm = qszsm;
    }

    public String getZy() {
        return zy;
    }

    public void setZy(String zy) {
        this.zy = zy;
    }

    public String getZlx() {
        return zlx;
    }

    public void setZlx(String zlx) {
        this.zlx = zlx;
    }
}
