/*
 * Parses a component root element into its id, name, zjm and version, plus arrays of modules,
 * params and tymk entries built from its direct children in document order. id is read first
 * because every module and param receives it as their component id.
 */
package com.galnonor.common.module;

import java.util.List;

import org.dom4j.Element;

/**
 * module.xml 的 component 元素
 */
public class ModuleComponent {

    private String id;

    private String name;

    private String zjm;

    private String version;

    private Module[] menus;

    private ModuleParams[] param;

    private ModuleTymk[] tymks;

    public ModuleComponent(Element element) {
        id = element.attributeValue("id");
        name = element.attributeValue("name");
        zjm = element.attributeValue("zjm");
        version = element.attributeValue("version");
        // Only direct module children count; module elements nested deeper are not read here.
        List<Element> modules = element.elements("module");
        // A component with no module children gets an empty array, never null; the same holds for
        // params and tymks.
        menus = new Module[modules.size()];
        for (int i = 0; i < menus.length; i++) {
            menus[i] = new Module(modules.get(i), id);
        }
        List<Element> params = element.elements("param");
        param = new ModuleParams[params.size()];
        for (int i = 0; i < param.length; i++) {
            param[i] = new ModuleParams(params.get(i), id);
        }
        List<Element> tymkList = element.elements("tymk");
        tymks = new ModuleTymk[tymkList.size()];
        for (int i = 0; i < tymks.length; i++) {
            tymks[i] = new ModuleTymk(tymkList.get(i));
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getZjm() {
        return zjm;
    }

    public String getVersion() {
        return version;
    }

    public Module[] getMenus() {
        return menus;
    }

    public ModuleParams[] getParam() {
        return param;
    }

    public ModuleTymk[] getTymks() {
        return tymks;
    }
}
