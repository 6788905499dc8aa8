/*
 * Shared fixture for the web tests. It builds a fresh MockMvc with the common filters before each
 * test and clears the thread context after it. Subclasses post JSON through call and log in
 * through login, which returns the session to reuse. They plant rows with user and option and
 * check tables with count; all of these act on one in-memory database that persists across tests.
 * The nested controller adds two handlers that exist only for the tests: one guarded by a module,
 * and one whose service throws.
 */
package com.galnonor.framework;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.base.controller.BaseController;
import com.galnonor.common.annotation.ResourcePermissions;
import com.galnonor.common.utils.PasswordDesign;
import com.galnonor.common.utils.ReturnData;
import com.galnonor.common.utils.ThreadContext;
import com.galnonor.framework.filter.AuthorizationFilter;
import com.galnonor.framework.filter.ThreadContextFilter;
import com.galnonor.framework.service.ISimpleService;
import com.galnonor.kzzx.service.RegisterService;

import javax.servlet.Filter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.stereotype.Controller;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.filter.CharacterEncodingFilter;

/**
 * The root and MVC contexts as web.xml joins them, on an in-memory H2 database; MockMvc runs the
 * filters in web.xml's order, past AuthenticationFilter (its licence check refuses every licensed path).
 */
@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextHierarchy({@ContextConfiguration("classpath:applicationContext.xml"),
        @ContextConfiguration("classpath:spring-mvc.xml")})
public abstract class WebTestBase {

    static {
        // The named in-memory H2 database uses MSSQLServer mode and is kept open by
        // DB_CLOSE_DELAY=-1, so every test shares the same rows for as long as the JVM runs.
        System.setProperty("jdbc.url", "jdbc:h2:mem:test;MODE=MSSQLServer;DB_CLOSE_DELAY=-1");
    }

    @Autowired
    protected WebApplicationContext wac;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    protected RegisterService registerService;

    protected MockMvc mvc;

    @Before
    public void setUp() {
        // The order is encoding first, then thread context, then authorization;
        // AuthenticationFilter is left out here.
        mvc = mvc(new CharacterEncodingFilter("UTF-8", true), new ThreadContextFilter(), new AuthorizationFilter());
    }

    /** As under DispatcherServlet on "/", the servlet path is the whole path within the context. */
    protected MockMvc mvc(Filter... filters) {
        return MockMvcBuilders.webAppContextSetup(wac).addFilters(filters).defaultRequest(get("/").with(request -> {
            // The servlet path is the URI minus the context path; for example, "/app/login_view"
            // under "/app" gives "/login_view".
            request.setServletPath(request.getRequestURI().substring(request.getContextPath().length()));
            return request;
        })).build();
    }

    @After
    public void cleanThread() {
        // ThreadContext holds per-thread state such as the user and ReturnData, which would
        // otherwise carry into the next test that runs on this thread.
        ThreadContext.clean();
    }

    protected JSONObject call(String url, String json, MockHttpSession session) throws Exception {
        return JSONObject.parseObject(mvc.perform(post(url).session(session).contentType(MediaType.APPLICATION_JSON)
                .content(json)).andReturn().getResponse().getContentAsString());
    }

    protected JSONObject call(String url, String json) throws Exception {
        // Each call without a session gets a fresh one, so it runs as an anonymous user.
        return call(url, json, new MockHttpSession());
    }

    protected void user(String userid, String password, String tybz, String... hiddenModules) {
        // Deleting first lets a test recreate the same user with a new password, tybz flag or set
        // of hidden modules.
        jdbc.update("delete from XTYH where XTYH_USERID = ?", userid);
        jdbc.update("delete from YHQX where YHQX_USERID = ?", userid);
        // The password is hashed with the upper-case id passed in, while the username is stored in
        // lower case.
        jdbc.update("insert into XTYH (XTYH_USERID, XTYH_USERNAME, XTYH_PASSWORD, XTYH_SUPERUSER, XTYH_TYBZ) values (?, ?, ?, 'N', ?)",
                userid, userid.toLowerCase(), PasswordDesign.passwordMD5(userid, password), tybz);
        for (String mkid : hiddenModules) {
            // Each hidden module becomes a YHQX row; with none, the user has no YHQX rows at all.
            jdbc.update("insert into YHQX (YHQX_USERID, YHQX_MKID) values (?, ?)", userid, mkid);
        }
    }

    protected MockHttpSession login(String userid, String password) throws Exception {
        MockHttpSession session = new MockHttpSession();
        // The reply is ignored; callers check the session's userinfo to see whether the login
        // succeeded.
        call("/login", "{\"userid\":\"" + userid + "\",\"password\":\"" + password + "\"}", session);
        return session;
    }

    /** Installs and registers the program's own component, 101000000. */
    protected void registerBase() throws Exception {
        // Install comes before reg, because reg refers to component 101000000 by its id.
        call("/frame/yyzj/install", "{}");
        call("/frame/yyzj/reg", "{\"zjlist\":[{\"zjid\":\"101000000\"}]}");
    }

    protected void option(String csid, String value) {
        jdbc.update("update XTCS set XTCS_QSZ = ? where XTCS_CSID = ?", value, csid);
        // The service is refreshed after the update, so that changes such as REDIRECT take effect
        // in the tests that set them.
        registerService.refresh();
    }

    protected int count(String sql) {
        // The Integer result is unboxed to an int.
        return jdbc.queryForObject(sql, Integer.class);
    }

    /** A handler guarded by module 101000009, and one whose service throws. */
    @Controller
    public static class GuardedController extends BaseController {

        @Autowired
        ISimpleService simpleService;

        /**
         * JobsTest shows that users with a YHQX row for 101000009 are refused here, while users
         * without one get through.
         */
        @ResourcePermissions("101000009")
        @RequestMapping("/guarded")
        @ResponseBody
        public Object guarded() {
            return new ReturnData();
        }

        @RequestMapping("/failing")
        @ResponseBody
        public Object failing() {
            // The service throws, so the return below is never reached and the reply comes from
            // how the exception is handled.
            simpleService.exception();
            return new ReturnData();
        }
    }
}
