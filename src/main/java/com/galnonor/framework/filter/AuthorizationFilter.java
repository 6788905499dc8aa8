/*
 * Authorizes requests and records session activity for the session registry. isAccessAllowed
 * passes requests already flagged "authen" by AuthenticationFilter. Otherwise it builds a Subject
 * from the session's "userinfo" and asks it to decide. An allowed request is registered in
 * HttpSessionConfig.sessions if it is not there yet, stamped with time, user agent and client IP,
 * then passed on. A denied request gets the thread's ThreadContext return data written as JSON
 * instead.
 */
package com.galnonor.framework.filter;

import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.utils.MapList;
import com.galnonor.common.utils.NetTools;
import com.galnonor.common.utils.ThreadContext;
import com.galnonor.framework.config.HttpSessionConfig;
import com.galnonor.kzzx.auth.SecurityUtils;
import com.galnonor.kzzx.auth.Subject;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.bind.ServletRequestUtils;

public class AuthorizationFilter implements Filter {
	
    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
    	
        HttpServletRequest _request = (HttpServletRequest) request;
        String filterlog = ServletRequestUtils.getStringParameter(_request,"filterlog", "off");
        if ("on".equalsIgnoreCase(filterlog)){
        	System.out.println("AuthorizationFilter doFilter" + _request.getServletPath()); 
        }
                

        if (isAccessAllowed(request, response, null)) {
        	HttpSession session = _request.getSession();
        	//session监听
        	List<HttpSession> list = HttpSessionConfig.getActiveSessions();
        	// The request's session is added only when its id is not among the active ones, so
        	// each session is registered once.
        	List<String> ids = list.stream().map(HttpSession::getId).collect(Collectors.toList());
        	if (!ids.contains(session.getId())) {
        		HttpSessionConfig.sessions.put(session.getId(), session);
        	}
        	// Updated on every allowed request, so these show the session's latest activity.
        	session.setAttribute("time", new Date());
        	session.setAttribute("agent", _request.getHeader("User-Agent"));
        	session.setAttribute("ip", NetTools.getClientIp(_request));
            chain.doFilter(request, response);
        } else {
        	// The body is whatever return data was set on this thread, turned into JSON. The
        	// status is left unchanged and the writer is closed.
        	JSONObject responseJSONObject =(JSONObject) JSONObject.toJSON(ThreadContext.getReturnData());
        	//编码方式
        	response.setCharacterEncoding("UTF-8");
        	response.setContentType("application/json; charset=utf-8");
        	//向浏览器传输信息,用的是printWriter
        	PrintWriter out = null;
        	try {
        	        out = response.getWriter();
        	        out.append(responseJSONObject.toString());
        	} catch (IOException e) {
        	        e.printStackTrace();
        	}finally {
        	    if (out != null)
        	        out.close();
        	}
        }
    }

    protected boolean isAccessAllowed(ServletRequest req, ServletResponse res, Object mappedValue) {

		HttpServletRequest request = (HttpServletRequest) req;    	
    	if(Boolean.TRUE.equals(request.getAttribute("authen"))) {
    		return true;
    	}
    	
    	// With no session user, an empty userId and non-superuser are passed on, and the Subject
    	// decides for an anonymous caller.
    	String userId = "";
    	boolean superuser = false;
		Object userinfoSession = request.getSession().getAttribute("userinfo");
		if (userinfoSession != null) {
			String flag = ((MapList) userinfoSession).getString("superuser");
			userId = ((MapList) userinfoSession).getString("userid").toUpperCase();
			// Either "Y" or "D", in any case, grants superuser.
			superuser = "Y".equalsIgnoreCase(flag) || "D".equalsIgnoreCase(flag); // 兼容原有D超级管理员
		}

		Subject subject = SecurityUtils.getSubject(userId, superuser);
		
		return subject.isAuthorizated(request);
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
    }

    @Override
    public void destroy() {
    }
}
