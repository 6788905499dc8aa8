/*
 * Builds and checks password digests: an MD5 hex of the upper-cased user id joined to the
 * password, compared against a stored value.
 */
package com.galnonor.common.utils;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

public class PasswordDesign {

    /**
     * 大写的用户号加密码的MD5
     */
    public static String passwordMD5(String userid, String pwd) {
        // Upper-casing uses the default locale, so "ab" and "AB" hash alike. A null userid throws
        // NullPointerException.
        return DigestUtils.md5DigestAsHex((userid.toUpperCase() + pwd).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 密码与存储值相同，或其MD5与存储值相同
     */
    public static boolean verify(String userid, String password, String stored) {
        // Accepts either a stored plain password or a stored digest. A null password, or a null
        // stored value, always fails.
        return password != null && (password.equals(stored) || passwordMD5(userid, password).equals(stored));
    }
}
