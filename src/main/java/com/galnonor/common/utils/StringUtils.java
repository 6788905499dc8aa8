/*
 * Extends commons-lang3 StringUtils with a random UUID written as 32 hex characters without
 * dashes.
 */
package com.galnonor.common.utils;

import java.util.UUID;

public class StringUtils extends org.apache.commons.lang3.StringUtils {

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
