/*
 * Contract for system parameter lookup, the configured application name, and select-statement
 * checking.
 */
package com.galnonor.common.business.service;

public interface CommonService {

    /**
     * 系统参数的值（XTCS_QSZ）
     */
    String getStringOptionValue(String csid);

    String getApplicationName();

    /**
     * 只允许一条可执行的select语句，否则返回失败及原因
     */
    void checkSelectSql(String sql);
}
