/*
 * Workflow definition entity for GavelSql. The table name WFDEF comes from the prefix of its first
 * annotated column, and WFDEF_WFID is the key used by key lookups and updates. The inherited flag
 * maps to no column.
 */
package com.galnonor.common.wf.persistent;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;

/**
 * 工作流定义（WFDEF）
 */
public class Wfdef extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Must remain the first FieldMeta field with the WFDEF_ prefix, since the table name is
     * derived from it.
     */
    @FieldMeta(caption = "流程号", fieldName = "WFDEF_WFID", primaryKey = true)
    private String wfid;

    @FieldMeta(caption = "流程名称", fieldName = "WFDEF_WFNAME")
    private String wfname;

    @FieldMeta(caption = "说明", fieldName = "WFDEF_SM")
    private String sm;

    @FieldMeta(caption = "内容", fieldName = "WFDEF_CONTENT")
    private String content;

    /**
     * Holds a module id as a plain column; nothing here ties it to a loaded Module.
     */
    @FieldMeta(caption = "模块号", fieldName = "WFDEF_MKID")
    private String mkid;

    /**
     * Stored as one text column; any list structure inside it is not parsed here.
     */
    @FieldMeta(caption = "状态列表", fieldName = "WFDEF_ZTLIST")
    private String ztlist;

    public String getWfid() {
        return wfid;
    }

    public void setWfid(String wfid) {
        this.wfid = wfid;
    }

    public String getWfname() {
        return wfname;
    }

    public void setWfname(String wfname) {
        this.wfname = wfname;
    }

    public String getSm() {
        return sm;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMkid() {
        return mkid;
    }

    public void setMkid(String mkid) {
        this.mkid = mkid;
    }

    public String getZtlist() {
        return ztlist;
    }

    public void setZtlist(String ztlist) {
        this.ztlist = ztlist;
    }
}
