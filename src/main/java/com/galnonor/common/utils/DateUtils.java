/*
 * Returns the current moment as a new Date on every call.
 */
package com.galnonor.common.utils;

import java.util.Date;

public class DateUtils {

    public static Date getDateTime() {
        return new Date();
    }
}
