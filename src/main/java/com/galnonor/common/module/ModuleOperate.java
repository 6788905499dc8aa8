/*
 * Holds one operate child of a module: the czid, czmc and value attributes, null when absent, plus
 * the owning module's mkid given by the caller.
 */
package com.galnonor.common.module;

import org.dom4j.Element;

public class ModuleOperate {

    private String mkid;

    private String czid;

    private String czmc;

    private String value;

    public ModuleOperate(Element element, String mkid) {
        this.mkid = mkid;
        czid = element.attributeValue("czid");
        czmc = element.attributeValue("czmc");
        value = element.attributeValue("value");
    }

    public String getMkid() {
        return mkid;
    }

    public String getCzid() {
        return czid;
    }

    public String getCzmc() {
        return czmc;
    }

    public String getValue() {
        return value;
    }
}
