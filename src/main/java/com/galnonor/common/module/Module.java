/*
 * Builds one module entry from a dom4j element. It copies the attributes, reads postion as an int
 * with a default of 0, and builds child operate and print lists plus an optional workflow, each
 * tagged with this module's mkid. The component id comes from the caller, not from the element.
 */
package com.galnonor.common.module;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * module.xml 的 module 元素，含其操作、打印和工作流
 */
public class Module {

    private String mkid;

    private String mkmc;

    private String fmkid;

    private String url;

    private String flid;

    private String zjm;

    private String zjid;

    private String page;

    private String gnlx;

    /**
     * Spelled postion, the same as the XML attribute it is read from.
     */
    private int postion;

    /**
     * The lists are returned as they are, so a caller that changes them changes this module.
     */
    private List<ModuleOperate> moduleOperates = new ArrayList<>();

    private List<ModulePrint> modulePrints = new ArrayList<>();

    private ModuleWorkFlow moduleWorkFlow;

    /**
     * Any absent attribute leaves its field null.
     */
    public Module(Element element, String zjid) {
        this.zjid = zjid;
        mkid = element.attributeValue("mkid");
        mkmc = element.attributeValue("mkmc");
        fmkid = element.attributeValue("fmkid");
        url = element.attributeValue("url");
        flid = element.attributeValue("flid");
        zjm = element.attributeValue("zjm");
        page = element.attributeValue("page");
        gnlx = element.attributeValue("gnlx");
        // A missing attribute becomes "0", but an empty or non-numeric value throws
        // NumberFormatException and stops the whole component parse.
        postion = Integer.parseInt(element.attributeValue("postion", "0"));
        for (Element operate : element.elements("operate")) {
            // mkid must already be set here, because every child copies it at construction.
            moduleOperates.add(new ModuleOperate(operate, mkid));
        }
        for (Element print : element.elements("print")) {
            modulePrints.add(new ModulePrint(print, mkid));
        }
        // Only the first direct workflow child is used; later ones are ignored, and none leaves
        // the field null.
        Element workflow = element.element("workflow");
        if (workflow != null) {
            moduleWorkFlow = new ModuleWorkFlow(workflow, mkid);
        }
    }

    public String getMkid() {
        return mkid;
    }

    public String getMkmc() {
        return mkmc;
    }

    public String getFmkid() {
        return fmkid;
    }

    public String getUrl() {
        return url;
    }

    public String getFlid() {
        return flid;
    }

    public String getZjm() {
        return zjm;
    }

    public String getZjid() {
        return zjid;
    }

    public String getPage() {
        return page;
    }

    public String getGnlx() {
        return gnlx;
    }

    public int getPostion() {
        return postion;
    }

    public List<ModuleOperate> getModuleOperates() {
        return moduleOperates;
    }

    public List<ModulePrint> getModulePrints() {
        return modulePrints;
    }

    public ModuleWorkFlow getModuleWorkFlow() {
        return moduleWorkFlow;
    }
}
