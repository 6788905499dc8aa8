/*
 * One MKCZ row, mapped column by column through FieldMeta. The key is the pair of module id and
 * operation id, so one module holds many operations. MkczDaoImpl deletes these rows by module and
 * operation id.
 */
package com.galnonor.kzzx.persistent;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;

/**
 * 模块操作（MKCZ）
 */
public class Mkcz extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @FieldMeta(caption = "模块号", fieldName = "MKCZ_MKID", primaryKey = true)
    private String mkid;

    /**
     * Second key part, compared by MkczDaoImpl when pruning.
     */
    @FieldMeta(caption = "操作号", fieldName = "MKCZ_CZID", primaryKey = true)
    private String czid;

    @FieldMeta(caption = "操作名称", fieldName = "MKCZ_CZMC")
    private String czmc;

    @FieldMeta(caption = "值", fieldName = "MKCZ_VALUE")
    private String value;

    public String getMkid() {
        return mkid;
    }

    public void setMkid(String mkid) {
        this.mkid = mkid;
    }

    public String getCzid() {
        return czid;
    }

    public void setCzid(String czid) {
        this.czid = czid;
    }

    public String getCzmc() {
        return czmc;
    }

    public void setCzmc(String czmc) {
        this.czmc = czmc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
