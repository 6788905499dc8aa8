/*
 * One MENUS row as filled by SqlMap.query. Each field's FieldMeta.fieldName is the column label it
 * is read from, and MENUS_MKID is the primary key. Rows loaded by query get flag "U" through
 * BaseEntity.
 */
package com.galnonor.kzzx.persistent;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;

/**
 * 菜单（MENUS）
 */
public class Menus extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @FieldMeta(caption = "模块号", fieldName = "MENUS_MKID", primaryKey = true)
    private String mkid;

    /**
     * Holds another module id according to its caption, which lets menus form a tree keyed by
     * mkid.
     */
    @FieldMeta(caption = "父模块号", fieldName = "MENUS_FMKID")
    private String fmkid;

    @FieldMeta(caption = "菜单名称", fieldName = "MENUS_NAME")
    private String name;

    @FieldMeta(caption = "类型", fieldName = "MENUS_TYPE")
    private String type;

    /**
     * A numeric column reaches this field through SqlMap's intValue conversion, so 2.9 becomes 2;
     * a null column leaves it null.
     */
    @FieldMeta(caption = "位置", fieldName = "MENUS_POSITION")
    private Integer position;

    @FieldMeta(caption = "图标", fieldName = "MENUS_ICON")
    private String icon;

    @FieldMeta(caption = "自定义", fieldName = "MENUS_ZDY")
    private String zdy;

    /**
     * Stored as read from MENUS_TYBZ; this class assigns no values to it.
     */
    @FieldMeta(caption = "停用标志", fieldName = "MENUS_TYBZ")
    private String tybz;

    public String getMkid() {
        return mkid;
    }

    public void setMkid(String mkid) {
        this.mkid = mkid;
    }

    public String getFmkid() {
        return fmkid;
    }

    public void setFmkid(String fmkid) {
        this.fmkid = fmkid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getZdy() {
        return zdy;
    }

    public void setZdy(String zdy) {
        this.zdy = zdy;
    }

    public String getTybz() {
        return tybz;
    }

    public void setTybz(String tybz) {
        this.tybz = tybz;
    }
}
