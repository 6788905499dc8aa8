/*
 * Extends Yymk with five extra properties, each tagged with FieldMeta to tie the Java field to a
 * named column and a display caption.
 */
package com.galnonor.framework.vo;

import com.galnonor.kzzx.persistent.Yymk;
import com.galnonor.persistence.annotation.FieldMeta;

/**
 * 派生vo
 */
public class MenuVO extends Yymk {
	
	/**
	 * Fixes the version used by Java serialization when instances of this subclass are serialized.
	 */
	private static final long serialVersionUID = 1L;

	@FieldMeta(caption = "组件助记码", fieldName = "YYZJ_ZJM")
	private String yyzjzjm;

	@FieldMeta(caption = "父模块名称", fieldName = "YYMK_FMKMC")
	private String fmkmc;
	
	@FieldMeta(caption = "功能类型", fieldName = "MENUS_TYPE")
	private String menusType;

	/**
	 * A primitive int, so an unset value reads as 0 rather than null, unlike the String
	 * properties.
	 */
	@FieldMeta(caption = "菜单位置", fieldName = "MENUS_POSITION")
	private int menusPosition;
	
	@FieldMeta(caption = "菜单图片", fieldName = "MENUS_ICON")
	private String icon;

	public String getYyzjzjm() {
		return yyzjzjm;
	}

	public void setYyzjzjm(String yyzjzjm) {
		this.yyzjzjm = yyzjzjm;
	}

	public String getFmkmc() {
		return fmkmc;
	}

	public void setFmkmc(String fmkmc) {
		this.fmkmc = fmkmc;
	}
	
	public String getMenusType() {
		return menusType;
	}

	public void setMenusType(String menusType) {
		this.menusType = menusType;
	}

	public int getMenusPosition() {
		return menusPosition;
	}

	public void setMenusPosition(int menusPosition) {
		this.menusPosition = menusPosition;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
