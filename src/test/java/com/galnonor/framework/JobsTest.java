/*
 * Runs each user-facing job end to end through MockMvc and the base class's filter chain, then
 * checks both the JSON reply and the rows left in the shared in-memory database. Every test posts
 * JSON through call, or performs a request directly, after first planting or clearing the rows it
 * depends on. The database and Spring context outlive each test, so tests delete before they
 * insert and reset any option they change. Tests that need component 101000000's modules, menus or
 * options call registerBase first. Some tests also read UserInfoUtil's static token map or the
 * thread's ReturnData directly, and the base class clears that thread state after every test.
 */
package com.galnonor.framework;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.message.MessageListener;
import com.galnonor.common.message.model.MessageBody;
import com.galnonor.common.utils.MapList;
import com.galnonor.common.utils.ThreadContext;
import com.galnonor.common.utils.UserInfoUtil;
import com.galnonor.framework.filter.AuthenticationFilter;
import com.galnonor.framework.filter.ThreadContextFilter;
import com.galnonor.framework.service.FrameService;

import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

/**
 * One test a job.
 */
public class JobsTest extends WebTestBase {

    @Autowired
    FrameService frameService;

    @Autowired
    MessageListener messageListener;

    @Test
    public void testAndSystemList() throws Exception {
        // /test needs no login and no data, and /system/getlist must map key "01" to the asserted
        // name.
        assertTrue(call("/test", "{}").getBooleanValue("success"));
        assertEquals("工作系统", call("/system/getlist", "{}").getJSONObject("data").getString("01"));
    }

    @Test
    public void loginSignsInAndKeepsToken() throws Exception {
        // The row is deleted before it is inserted, so exactly one ADMIN/R1 role row exists
        // whatever earlier tests left behind.
        jdbc.update("delete from YHJS where YHJS_USERID = 'ADMIN'");
        jdbc.update("insert into YHJS (YHJS_USERID, YHJS_ROLEID) values ('ADMIN', 'R1')");
        MockHttpSession session = new MockHttpSession();
        // The user id is sent in lower case, but the session's userinfo carries "ADMIN", so login
        // must match the stored upper-case id.
        JSONObject reply = call("/login", "{\"userid\":\"admin\",\"password\":\"admin123\"}", session);
        assertTrue(reply.getBooleanValue("success"));
        String token = reply.getJSONObject("data").getString("token");
        MapList userInfo = (MapList) session.getAttribute("userinfo");
        assertEquals("ADMIN", userInfo.getString("userid"));
        // The token returned in the reply must key the same MapList in the static token map that
        // the session holds.
        assertEquals(userInfo, UserInfoUtil.tokenUserMap.get(token));
        // The roles set in the session comes from the YHJS row inserted above.
        assertTrue(((Set<?>) session.getAttribute("roles")).contains("R1"));
    }

    @Test
    public void logoutDropsUserAndToken() throws Exception {
        MockHttpSession session = login("admin", "admin123");
        // The token is read before logout, because afterwards the session is invalid and its
        // attributes can no longer be read.
        String token = ((MapList) session.getAttribute("userinfo")).getString("token");
        mvc.perform(get("/logout").session(session)).andExpect(redirectedUrl("login_view"));
        assertTrue(session.isInvalid());
        // Logout must also drop the token from the static map, not only end the session.
        assertNull(UserInfoUtil.tokenUserMap.get(token));
    }

    @Test
    public void passwdChangesPassword() throws Exception {
        // "N" is passed as the tybz flag, which RulesTest shows is the value that lets login
        // succeed.
        user("PWUSER", "old", "N");
        JSONObject reply = call("/passwd", "{\"oldpwd\":\"old\",\"newpwd\":\"new\",\"confirmpwd\":\"new\"}",
                login("pwuser", "old"));
        assertTrue(reply.getBooleanValue("success"));
        // login ignores its reply, so whether userinfo was set on the session is the sign that
        // login succeeded; the new password must work and the old one must now fail.
        assertNotNull(login("pwuser", "new").getAttribute("userinfo"));
        assertNull(login("pwuser", "old").getAttribute("userinfo"));
    }

    @Test
    public void datetimeAndSqlCheck() throws Exception {
        long now = System.currentTimeMillis();
        long time = call("/common/datetime", "{}").getJSONArray("list").getLongValue(0);
        // The server time must fall within 60000 ms of the test's clock, which allows for slow
        // runs without needing exact equality.
        assertTrue(Math.abs(time - now) < 60000);
        assertTrue(call("/common/sql/check", "{\"sql\":\"select * from YYMK\"}").getBooleanValue("success"));
    }

    @Test
    public void frameInitLeavesOutHiddenModules() throws Exception {
        // Registering the base component supplies modules 101000001 and 101000002, which the CYGN
        // rows and the menu refer to.
        registerBase();
        jdbc.update("delete from CYGN");
        jdbc.update("insert into CYGN (CYGN_MKID, CYGN_COUNT) values ('101000001', 1), ('101000002', 2)");
        // Option SYSU001 is set to 101000001, and MENUUSER gets a YHQX row for 101000002.
        option("SYSU001", "101000001");
        user("MENUUSER", "pw", "N", "101000002");
        JSONObject data = JSONObject.parseObject(mvc.perform(post("/frame/init").session(login("menuuser", "pw"))
                .contentType(MediaType.APPLICATION_JSON).content("{}")
                .cookie(new Cookie("JSESSIONID", "s1"), new Cookie("lang", "zh"))).andReturn().getResponse()
                .getContentAsString()).getJSONObject("data");
        // Only the lang cookie comes back; the JSESSIONID cookie sent with the request is left out
        // of data.cookie.
        assertEquals("lang=zh", data.getString("cookie"));
        // All three lists must hold only 101000001, so the module listed in MENUUSER's YHQX row,
        // 101000002, is dropped from menu, cygn and mk alike.
        for (String list : new String[] {"menu", "cygn", "mk"}) {
            assertEquals(list, Collections.singletonList("101000001"), data.getJSONArray(list).stream()
                    .map(m -> ((JSONObject) m).getString("mkid")).collect(Collectors.toList()));
        }
        assertEquals("KJ", data.getJSONArray("menu").getJSONObject(0).getString("yyzjzjm"));
        assertEquals("C", data.getJSONArray("menu").getJSONObject(0).getString("menusType"));
        assertEquals("/main", data.getString("homePage"));
        assertEquals("MENUUSER", data.getString("userid"));
    }

    @Test
    public void installWritesComponentsAndDropsVanishedOnes() throws Exception {
        jdbc.update("delete from YYZJ");
        // This plants a registered component, 108000000, with one module, so the test can see
        // whether install removes it.
        jdbc.update("insert into YYZJ (YYZJ_ZJID, YYZJ_REG) values ('108000000', 'Y')");
        jdbc.update("insert into YYMK (YYMK_MKID, YYMK_ZJID) values ('108000001', '108000000')");
        call("/frame/yyzj/install", "{}");
        // Install rewrites the base component's row with YYZJ_REG "N" even though it was installed
        // before.
        assertEquals("N", jdbc.queryForObject("select YYZJ_REG from YYZJ where YYZJ_ZJID = '101000000'", String.class));
        // Component 108000000 and its YYMK rows must both be gone after install.
        assertEquals(0, count("select count(*) from YYZJ where YYZJ_ZJID = '108000000'"));
        assertEquals(0, count("select count(*) from YYMK where YYMK_ZJID = '108000000'"));
    }

    @Test
    public void extractInstallsOneComponent() throws Exception {
        jdbc.update("delete from YYZJ");
        // YYZJ is emptied first, so the count of 1 proves that extract wrote the row itself.
        assertTrue(call("/frame/yyzj/extract", "{\"zjid\":\"101000000\"}").getBooleanValue("success"));
        assertEquals(1, count("select count(*) from YYZJ where YYZJ_ZJID = '101000000'"));
    }

    @Test
    public void registerWritesModulesMenusAndOptions() throws Exception {
        // YYMK is cleared before registering, so the counts below reflect only what registration
        // wrote.
        jdbc.update("delete from YYMK");
        registerBase();
        assertEquals("Y", jdbc.queryForObject("select YYZJ_REG from YYZJ where YYZJ_ZJID = '101000000'", String.class));
        // Each of the base component's two modules must have a MENUS row joined to it.
        assertEquals(2, count("select count(*) from YYMK, MENUS where YYMK_MKID = MENUS_MKID and YYMK_ZJID = '101000000'"));
        assertEquals(2, count("select count(*) from XTCS where XTCS_ZJID = '101000000'"));
    }

    @Test
    public void unregisterSetsRegN() throws Exception {
        registerBase();
        // Unregistering takes the same zjlist shape as /frame/yyzj/reg.
        call("/frame/yyzj/unreg", "{\"zjlist\":[{\"zjid\":\"101000000\"}]}");
        assertEquals("N", jdbc.queryForObject("select YYZJ_REG from YYZJ where YYZJ_ZJID = '101000000'", String.class));
    }

    @Test
    public void views() throws Exception {
        // A blank REDIRECT makes /index render its view instead of forwarding, which
        // indexForwardsToRedirectOption relies on.
        option("REDIRECT", "");
        mvc.perform(get("/index")).andExpect(view().name("index")).andExpect(forwardedUrl("/WEB-INF/views/index.jsp"));
        mvc.perform(get("/main")).andExpect(view().name("index"));
        mvc.perform(get("/login_view")).andExpect(view().name("login_view"));
        mvc.perform(get("/unregistered")).andExpect(view().name("unregistered"));
        mvc.perform(get("/common/attachment/index")).andExpect(forwardedUrl("/WEB-INF/views/common/attachment/index.jsp"));
        // With context path /app and _singlepage=true, the page body must contain the login fetch
        // prefixed with /app.
        mvc.perform(get("/app/login_view").contextPath("/app").param("_singlepage", "true"))
                .andExpect(content().string(containsString("fetch('/app/login'")));
    }

    @Test
    public void indexForwardsToRedirectOption() throws Exception {
        registerBase();
        // Setting REDIRECT to "/main" makes /index forward there.
        option("REDIRECT", "/main");
        try {
            mvc.perform(get("/index")).andExpect(forwardedUrl("/main"));
        } finally {
            // REDIRECT is reset in finally because the option lives in the shared database; a
            // leftover value would make views() forward /index.
            option("REDIRECT", "");
        }
    }

    @Test
    public void authenticationSendsLicensedPathsToUnregistered() throws Exception {
        AuthenticationFilter filter = new AuthenticationFilter();
        MockFilterConfig config = new MockFilterConfig();
        // The filter is built by hand with a "prefix" init parameter of "/static", then chained
        // after ThreadContextFilter.
        config.addInitParameter("prefix", "/static");
        filter.init(config);
        MockMvc guarded = mvc(new ThreadContextFilter(), filter);
        // A licensed path such as /index is redirected to /unregistered with a query string, while
        // POST /test still passes with status 200.
        guarded.perform(get("/index")).andExpect(redirectedUrlPattern("/unregistered?*"));
        guarded.perform(post("/test")).andExpect(status().isOk());
    }

    @Test
    public void authorizationRefusesHiddenModule() throws Exception {
        // LIMITED gets a YHQX row for 101000009, the module named on GuardedController.guarded.
        user("LIMITED", "pw", "N", "101000009");
        JSONObject refused = call("/guarded", "{}", login("limited", "pw"));
        assertFalse(refused.getBooleanValue("success"));
        assertEquals("没有权限！", refused.getString("message"));
        // ADMIN and FREE have no YHQX row for that module, so both get through.
        assertTrue(call("/guarded", "{}", login("admin", "admin123")).getBooleanValue("success"));
        user("FREE", "pw", "N");
        assertTrue(call("/guarded", "{}", login("free", "pw")).getBooleanValue("success"));
    }

    @Test
    public void handlerExceptionComesBackAsJson() throws Exception {
        // The service behind /failing throws, and the exception must come back as a JSON refusal
        // carrying its message, not as an error page.
        JSONObject reply = call("/failing", "{}");
        assertFalse(reply.getBooleanValue("success"));
        assertEquals("异常测试！", reply.getString("message"));
    }

    @Test
    public void gavelMessagesAreStored() throws Exception {
        int before = count("select count(*) from MESSAGE");
        MessageBody body = new MessageBody();
        body.setNoticeType(MessageBody.NoticeType.GAVEL);
        body.setTitle("通知");
        body.setType("notice");
        // The same body is sent twice, first as GAVEL and then as EMAIL, yet the MESSAGE count
        // rises by only one, so only the GAVEL notice is stored.
        messageListener.onMessage("default", body);
        body.setNoticeType(MessageBody.NoticeType.EMAIL);
        messageListener.onMessage("default", body);
        assertEquals(before + 1, count("select count(*) from MESSAGE"));
        assertEquals(1, count("select count(*) from MESSAGE where MESSAGE_TYPE = 'notice'"));
    }

    @Test
    public void wyyloginAndAutologin() {
        assertTrue(frameService.wyylogin("admin"));
        // A successful wyylogin sets the thread's user id to the stored upper-case "ADMIN".
        assertEquals("ADMIN", UserInfoUtil.getUserId());
        assertFalse(frameService.wyylogin("nobody"));
        assertEquals("用户名或密码不正确！", ThreadContext.getReturnData().getMessage());
        // The user info is cleared so that the next assertion shows what autologin sets by itself.
        UserInfoUtil.clearUserInfo();
        assertTrue(frameService.autologin("admin"));
        assertEquals("ADMIN", UserInfoUtil.getUserId());
        try {
            frameService.autologin("nobody");
            // An AssertionError is an Error, not a RuntimeException, so the catch below cannot
            // swallow it if autologin accepts "nobody".
            throw new AssertionError("autologin took an unknown user");
        } catch (RuntimeException e) {
            assertEquals("用户[nobody]不存在", e.getMessage());
        }
    }
}
