/*
 * Works out a client address from a servlet request, preferring the proxy header over the socket's
 * remote address.
 */
package com.galnonor.common.utils;

import javax.servlet.http.HttpServletRequest;

public class NetTools {

    /**
     * X-Forwarded-For 中的第一个地址，否则为远程地址
     */
    public static String getClientIp(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        if (forwarded != null && forwarded.trim().length() > 0) {
            return forwarded.split(",")[0].trim();
        }
        return request.getRemoteAddr();
    }
}
