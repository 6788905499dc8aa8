/*
 * Reads and writes the logged-in user through the HTTP session of the request bound to the current
 * thread by Spring, and keeps a static map from token to user. Getters return null outside a
 * request or when no user is stored; setters need an active request.
 */
package com.galnonor.common.utils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 当前登录用户，保存在 session 的 userinfo 属性中
 */
public class UserInfoUtil {

    /**
     * token -> 用户
     */
    public static final Map<String, MapList> tokenUserMap = new ConcurrentHashMap<>();

    private static HttpSession getSession() {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // getSession() creates a session when the request has none, so even a read can start one.
        return attributes == null ? null : attributes.getRequest().getSession();
    }

    private static MapList getUserInfo() {
        HttpSession session = getSession();
        return session == null ? null : (MapList) session.getAttribute("userinfo");
    }

    private static String get(String key) {
        MapList userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getString(key);
    }

    public static void setUserInfo(MapList userInfo) {
        // Outside a request getSession returns null, and this call then throws
        // NullPointerException.
        getSession().setAttribute("userinfo", userInfo);
    }

    public static void setRoles(Set<String> roles) {
        getSession().setAttribute("roles", roles);
    }

    public static String getUserId() {
        return get("userid");
    }

    public static String getUserName() {
        return get("username");
    }

    public static String getOrgName() {
        return get("orgname");
    }

    public static void clearUserInfo() {
        // The token is read before userinfo is removed, because once userinfo is gone the token
        // can no longer be found. The roles attribute is left in the session.
        String token = get("token");
        if (token != null) {
            tokenUserMap.remove(token);
        }
        HttpSession session = getSession();
        if (session != null) {
            session.removeAttribute("userinfo");
        }
    }
}
