/*
 * Collects one request's reply: a success flag, a message, an optional redirect, keyed data and a
 * plain list.
 */
package com.galnonor.common.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 返回客户端的JSON数据
 */
public class ReturnData {

    /**
     * Starts as success; only setReturnMessage or setSuccess(false) turns it to failure.
     */
    private boolean success = true;

    private String message;

    private String redirect;

    /**
     * LinkedHashMap keeps keys in insertion order, and adding an existing key replaces its value
     * but keeps its place.
     */
    private Map<String, Object> data = new LinkedHashMap<>();

    private List<Object> list = new ArrayList<>();

    public void add(String key, Object value) {
        data.put(key, value);
    }

    public void add(Object value) {
        list.add(value);
    }

    /**
     * 失败并返回消息
     */
    public void setReturnMessage(String message) {
        // Unlike setMessage, this also marks the reply as failed, so setting a message this way
        // can never signal success.
        this.success = false;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public List<Object> getList() {
        return list;
    }
}
