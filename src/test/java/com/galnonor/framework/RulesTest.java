/*
 * Checks the refusal messages and the edge branches that the jobs rely on. The helpers post JSON
 * through the base class, assert that success is false, and return the message, so each test
 * compares the exact text. Other tests call FrameService, SqlMap or PasswordDesign directly. The
 * FrameService tests read the thread's ReturnData afterwards, which the base class clears once
 * each test ends. Like JobsTest, these tests share one database with the others.
 */
package com.galnonor.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.galnonor.common.module.ModuleComponent;
import com.galnonor.common.module.ModuleManager;
import com.galnonor.common.utils.PasswordDesign;
import com.galnonor.common.utils.ThreadContext;
import com.galnonor.framework.service.FrameService;
import com.galnonor.framework.vo.MenuVO;
import com.galnonor.kzzx.persistent.User;
import com.galnonor.persistence.sql.SqlMap;
import com.galnonor.persistence.sql.SqlUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;

/**
 * The rules, branches and error paths that the jobs rest on.
 */
public class RulesTest extends WebTestBase {

    /**
     * Component 109000000 with two modules. The first module carries one operate, one print and
     * one workflow with state list "A,B". The second module has the first as its fmkid. A tymk
     * entry marks 109000001 with zmkty "Y".
     */
    private static final String COMPONENT = "<component id='109000000' name='测试' zjm='CS' version='1'>"
            + "<module mkid='109000001' mkmc='甲' fmkid='0' url='/a' flid='C' postion='1'>"
            + "<operate czid='ADD' czmc='新增'/><print type='pdf' defType='D' url='/p' entity='E'/>"
            + "<workflow wfid='WF1' name='流程' state='A,B'>flow</workflow></module>"
            + "<module mkid='109000002' mkmc='乙' fmkid='109000001' url='/b' flid='C' postion='2'/>"
            + "<tymk mkid='109000001' zmkty='Y'/></component>";

    @Autowired
    FrameService frameService;

    @Test
    public void loginRefusals() throws Exception {
        // "Y" is passed as the tybz flag, and that is what makes OFFUSER's login come back as
        // disabled.
        user("OFFUSER", "pw", "Y");
        assertEquals("用户不存在！", refusal("nobody", "x"));
        assertEquals("用户已禁用！", refusal("offuser", "pw"));
        assertEquals("密码不正确！", refusal("admin", "wrong"));
    }

    private String refusal(String userid, String password) throws Exception {
        // The JSON is built by joining strings, so user ids and passwords passed here must not
        // contain quotes or backslashes.
        JSONObject reply = call("/login", "{\"userid\":\"" + userid + "\",\"password\":\"" + password + "\"}");
        assertFalse(reply.getBooleanValue("success"));
        return reply.getString("message");
    }

    @Test
    public void passwdMistakes() throws Exception {
        user("PWRULE", "old", "N");
        // One session serves every attempt; each failed change leaves the password as "old", so
        // later calls still pass the current-password check.
        MockHttpSession session = login("pwrule", "old");
        assertEquals("当前密码不正确", passwd(session, "bad", "a", "a"));
        // A single space is refused with the empty-password message, so the new password is
        // checked for blanks, not only for length zero.
        assertEquals("新密码不能为空", passwd(session, "old", " ", "a"));
        assertEquals("新密码两次输入不一致", passwd(session, "old", "a", "b"));
    }

    private String passwd(MockHttpSession session, String oldpwd, String newpwd, String confirmpwd) throws Exception {
        JSONObject reply = call("/passwd", "{\"oldpwd\":\"" + oldpwd + "\",\"newpwd\":\"" + newpwd
                + "\",\"confirmpwd\":\"" + confirmpwd + "\"}", session);
        assertFalse(reply.getBooleanValue("success"));
        return reply.getString("message");
    }

    @Test
    public void sqlCheckRefusals() throws Exception {
        // Only statements like a select pass the check; a delete is refused.
        assertFalse(call("/common/sql/check", "{\"sql\":\"delete from YYMK\"}").getBooleanValue("success"));
        JSONObject missing = call("/common/sql/check", "{\"sql\":\"select * from NOSUCHTABLE\"}");
        assertFalse(missing.getBooleanValue("success"));
        // For a missing table the refusal message must name that table.
        assertTrue(missing.getString("message").contains("NOSUCHTABLE"));
    }

    @Test
    public void extractWithoutComponent() throws Exception {
        assertEquals("组件参数错误!", call("/frame/yyzj/extract", "{}").getString("message"));
    }

    @Test
    public void sqlRules() {
        // With no values the condition is "1 = 1", so the where clause keeps every XTYH row, and
        // the shared database always has at least ADMIN.
        assertFalse(new SqlMap().append("select * from XTYH where")
                .append(SqlUtil.getWhereNotEqualSql("XTYH_USERID", new Object[0])).query(User.class).isEmpty());
        MenuVO menu = new SqlMap().append("select 'a' as YYZJ_ZJM, 'b' as mkid, 'c' as YYMK_MKMC, null as MENUS_POSITION")
                .query(MenuVO.class).get(0);
        assertEquals("a", menu.getYyzjzjm());
        assertEquals("b", menu.getMkid());
        assertEquals("c", menu.getMkmc());
        // The aliased columns map onto MenuVO's fields, and a null MENUS_POSITION becomes 0.
        assertEquals(0, menu.getMenusPosition());
    }

    @Test
    public void passwordVerify() {
        String stored = PasswordDesign.passwordMD5("admin", "admin123");
        assertTrue(PasswordDesign.verify("admin", "admin123", stored));
        // verify accepts either the plain password or the stored hash itself as the second
        // argument; a wrong plain password fails.
        assertTrue(PasswordDesign.verify("admin", stored, stored));
        assertFalse(PasswordDesign.verify("admin", "admin", stored));
    }

    @Test
    public void baseComponentIsNeverUninstalledAndKeepsModules() throws Exception {
        registerBase();
        // Passing an empty array of component ids must leave the base component in place, with the
        // refusal message set on the thread's ReturnData.
        frameService.uninstallNotExistsComponent(new String[0]);
        assertEquals("基础框架不允许卸载！", ThreadContext.getReturnData().getMessage());
        call("/frame/yyzj/unreg", "{\"zjlist\":[{\"zjid\":\"101000000\"}]}");
        // Unregistering the base component keeps its YYZJ row and both of its modules.
        assertEquals(1, count("select count(*) from YYZJ where YYZJ_ZJID = '101000000'"));
        assertEquals(2, count("select count(*) from YYMK where YYMK_ZJID = '101000000'"));
    }

    @Test
    public void componentWithOperationsPrintsAndWorkFlow() throws Exception {
        ModuleComponent component = ModuleManager.getInstance()
                .parse(new ByteArrayInputStream(COMPONENT.getBytes(StandardCharsets.UTF_8)));
        frameService.register(component);
        // The component is registered twice, and each count below stays at 1, so registering again
        // must not duplicate operate, print or workflow rows.
        frameService.register(component);
        assertEquals(1, count("select count(*) from MKCZ where MKCZ_MKID = '109000001' and MKCZ_VALUE = 'Y'"));
        assertEquals(1, count("select count(*) from PRINTCONF where PRINTCONF_MKID = '109000001'"));
        assertEquals(1, count("select count(*) from WFDEF where WFDEF_MKID = '109000001' and WFDEF_ZTLIST = 'A,B'"));
        // Both modules are expected to carry YYMK_TYBZ "Y" after registration.
        assertEquals(2, count("select count(*) from YYMK where YYMK_ZJID = '109000000' and YYMK_TYBZ = 'Y'"));
        frameService.unRegister("109000000");
        // Unregistering a component other than the base removes its modules.
        assertEquals(0, count("select count(*) from YYMK where YYMK_ZJID = '109000000'"));
    }
}
