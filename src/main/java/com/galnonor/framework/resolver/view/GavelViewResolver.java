/*
 * Turns view names into GavelView objects backed by JSP files under /WEB-INF/views/. buildView
 * lets the parent create the view, then adds the servlet context path as a static attribute and
 * reads the JSP's own text through the ServletContext.
 */
package com.galnonor.framework.resolver.view;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.springframework.util.StreamUtils;
import org.springframework.web.servlet.view.AbstractUrlBasedView;
import org.springframework.web.servlet.view.InternalResourceViewResolver;

/**
 * 视图为 GavelView：页面得到 context（上下文路径），模板原文作为其 html（_singlepage 时输出）
 */
public class GavelViewResolver extends InternalResourceViewResolver {

    /**
     * Example: view name "home" resolves to a GavelView with URL "/WEB-INF/views/home.jsp".
     */
    public GavelViewResolver() {
        setViewClass(GavelView.class);
        setPrefix("/WEB-INF/views/");
        setSuffix(".jsp");
    }

    @Override
    protected AbstractUrlBasedView buildView(String viewName) throws Exception {
        // The cast holds only because the constructor sets GavelView as the view class.
        GavelView view = (GavelView) super.buildView(viewName);
        view.addStaticAttribute("context", getServletContext().getContextPath());
        view.setTemplate(view.getUrl());
        // A missing file returns null, so html stays unset; a read error propagates out of
        // buildView, and the text is always decoded as UTF-8.
        try (InputStream inputStream = getServletContext().getResourceAsStream(view.getUrl())) {
            if (inputStream != null) {
                view.setHtml(StreamUtils.copyToString(inputStream, StandardCharsets.UTF_8));
            }
        }
        return view;
    }
}
