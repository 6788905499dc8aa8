/*
 * Thin fastjson adapters that bind a JSON object to a class, or parse JSON array text into a typed
 * list.
 */
package com.galnonor.common.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class DataConvert {

    public static <T> T getCondition(JSONObject params, Class<T> clazz) {
        return params.toJavaObject(clazz);
    }

    public static <T> List<T> getData2List(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }
}
