/*
 * Holds one print child of a module: type, defType, url and entity attributes as raw text, each
 * null when absent, plus the module's mkid passed in by the caller.
 */
package com.galnonor.common.module;

import org.dom4j.Element;

public class ModulePrint {

    private String mkid;

    private String type;

    private String defType;

    private String url;

    private String entity;

    public ModulePrint(Element element, String mkid) {
        this.mkid = mkid;
        type = element.attributeValue("type");
        defType = element.attributeValue("defType");
        url = element.attributeValue("url");
        entity = element.attributeValue("entity");
    }

    public String getMkid() {
        return mkid;
    }

    public String getType() {
        return type;
    }

    public String getDefType() {
        return defType;
    }

    public String getUrl() {
        return url;
    }

    public String getEntity() {
        return entity;
    }
}
