/*
 * Builds a parameterised SQL condition that excludes the given values. For example, three values
 * give "field not in (?, ?, ?)", with the array bound to those three marks in order.
 */
package com.galnonor.persistence.sql;

import java.util.Collections;

public class SqlUtil {

    /**
     * field not in (?, ...)，值作为参数；没有值时返回恒真条件
     */
    public static SqlMap getWhereNotEqualSql(String field, Object[] values) {
        if (values == null || values.length == 0) {
            return new SqlMap().append("1 = 1");
        }
        String marks = String.join(", ", Collections.nCopies(values.length, "?"));
        return new SqlMap().append(field + " not in (" + marks + ")", values);
    }
}
