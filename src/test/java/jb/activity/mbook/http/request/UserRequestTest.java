package jb.activity.mbook.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jb.activity.mbook.bean.book.GGSimpleBookSortInfo;
import jb.activity.mbook.bean.user.GGLoginInfo;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.session.LoginSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * The app's Http, UserRequest and converter against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRequestTest {

    private StubServer server;
    private UserRequest api;

    @Before
    public void startServer() throws IOException {
        server = new StubServer().start(0);
        Http.baseUrl = server.url();
        Http.http = new Http(RuntimeEnvironment.getApplication());
        api = Http.http.createApi(UserRequest.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registeredUserLogsIn() {
        GGLoginInfo info = api.login("reader01", "123456", RequestImpl.buildLogin()).blockingFirst();
        assertEquals(server.state.byAccount("reader01").ggid, String.valueOf(info.getGgid()));
        assertEquals("reader01", info.getAccount());
        assertSame(server.state.byAccount("reader01"), server.state.session(info.getSid()));
    }

    @Test
    public void wrongPasswordGetsTheServersRefusal() {
        try {
            api.login("reader01", "654321", RequestImpl.buildLogin()).blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertEquals("帐号或密码错误", e.getMessage());
        }
    }

    @Test
    public void categoryPageListsItsBooksMostReadFirst() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ftype_id", "26");
        params.put("pn", 1);
        List<String> names = new ArrayList<>();
        for (GGSimpleBookSortInfo book : api.loadSortList(RequestImpl.buildSortList(params)).blockingFirst()) {
            names.add(book.getBook_name());
        }
        assertEquals(Arrays.asList("凤鸣九天", "田园小娘子", "凤鸣九天（有声版）"), names);
    }

    @Test
    public void phoneIsBoundOnlyWithTheCodeSentToIt() {
        LoginSession.loginInfo = api.login("reader01", "123456", RequestImpl.buildLogin()).blockingFirst();
        LoginSession.save();
        String phone = "13900000009";
        String smsToken = api.getSmsCode(phone, "2", RequestImpl.buildSmsCode()).blockingFirst();
        try {
            api.bindPhone(phone, smsToken, "wrong", RequestImpl.buildBindPhone()).blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertEquals("手机校验码错误", e.getMessage());
        }
        api.bindPhone(phone, smsToken, server.state.smsCode(phone), RequestImpl.buildBindPhone()).blockingFirst();
        assertEquals(phone, api.loadUserInfo(RequestImpl.buildUserInfo()).blockingFirst().getPhone());
    }
}
