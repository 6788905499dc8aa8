/*
 * Serves shared endpoints under /common: the attachment page view, the current server date and
 * time, and a check of a SELECT statement. The JSON endpoints answer with the per-thread
 * ReturnData from ThreadContext.
 */
package com.galnonor.framework.controller;

import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.base.controller.BaseController;
import com.galnonor.common.business.service.CommonService;
import com.galnonor.common.utils.DateUtils;
import com.galnonor.common.utils.ReturnData;
import com.galnonor.common.utils.ThreadContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/common")
@Controller
public class CommonController extends BaseController {

    @Autowired
    CommonService commonService;

    @RequestMapping("attachment/index")
    public String index() {
        return "common/attachment/index";
    }

    @RequestMapping(value = "/datetime", method = RequestMethod.POST)
    @ResponseBody
    public Object getDateTime() {
        ReturnData returnData = ThreadContext.getReturnData();
        // Supplies the server's clock as formatted by DateUtils, so clients do not rely on their
        // own time.
        returnData.add(DateUtils.getDateTime());
        return returnData;
    }

    @RequestMapping(value = "/sql/check", method = RequestMethod.POST)
    @ResponseBody
    public Object checkSql(@RequestBody JSONObject param) {
        // The "sql" text is passed on unchanged, and a missing key passes null. The handler always
        // returns the thread's ReturnData, so any rejection has to come from checkSelectSql
        // itself.
        commonService.checkSelectSql(param.getString("sql"));
        return ThreadContext.getReturnData();
    }
}
