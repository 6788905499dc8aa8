/*
 * Gate whose check always throws IllegalStateException, whatever path is given.
 */
package com.galnonor.kzzx.utils;

/**
 * 软件许可校验。本程序不含许可，也不生成许可：每个路径都拒绝。
 */
public class LicenseValidator {

    public static void check(String path) {
        throw new IllegalStateException("软件未注册");
    }
}
