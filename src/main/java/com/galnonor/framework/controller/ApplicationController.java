/*
 * Handles the application's entry pages and account actions: the index and main views, login,
 * logout, password change and two small JSON endpoints. JSON handlers answer with the per-thread
 * ReturnData from ThreadContext. Service calls made earlier in the same request, such as login or
 * passwd, can leave results or messages there before the controller returns it. View handlers
 * return logical view names for the view resolver.
 */
package com.galnonor.framework.controller;

import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.base.controller.BaseController;
import com.galnonor.common.business.service.CommonService;
import com.galnonor.common.utils.ReturnData;
import com.galnonor.common.utils.ThreadContext;
import com.galnonor.common.utils.UserInfoUtil;
import com.galnonor.framework.service.FrameService;
import com.galnonor.kzzx.persistent.User;
import com.galnonor.kzzx.service.UserRoleService;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class ApplicationController extends BaseController {

    @Autowired
    FrameService frameService;

    @Autowired
    UserRoleService userRoleService;

    @Autowired
    CommonService commonService;

    @RequestMapping("/index")
    public String index() {
        // The REDIRECT option lets configuration replace the index page; a null, empty or
        // whitespace-only value falls back to the "index" view.
        String redirect = commonService.getStringOptionValue("REDIRECT");
        if (redirect != null && redirect.trim().length() > 0) {
            // A forward is resolved on the server, so the browser address stays /index while the
            // configured target is rendered.
            return "forward:" + redirect;
        }
        return "index";
    }

    @RequestMapping("/main")
    public String main() {
        return "index";

    }

    /**
     * 向客端返回一个空数据
     *
     * @return
     */
    @RequestMapping(value = "/test", method = RequestMethod.POST)
    @ResponseBody
    public Object clientTest() {
        return new ReturnData();
    }

    /**
     * @return
     * @URI /system/getlist
     * @Title: getSystemList
     * @Description: 获取系统信息
     */
    @RequestMapping(value = "/system/getlist", method = RequestMethod.POST)
    @ResponseBody
    public Object getSystemList() {
        ReturnData returnData = new ReturnData();
        // Returns one fixed entry, key "01" with a display label; nothing is read from storage.
        returnData.add("01", "工作系统");
        return returnData;
    }

    /**
     * @return
     * @URI /login_view
     * @Title: login_view
     * @Description: 登录页面
     */
    @RequestMapping("/login_view")
    public String login_view() {
        return "login_view";
    }

    /**
     * @param request
     * @return
     * @URI /login
     * @Title: login
     * @Description: 登录系统
     */
    @RequestMapping(value = "/login", method = RequestMethod.POST)
    @ResponseBody
    public Object login(HttpServletRequest request, @RequestBody JSONObject params) {
        // The JSON body is mapped onto User, but only userid and password are used.
        User user = JSONObject.toJavaObject(params, User.class);
        // Both branches return the thread's ReturnData. On success its redirect is set to an empty
        // string; on failure it is returned as frameService.login left it.
        if (frameService.login(user.getUserid(), user.getPassword())) {
            ReturnData returnData = ThreadContext.getReturnData();
            returnData.setRedirect("");
            return returnData;
        } else {
            return ThreadContext.getReturnData();
        }


    }

    /**
     * 用户退出
     *
     * @URI /logout
     * @Title: logout
     * @Description: 用户退出
     */
    @RequestMapping("/logout")
    public void logout(HttpServletRequest request, HttpServletResponse response) {
        try {
            // The service logout runs before the session is invalidated, while the current user's
            // session data is still reachable.
            frameService.logout();
            request.getSession().invalidate();
            // The relative redirect resolves against the current path, so /logout leads to
            // /login_view.
            response.sendRedirect("login_view");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequestMapping("/unregistered")
    public Object unRegister() {
        return "unregistered";
    }

    /**
     * @param params
     * @return
     * @URI /passwd
     * @Title: passwd
     * @Description: 修改用户密码
     */
    @RequestMapping(value = "/passwd", method = RequestMethod.POST)
    @ResponseBody
    public Object passwd(@RequestBody JSONObject params) {
        try {
            String oldpwd = params.getString("oldpwd");
            String newpwd = params.getString("newpwd");
            String confirmpwd = params.getString("confirmpwd");

            // The user id comes from UserInfoUtil rather than the request body, so the request
            // cannot name another user.
            frameService.passwd(UserInfoUtil.getUserId(), oldpwd, newpwd, confirmpwd);
        } catch (Exception e) {
            // Any exception from passwd becomes a failed response carrying the exception message
            // instead of propagating to the caller.
            ThreadContext.getReturnData().setSuccess(false);
            ThreadContext.getReturnData().setMessage(e.getMessage());
        }

        return ThreadContext.getReturnData();

    }

}
