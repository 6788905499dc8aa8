/*
 * Process-wide concurrent registry from URL pattern to module id. put replaces any earlier tag for
 * the same pattern, and get returns null for an unknown pattern.
 */
package com.galnonor.common.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * URL模式 -> 守卫它的模块号
 */
public class ResourceTags {

    private static final Map<String, String> tags = new ConcurrentHashMap<>();

    public static void put(String pattern, String tag) {
        tags.put(pattern, tag);
    }

    public static String get(String pattern) {
        return tags.get(pattern);
    }
}
