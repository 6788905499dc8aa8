/*
 * Sets up per-thread state around the rest of the chain and turns its failures into JSON. It
 * resolves a locale into ThreadContext.local, sets the session timeout and logs start and elapsed
 * time. An exception from downstream becomes a JSON body built from ThreadContext.getReturnData,
 * carrying the error message. Whatever happens, it then logs the messages gathered for the request
 * and clears ThreadContext, so the next request on the same thread starts empty.
 */
package com.galnonor.framework.filter;

import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.utils.StringUtils;
import com.galnonor.common.utils.ThreadContext;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.ServletRequestUtils;

public class ThreadContextFilter implements Filter {

    private static Logger logger = LoggerFactory.getLogger(ThreadContextFilter.class);

    private static final String REQUEST_LOCALE = "client.broswe.locale";

    @Override
    public void destroy() {
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain)
            throws ServletException, IOException {
        
    	String filterlog = ServletRequestUtils.getStringParameter((HttpServletRequest)req,"filterlog", "off");
        if ("on".equalsIgnoreCase(filterlog)){
        	System.out.println("ThreadContextFilter doFilter" + " -- " + ((HttpServletRequest) req).getServletPath()); //日志
        }

        Locale locale = handleLocale((HttpServletRequest) req);
        ThreadContext.local.set(locale);

        String url = ((HttpServletRequest) req).getRequestURI();

        logger.info("Start Process: " + url);
        
        ((HttpServletRequest) req).getSession().setMaxInactiveInterval(60 * 60 * 24);
        try {
            long start = System.currentTimeMillis();

            chain.doFilter(req, resp);

            logger.info("[URL: " + url + "]请求完成" + ". Cost time: "+(System.currentTimeMillis()-start)+" ms.");

        } catch (Exception e) {
            // A wrapped error shows its inner message. For a ServletException caused by an
            // exception with message "x", "x" is used. Otherwise the outer message is used.
            if(e.getCause()!=null&&StringUtils.isNotEmpty(e.getCause().getMessage())) {
                ThreadContext.messages.get().add(e.getCause().getMessage());
                ThreadContext.getReturnData().setReturnMessage(e.getCause().getMessage());
            }else {
                ThreadContext.messages.get().add(e.getMessage());
                ThreadContext.getReturnData().setReturnMessage(e.getMessage());
            }
            // Written with the current status. The writer is flushed but not closed.
            JSONObject responseJSONObject =(JSONObject) JSONObject.toJSON(ThreadContext.getReturnData());
            //编码方式
            resp.setCharacterEncoding("UTF-8");
            resp.setContentType("application/json; charset=utf-8");
            //向浏览器传输信息,用的是printWriter
            PrintWriter out = null;
            try {
                out = resp.getWriter();
                out.append(responseJSONObject.toString());
                out.flush();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        // Runs after both success and a caught exception, so every request gets its message log
        // and cleanup.
        StringBuilder builder = new StringBuilder();
        builder.append(((HttpServletRequest) req).getRequestURI()).append("\n");
        for (String msg : ThreadContext.messages.get()) {
            builder.append("\t").append(msg).append("\n");
        }

        logger.info(builder.toString());

        ThreadContext.messages.remove();
        ThreadContext.clean();
    }

    @Override
    public void init(FilterConfig config) throws ServletException {
    }

    /**
     * Order of precedence: the locale parameter, then the locale saved in the session, then the
     * request locale, then the server default. For example, ?locale=zh-CN saves zh_CN, and later
     * requests without the parameter reuse it from the session.
     */
    private Locale handleLocale(HttpServletRequest request) {

        Locale locale = null;

        String languageTag = request.getParameter("locale");
        if (languageTag != null && languageTag.length() > 0) {
            locale = Locale.forLanguageTag(languageTag);
        }

        HttpSession session = request.getSession();
        if (locale != null) {
            session.setAttribute(REQUEST_LOCALE, locale);
            return locale;
        }

        locale = (Locale) session.getAttribute(REQUEST_LOCALE);
        if (locale != null) {
            return locale;
        }

        locale = request.getLocale();
        if (locale != null) {
            session.setAttribute(REQUEST_LOCALE, locale); // 将用户浏览器语言存放到session
            return locale;
        }

        locale = Locale.getDefault(); //无法从HttpServletRequest获取浏览语言，则使用服务器语言
        session.setAttribute(REQUEST_LOCALE, locale); // 将服务器语言存放到session

        return locale;
    }
}
