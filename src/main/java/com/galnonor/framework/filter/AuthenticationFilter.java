/*
 * Decides whether a request may go on, based on login state. Paths under the configured prefixes,
 * existing .js/.css/.ico files and a fixed set of open paths pass straight through, flagged with
 * the "authen" request attribute. Every other path must first pass LicenseValidator.check, or it
 * is redirected to /unregistered. The login page and login posts then go through, and requests
 * from a signed-in session or with a known auth-token header continue. Anything else is
 * redirected, or answered with an alert script or a 403. PREFIXS_SET is static and is filled only
 * by init, so init must run before doFilter.
 */
package com.galnonor.framework.filter;

import com.galnonor.common.utils.DateUtils;
import com.galnonor.common.utils.MapList;
import com.galnonor.common.utils.UserInfoUtil;
import com.galnonor.kzzx.utils.LicenseValidator;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.ServletRequestUtils;

public class AuthenticationFilter implements Filter {

    private static final String LOGIN_VIEW_URI = "/login_view";

    private static final String LOGIN_URI = "/login";
    private static final String WYYLOGIN_URI = "/wyylogin";

    /**
     * Static, so every instance shares it and the last init call decides its contents. Entries are
     * matched against the lower-cased servlet path, so they must be lower case.
     */
    private static Set<String> PREFIXS_SET = new HashSet<>();

    /**
     * 不需要登录的URL
     */
    private static Set<String> NONE_AUTHENTICATION = new HashSet<>();

    static {
        // Exact matches ignoring case, not prefixes: "/LOGIN" passes, but "/login/x" does not.
        NONE_AUTHENTICATION.add("/sns_authorize");
        NONE_AUTHENTICATION.add("/ws");
        NONE_AUTHENTICATION.add("/registered");
        NONE_AUTHENTICATION.add("/unregistered");
        NONE_AUTHENTICATION.add("/license");
        NONE_AUTHENTICATION.add("/systeminfo");
        NONE_AUTHENTICATION.add("/test");
        NONE_AUTHENTICATION.add("/system/getlist");

        NONE_AUTHENTICATION.add(LOGIN_URI);
        NONE_AUTHENTICATION.add("/logout");
    }

    @Override
    public void destroy() {
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws ServletException, IOException {
        HttpServletRequest request = (HttpServletRequest) req;
        // Passing filterlog=on prints the servlet path to standard output, for this request only.
        String filterlog = ServletRequestUtils.getStringParameter(request,"filterlog", "off");
        if ("on".equalsIgnoreCase(filterlog)){
        	System.out.println("AuthenticationFilter doFilter" + request.getServletPath());
        }

        HttpServletResponse response = (HttpServletResponse) resp;

        String context = request.getContextPath();
        String servletPath = request.getServletPath();

        // Marking the request with "authen" lets AuthorizationFilter allow it without building a
        // Subject.
        if (isCommonResource(request)) {
            request.setAttribute("authen", true);
            chain.doFilter(req, resp);
            return;
        }
        
        //如果有权限校验，那么就要对软件License进行校验
        try {
            // Any exception counts as a failed check. The redirect that follows replaces the 403
            // status with its own.
            LicenseValidator.check(servletPath);
        } catch (Exception e) {
            response.setHeader("Content-type", "text/html;charset=UTF-8");
            response.setCharacterEncoding("utf-8");
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            response.sendRedirect(context + "/unregistered?" + DateUtils.getDateTime().getTime());
            return;
        }


/**********************************强制中断Session start*******************************/
        // 添加code  test=yes 强制让用户的session失效
        String test = request.getParameter("test");
        // The request keeps going after this. Later getSession() calls create a fresh session
        // without "userinfo", so only an auth-token header can still authenticate it.
        if ("yes".equalsIgnoreCase(test)) {
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            request.getSession().invalidate();
        }
/**********************************强制中断Session end*******************************/

        if (LOGIN_VIEW_URI.equalsIgnoreCase(servletPath) || "/".equalsIgnoreCase(servletPath)) {
            // A signed-in user who asks for "/" or the login view is sent to /index rather than
            // the login form.
            if(authenticated(request)) {
                response.sendRedirect(context + "/index?" + DateUtils.getDateTime().getTime());
                return;
            }
        }

        // Reached only when not authenticated, so the login form is always served to anonymous
        // users.
        if (LOGIN_VIEW_URI.equalsIgnoreCase(servletPath)) {
            // 登陆页
            chain.doFilter(req, resp);
            return;
        }
       
		if (LOGIN_URI.equalsIgnoreCase(servletPath)) {
			// 传入servername值
			request.getSession().setAttribute("servername", ServletRequestUtils.getStringParameter(request, "servername", ""));
			chain.doFilter(req, resp);
			return;
		}

		// Stores servername in the session before the login handler runs, or an empty string when
		// the parameter is absent.
		if (WYYLOGIN_URI.equalsIgnoreCase(servletPath)) {
			// 传入servername值
			request.getSession().setAttribute("servername", ServletRequestUtils.getStringParameter(request, "servername", ""));
			chain.doFilter(req, resp);
			return;
		}

        if(authenticated(request)) {
            chain.doFilter(req, resp);
            return;
        }

        // An anonymous "/" goes to "/index?…", and that request then lands in the next branch and
        // goes to "/login_view". It takes two redirects.
        if("/".equalsIgnoreCase(servletPath)) {
            response.sendRedirect(context + "/index?" + DateUtils.getDateTime().getTime());
            return;
        }else if("/index".equalsIgnoreCase(servletPath)) {
            response.sendRedirect(context + LOGIN_VIEW_URI);
            return;
        }
        // Browser page loads get an alert and a jump to the login view. Other methods get a bare
        // 403 with no body.
        if("GET".equals(request.getMethod())) {
            response.setContentType("text/html; charset=UTF-8");
            response.getWriter().print("<script>" + "alert('用户登录已注销或过期， 请重新登录')" + ";window.location.href='" + context
                    + LOGIN_VIEW_URI + "';</script>");
        }else {
        	response.setStatus(HttpServletResponse.SC_FORBIDDEN);
        }
        return;
    }

    private boolean isTesting(HttpServletRequest request) {
        return ServletRequestUtils.getBooleanParameter(request, "testing", false);
    }

    /**
     * Prefix tests use startsWith on the lower-cased path, so the prefix "/api" also matches
     * "/apidoc". The extension test is passed only if the file exists in the web app, looked up
     * with the path in its original case.
     */
    private boolean isCommonResource(HttpServletRequest request) throws MalformedURLException {
        String servletPath = org.apache.commons.lang3.StringUtils.lowerCase(request.getServletPath());
        for(String prefix : PREFIXS_SET) {
            if(servletPath.startsWith(prefix)) {
                return true;
            }
        }
        if((servletPath.endsWith(".js")||servletPath.endsWith(".css")||servletPath.endsWith(".ico"))
                && request.getServletContext().getResource(request.getServletPath()) != null) {
            return true;
        }
        for(String _url:NONE_AUTHENTICATION) {
            if(servletPath.equalsIgnoreCase(_url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A token match is copied into the session, so later requests in that session pass without the
     * header. getSession() creates a session when there is none.
     */
    private boolean authenticated(HttpServletRequest request) {
        Object login_user = request.getSession().getAttribute("userinfo");
        if(null == login_user) {
            String token = request.getHeader("auth-token");
            if(null == token || token.length() == 0){
                return false;
            }

            MapList userInfo = UserInfoUtil.tokenUserMap.get(token);
            if(null == userInfo) {
                return false;
            }

            request.getSession().setAttribute("userinfo", userInfo);
        }
        return true;
    }

    @Override
    public void init(FilterConfig config) throws ServletException {
        // Clearing first leaves the set holding exactly the built-in prefixes plus the configured
        // ones, however many times init runs.
        PREFIXS_SET.clear();
        PREFIXS_SET.add("/dingtalk");
        PREFIXS_SET.add("/win32/update");
        
        PREFIXS_SET.add("/common/printconf");
        PREFIXS_SET.add("/common/printstyle");
        PREFIXS_SET.add("/message");

        PREFIXS_SET.add("/api");
        PREFIXS_SET.add("/wx");
        PREFIXS_SET.add("/public");

        String prefixs = config.getInitParameter("prefix");
        if(StringUtils.isBlank(prefixs)) {
            return;
        }

        // Splits on commas and skips empty runs. Each token is trimmed and lower-cased, so "
        // /Foo,/bar" adds "/foo" and "/bar".
        String[] arr = StringUtils.split(prefixs, ",");
        if(null == arr || arr.length == 0) {
            return;
        }

        for(String prefix:arr) {
            PREFIXS_SET.add(StringUtils.trimToEmpty(prefix).toLowerCase());
        }
    }

}
