/*
 * Backs the framework shell under /frame. A startup call returns the current user and the
 * request's cookies other than the session cookie. Other endpoints install, extract, register and
 * unregister application components. Register and unregister read a JSON list under "zjlist" and
 * match each zjid against ModuleManager's component list, acting only on matches. They call
 * registerService.refresh() once after the whole batch. Every handler answers with the per-thread
 * ReturnData.
 */
package com.galnonor.framework.controller;

import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.base.controller.BaseController;
import com.galnonor.common.converter.DataConvert;
import com.galnonor.common.module.ModuleComponent;
import com.galnonor.common.module.ModuleManager;
import com.galnonor.common.utils.ReturnData;
import com.galnonor.common.utils.ThreadContext;
import com.galnonor.common.utils.UserInfoUtil;
import com.galnonor.framework.service.FrameService;
import com.galnonor.kzzx.service.RegisterService;
import com.galnonor.kzzx.vo.YyzjCondition;
import com.galnonor.kzzx.vo.YyzjVO;

import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/frame")
public class FrameController extends BaseController {

    @Autowired
    private FrameService frameService;

    @Autowired
    private RegisterService registerService;


    @RequestMapping(value = "/init", method = RequestMethod.POST)
    @ResponseBody
    public ReturnData frameInit(HttpServletRequest req, HttpServletResponse resp) {
        // try/finally adds userid and username even if frameInit or cookie collection throws; the
        // exception still propagates afterwards.
        try {
            frameService.frameInit();
            // Joins the non-empty request cookies but the session cookie as "name=value;name=value"
            StringBuffer stringBuffer = new StringBuffer();
            Cookie[] cookies = req.getCookies();
            // Uses the container's configured session cookie name, falling back to JSESSIONID when
            // none is set, so the session id never appears in the returned string.
            String sessionCookie = StringUtils.defaultIfEmpty(req.getServletContext().getSessionCookieConfig().getName(), "JSESSIONID");
            if (cookies != null) {
                for (Cookie cookie : cookies) {
                    // Skips empty-valued cookies and the session cookie, whose name is matched
                    // case-insensitively. For example, a=1, JSESSIONID=x, b= and c=3 give
                    // "a=1;c=3".
                    if (StringUtils.isNotEmpty(cookie.getValue()) && !sessionCookie.equalsIgnoreCase(cookie.getName())) {
                        // Writes the separator only between entries, so the string has no leading
                        // or trailing semicolon.
                        if (stringBuffer.length() > 0) {
                            stringBuffer.append(";");
                        }
                        stringBuffer.append(cookie.getName());
                        stringBuffer.append("=");
                        stringBuffer.append(cookie.getValue());
                    }
                    System.out.println(cookie.getName());
                }
            }
            // Yields an empty string when the request has no cookies or all of them were filtered
            // out.
            ThreadContext.getReturnData().add("cookie", stringBuffer.toString());
        } finally {
            ThreadContext.getReturnData().add("userid", UserInfoUtil.getUserId());
            ThreadContext.getReturnData().add("username", UserInfoUtil.getUserName());

        }
        return ThreadContext.getReturnData();
    }

    @RequestMapping(value = "/yyzj/install", method = RequestMethod.POST)
    @ResponseBody
    public Object install() {
        frameService.installAllComponent();
        return ThreadContext.getReturnData();
    }

    @RequestMapping(value = "/yyzj/extract", method = RequestMethod.POST)
    @ResponseBody
    public Object extract(@RequestBody JSONObject params) {
        YyzjCondition yyzjCondition = DataConvert.getCondition(params, YyzjCondition.class);
        // A missing zjid returns early with an error message and does not call extract.
        if (yyzjCondition.getZjid() == null) {
            setReturnMessage("组件参数错误!");
            return ThreadContext.getReturnData();

        }
        frameService.extract(yyzjCondition.getZjid());
        return ThreadContext.getReturnData();

    }

    @RequestMapping(value = "/yyzj/reg", method = RequestMethod.POST)
    @ResponseBody
    public Object register(@RequestBody JSONObject params) {
        // "zjlist" is a JSON string parsed into YyzjVO items; ids that match no known component
        // are skipped without any message.
        List<YyzjVO> yyzjVOList = DataConvert.getData2List(params.getString("zjlist"), YyzjVO.class);
        List<ModuleComponent> componentList = ModuleManager.getInstance().getComponentList();
        for (YyzjVO yyzjVO : yyzjVOList) {
            for (ModuleComponent moduleComponent : componentList) {
                // The inner loop stops at the first match, so each requested id registers at most
                // one component.
                if (moduleComponent.getId().equals(yyzjVO.getZjid())) {
                    frameService.register(moduleComponent);
                    break;
                }
            }
        }
        // Refresh runs once, after every requested component has been handled, even when none
        // matched.
        registerService.refresh();

        return ThreadContext.getReturnData();

    }

    @RequestMapping(value = "/yyzj/unreg", method = RequestMethod.POST)
    @ResponseBody
    public Object unRegister(@RequestBody JSONObject params) {
        List<YyzjVO> yyzjVOList = DataConvert.getData2List(params.getString("zjlist"), YyzjVO.class);
        List<ModuleComponent> componentList = ModuleManager.getInstance().getComponentList();
        for (YyzjVO yyzjVO : yyzjVOList) {
            for (ModuleComponent moduleComponent : componentList) {
                if (moduleComponent.getId().equals(yyzjVO.getZjid())) {
                    // Unregistration passes only the component id, whereas register passes the
                    // whole component.
                    frameService.unRegister(moduleComponent.getId());
                    break;
                }
            }
        }
        // Runs once after the batch, the same as in register, whether or not anything matched.
        registerService.refresh();
        return ThreadContext.getReturnData();

    }


}
