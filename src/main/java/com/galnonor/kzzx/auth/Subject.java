/*
 * Decides whether one user may reach the current request. isAuthorizated checks every pattern in
 * SecurityUtils' handler map that has a ResourceTags tag and matches the servlet path. For each
 * such pattern it denies when no user id is present or a YHQX row pairs the user with that tag,
 * and it writes the reason into the thread's return data.
 */
package com.galnonor.kzzx.auth;

import com.galnonor.common.utils.ResourceTags;
import com.galnonor.common.utils.ThreadContext;
import com.galnonor.kzzx.persistent.Yhqx;
import com.galnonor.persistence.sql.SqlMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.AntPathMatcher;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;

public class Subject {

    private static final AntPathMatcher matcher = new AntPathMatcher();

    private String userId;

    private boolean superuser;

    public Subject(String userId, boolean superuser) {
        this.userId = userId;
        this.superuser = superuser;
    }

    /**
     * 请求路径匹配的处理方法带有模块标记时：超级用户放行；未登录或权限行中含该模块的用户拒绝
     */
    public boolean isAuthorizated(HttpServletRequest request) {
        String path = request.getServletPath();
        for (RequestMappingInfo info : SecurityUtils.getHandlerMethods().keySet()) {
            for (String pattern : info.getPatternsCondition().getPatterns()) {
                String tag = ResourceTags.get(pattern);
                // A superuser skips every pattern, so the method returns true; untagged or
                // non-matching patterns never deny.
                if (tag == null || superuser || !matcher.match(pattern, path)) {
                    continue;
                }
                if (StringUtils.isEmpty(userId)) {
                    ThreadContext.getReturnData().setReturnMessage("用户未登录！");
                    return false;
                }
                // A non-empty result denies access, and the first denying pattern ends the scan.
                if (!new SqlMap().append("select * from YHQX where YHQX_USERID = ? and YHQX_MKID = ?", userId, tag)
                        .query(Yhqx.class).isEmpty()) {
                    ThreadContext.getReturnData().setReturnMessage("没有权限！");
                    return false;
                }
            }
        }
        return true;
    }
}
