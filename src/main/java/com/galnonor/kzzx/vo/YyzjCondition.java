/*
 * Carries a component id as a query condition.
 */
package com.galnonor.kzzx.vo;

public class YyzjCondition {

    private String zjid;

    public String getZjid() {
        return zjid;
    }

    public void setZjid(String zjid) {
        this.zjid = zjid;
    }
}
