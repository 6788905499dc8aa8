/*
 * Carries the user id that role queries filter on.
 */
package com.galnonor.kzzx.vo;

public class UserRoleCondition {

    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
