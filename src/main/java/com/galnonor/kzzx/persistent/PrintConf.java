/*
 * One PRINTCONF row mapped through FieldMeta. Its key has three parts, module id, definition type
 * and entity, so a module may hold several print settings. The remaining columns, type and url,
 * are plain values filled by SqlMap.query.
 */
package com.galnonor.kzzx.persistent;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;

/**
 * 打印配置（PRINTCONF）
 */
public class PrintConf extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @FieldMeta(caption = "模块号", fieldName = "PRINTCONF_MKID", primaryKey = true)
    private String mkid;

    @FieldMeta(caption = "定义类型", fieldName = "PRINTCONF_DEFTYPE", primaryKey = true)
    private String deftype;

    /**
     * Third key column; all three key fields together identify a row.
     */
    @FieldMeta(caption = "实体", fieldName = "PRINTCONF_ENTITY", primaryKey = true)
    private String entity;

    @FieldMeta(caption = "类型", fieldName = "PRINTCONF_TYPE")
    private String type;

    @FieldMeta(caption = "地址", fieldName = "PRINTCONF_URL")
    private String url;

    public String getMkid() {
        return mkid;
    }

    public void setMkid(String mkid) {
        this.mkid = mkid;
    }

    public String getDeftype() {
        return deftype;
    }

    public void setDeftype(String deftype) {
        this.deftype = deftype;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
