package jb.activity.mbook.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;


import com.google.gson.Gson;
import com.norrobex.AppConfig;
import com.norrobex.ClientIdentity;
import com.norrobex.account.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jb.activity.mbook.bean.user.GGLoginInfo;
import jb.activity.mbook.utils.MissionPrefs;

@RunWith(RobolectricTestRunner.class)
public class LoginSessionTest {

    @Test
    public void savedLoginIsTheAccountNowAndAfterRestart() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.init(app);
        assertEquals("", AppConfig.getUserId());

        LoginSession.loginInfo = new Gson().fromJson(
                "{\"ggid\":1234,\"pass\":\"p\",\"sid\":\"s-1\",\"account\":\"reader\",\"isNewUser\":true}",
                GGLoginInfo.class);
        LoginSession.save();
        assertEquals("1234", AppConfig.getUserId());
        assertEquals("1234", ClientIdentity.getId());
        assertEquals("s-1", AppConfig.getToken());
        assertEquals(1234, MissionPrefs.getLoginInfo(app).getGgid());

        // a new start: memory cleared, then restored from what was saved
        LoginManager.getInstance().reset();
        assertEquals("", AppConfig.getToken());
        AppConfig.init(app);
        assertFalse(AppConfig.isFirst);
        assertEquals("1234", AppConfig.getGgid());
        assertEquals("s-1", AppConfig.getToken());
        assertEquals("reader", AppConfig.account);
    }
}
