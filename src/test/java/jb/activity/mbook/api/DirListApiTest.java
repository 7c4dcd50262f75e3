package jb.activity.mbook.api;

import com.norrobex.protocol.data.DirInfo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.norrobex.AppConfig;

import java.io.IOException;
import java.util.Map;

import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.session.LoginSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DirListApiTest {

    private StubServer server;

    @Before
    public void signIn() throws IOException {
        server = new StubServer().start(0);
        Http.baseUrl = server.url();
        Http.http = new Http(RuntimeEnvironment.getApplication());
        LoginSession.loginInfo = Http.http.createApi(UserRequest.class)
                .login("reader01", "123456", RequestImpl.buildLogin()).blockingFirst();
        LoginSession.save();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void paidChapterIsSoldOnlyAgainstTheBalanceAndOnlyOnce() throws Exception {
        DirListApi api = new DirListApi();
        Map<String, Object> params = RequestImpl.buildBaseRemoveToken();
        try {
            api.buy(AppConfig.getUserId(), "1001", "3", 3, "1", params).blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertEquals("余额不足", e.getMessage());
        }
        assertEquals(DirInfo.FEE_TYPE_UNBUY, api.getDirList("1001", "1", -1, params).blockingFirst().getDirList().get(2).getFeeType());

        server.state.setBalance("reader01", 20);
        JSONObject content = new JSONObject(api.buy(AppConfig.getUserId(), "1001", "3", 3, "1", params).blockingFirst())
                .getJSONObject("content");
        assertEquals(3, content.getInt("pid"));
        api.buy(AppConfig.getUserId(), "1001", "3", 3, "1", params).blockingFirst();
        assertEquals(8, server.state.byAccount("reader01").balance);
        assertEquals(DirInfo.FEE_TYPE_BUY, api.getDirList("1001", "1", -1, params).blockingFirst().getDirList().get(2).getFeeType());
    }
}
