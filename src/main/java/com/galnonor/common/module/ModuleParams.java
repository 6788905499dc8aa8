/*
 * Holds one system parameter declared in a component's param element. Every attribute is copied as
 * raw text, null when absent, with no parsing or checks. The owning component's id comes from the
 * caller, so the parameter can be traced back to its component.
 */
package com.galnonor.common.module;

import org.dom4j.Element;

/**
 * module.xml 的 param 元素：组件的系统参数
 */
public class ModuleParams {

    private String csid;

    private String zjid;

    private String cslx;

    private String csmc;

    private String cssm;

    private String qsz;

    private String qszsm;

    private String zy;

    private String zlx;

    /**
     * Only the listed attributes are read; any others on the element are ignored.
     */
    public ModuleParams(Element element, String zjid) {
        this.zjid = zjid;
        csid = element.attributeValue("csid");
        cslx = element.attributeValue("cslx");
        csmc = element.attributeValue("csmc");
        cssm = element.attributeValue("cssm");
        qsz = element.attributeValue("qsz");
        qszsm = element.attributeValue("qszsm");
        zy = element.attributeValue("zy");
        zlx = element.attributeValue("zlx");
    }

    public String getCsid() {
        return csid;
    }

    public String getZjid() {
        return zjid;
    }

    public String getCslx() {
        return cslx;
    }

    public String getCsmc() {
        return csmc;
    }

    public String getCssm() {
        return cssm;
    }

    public String getQsz() {
        return qsz;
    }

    public String getQszsm() {
        return qszsm;
    }

    public String getZy() {
        return zy;
    }

    public String getZlx() {
        return zlx;
    }
}
