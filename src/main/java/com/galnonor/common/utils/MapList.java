/*
 * String-keyed HashMap whose getString returns the value's toString, or null for a missing or null
 * entry.
 */
package com.galnonor.common.utils;

import java.util.HashMap;

public class MapList extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }
}
