/*
 * Process-wide holder of the components parsed from every module.xml that the context class loader
 * can see. getComponentList returns an empty list until initModules has run.
 */
package com.galnonor.common.module;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;

/**
 * 读取类路径上的每个 module.xml，得到组件列表
 */
public class ModuleManager {

    private static final ModuleManager instance = new ModuleManager();

    private List<ModuleComponent> componentList = new ArrayList<>();

    public static ModuleManager getInstance() {
        return instance;
    }

    public void initModules() {
        List<ModuleComponent> components = new ArrayList<>();
        try {
            // getResources returns one URL per classpath entry that holds a module.xml, so each
            // jar or directory adds its own component.
            Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources("module.xml");
            while (urls.hasMoreElements()) {
                // try-with-resources closes each stream even when parsing fails.
                try (InputStream inputStream = urls.nextElement().openStream()) {
                    components.add(parse(inputStream));
                }
            }
        } catch (IOException | DocumentException e) {
            // One unreadable or malformed file aborts the whole load. The previous list stays in
            // place because it is replaced only after every file has parsed.
            throw new IllegalStateException("module.xml 读取失败", e);
        }
        // The new list is published in one assignment, so readers see either the old list or the
        // complete new one.
        componentList = components;
    }

    public List<ModuleComponent> getComponentList() {
        return componentList;
    }

    public ModuleComponent parse(InputStream inputStream) throws DocumentException {
        // A fresh SAXReader is made for each call, so no reader state is shared between calls.
        return new ModuleComponent(new SAXReader().read(inputStream).getRootElement());
    }
}
