/*
 * Reads mkid and zmkty from a tymk element as raw text, null when absent; the Y check itself is
 * left to whoever uses it.
 */
package com.galnonor.common.module;

import org.dom4j.Element;

/**
 * 注册组件时停用的模块；zmkty 为 Y 时其子模块一并停用
 */
public class ModuleTymk {

    private String mkid;

    private String zmkty;

    public ModuleTymk(Element element) {
        mkid = element.attributeValue("mkid");
        zmkty = element.attributeValue("zmkty");
    }

    public String getMkid() {
        return mkid;
    }

    public String getZmkty() {
        return zmkty;
    }
}
