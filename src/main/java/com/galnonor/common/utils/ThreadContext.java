/*
 * Per-thread state for the current request: locale, a message list and the reply, with the reply
 * created on first access.
 */
package com.galnonor.common.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 线程上下文：语言、消息和本次请求的返回数据
 */
public class ThreadContext {

    public static final ThreadLocal<Locale> local = new ThreadLocal<>();

    public static final ThreadLocal<List<String>> messages = ThreadLocal.withInitial(ArrayList::new);

    private static final ThreadLocal<ReturnData> returnData = ThreadLocal.withInitial(ReturnData::new);

    public static ReturnData getReturnData() {
        // Never null: each thread gets a fresh reply the first time, and again after clean.
        return returnData.get();
    }

    /**
     * Removes the locale and the reply but not messages, so on a reused pooled thread the message
     * list carries over.
     */
    public static void clean() {
        local.remove();
        returnData.remove();
    }
}
