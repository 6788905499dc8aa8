/*
 * Holds a component id for display.
 */
package com.galnonor.kzzx.vo;

public class YyzjVO {

    private String zjid;

    public String getZjid() {
        return zjid;
    }

    public void setZjid(String zjid) {
        this.zjid = zjid;
    }
}
