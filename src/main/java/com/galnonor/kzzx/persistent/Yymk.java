/*
 * One YYMK application-module row mapped through FieldMeta with YYMK_MKID as key. Modules link to
 * a parent through fmkid, which YymkDaoImpl.queryChild reads, and to a component through zjid,
 * which YyzjDaoImpl uses to delete or prune a component's modules. The remaining fields are plain
 * values filled by SqlMap.query, and null columns leave them null.
 */
package com.galnonor.kzzx.persistent;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;

/**
 * 应用模块（YYMK）
 */
public class Yymk extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @FieldMeta(caption = "模块号", fieldName = "YYMK_MKID", primaryKey = true)
    private String mkid;

    @FieldMeta(caption = "模块名称", fieldName = "YYMK_MKMC")
    private String mkmc;

    /**
     * Direct parent link; queryChild finds the rows whose parent equals a given mkid.
     */
    @FieldMeta(caption = "父模块号", fieldName = "YYMK_FMKID")
    private String fmkid;

    @FieldMeta(caption = "地址", fieldName = "YYMK_URL")
    private String url;

    @FieldMeta(caption = "分类", fieldName = "YYMK_FLID")
    private String flid;

    @FieldMeta(caption = "助记码", fieldName = "YYMK_ZJM")
    private String zjm;

    /**
     * Owning component; unInstall and deleteNotExistsModules select modules by this column.
     */
    @FieldMeta(caption = "组件号", fieldName = "YYMK_ZJID")
    private String zjid;

    @FieldMeta(caption = "页面", fieldName = "YYMK_PAGE")
    private String page;

    @FieldMeta(caption = "功能类型", fieldName = "YYMK_GNLX")
    private String gnlx;

    /**
     * Filled by intValue from any numeric column, so fractions are dropped.
     */
    @FieldMeta(caption = "位置", fieldName = "YYMK_POSITION")
    private Integer position;

    @FieldMeta(caption = "自定义", fieldName = "YYMK_ZDY")
    private String zdy;

    @FieldMeta(caption = "停用标志", fieldName = "YYMK_TYBZ")
    private String tybz;

    public String getMkid() {
        return mkid;
    }

    public void setMkid(String mkid) {
        this.mkid = mkid;
    }

    public String getMkmc() {
        return mkmc;
    }

    public void setMkmc(String mkmc) {
        this.mkmc = mkmc;
    }

    public String getFmkid() {
        return fmkid;
    }

    public void setFmkid(String fmkid) {
        this.fmkid = fmkid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFlid() {
        return flid;
    }

    public void setFlid(String flid) {
        this.flid = flid;
    }

    public String getZjm() {
        return zjm;
    }

    public void setZjm(String zjm) {
        this.zjm = zjm;
    }

    public String getZjid() {
        return zjid;
    }

    public void setZjid(String zjid) {
        this.zjid = zjid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getGnlx() {
        return gnlx;
    }

    public void setGnlx(String gnlx) {
        this.gnlx = gnlx;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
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
