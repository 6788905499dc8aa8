/*
 * Holds a module's workflow element: wfid, name and state attributes, null when absent, the
 * module's mkid from the caller, and the element's trimmed text as content.
 */
package com.galnonor.common.module;

import org.dom4j.Element;

public class ModuleWorkFlow {

    private String mkid;

    private String wfid;

    private String name;

    private String state;

    private String content;

    public ModuleWorkFlow(Element element, String mkid) {
        this.mkid = mkid;
        wfid = element.attributeValue("wfid");
        name = element.attributeValue("name");
        state = element.attributeValue("state");
        // getTextTrim gives an empty string, not null, when the element has no text.
        content = element.getTextTrim();
    }

    public String getMkid() {
        return mkid;
    }

    public String getWfid() {
        return wfid;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public String getContent() {
        return content;
    }
}
