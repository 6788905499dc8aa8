/*
 * Holds one role id read from an aliased column.
 */
package com.galnonor.kzzx.vo;

public class UserRoleVO {

    private String roleid;

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }
}
