/*
 * Static holder for the map of request mappings to handler methods that Subject scans, plus a
 * factory for Subject. The map starts empty, so until setHandlerMethods is called no pattern is
 * checked and every request is authorized.
 */
package com.galnonor.kzzx.auth;

import java.util.Collections;
import java.util.Map;

import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;

public class SecurityUtils {

    private static Map<RequestMappingInfo, HandlerMethod> handlerMethods = Collections.emptyMap();

    public static void setHandlerMethods(Map<RequestMappingInfo, HandlerMethod> map) {
        handlerMethods = map;
    }

    static Map<RequestMappingInfo, HandlerMethod> getHandlerMethods() {
        return handlerMethods;
    }

    public static Subject getSubject(String userId, boolean superuser) {
        return new Subject(userId, superuser);
    }
}
