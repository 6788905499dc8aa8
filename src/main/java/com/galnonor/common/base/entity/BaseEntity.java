/*
 * Base for persistent entities, carrying a state flag that maps to no column: new objects start as
 * insert, and a flag of U marks an update.
 */
package com.galnonor.common.base.entity;

import java.io.Serializable;

/**
 * 实体基类：flag 为 "I" 表示新增，"U" 表示已从数据库读取；flag 不是数据库列
 */
public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum DataState {
        Insert, Update
    }

    private String flag = "I";

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public DataState getDataState() {
        // Compared ignoring case, so "u" also means Update; a null or any other flag falls back to
        // Insert.
        return "U".equalsIgnoreCase(flag) ? DataState.Update : DataState.Insert;
    }
}
