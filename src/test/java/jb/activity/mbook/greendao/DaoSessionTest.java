package jb.activity.mbook.greendao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import jb.activity.mbook.NorroBexApplication;
import jb.activity.mbook.bean.ListenBookInfo;
import jb.activity.mbook.bean.ListenCache;
import jb.activity.mbook.bean.user.GGUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    @Test
    public void rowsWrittenThroughTheAppsSessionAreInItsDatabase() {
        DaoSession session = NorroBexApplication.getDaoSession();
        session.getListenCacheDao().insert(new ListenCache(7, 2001, 3, "/audio/2001/3", 4200));
        session.getListenBookInfoDao().insert(new ListenBookInfo(2001, 3, 1, "intro", "/audio/2001/3", "第3集", 4200, "", "", "云中客", "小北", "星河剑主"));
        GGUserInfo user = new GGUserInfo();
        user.setGgid("10001");
        user.setNickname("书友01");
        session.getGGUserInfoDao().insert(user);

        // a second session on the same file reads from the database, not from the first one's cache
        Application app = RuntimeEnvironment.getApplication();
        DaoSession fresh = DaoMaster.newDevSession(app, "norrobex.db");
        ListenCache cache = fresh.getListenCacheDao().load(7L);
        assertEquals(3, cache.getPid());
        assertEquals(4200, cache.getPosition());
        assertEquals("第3集", fresh.getListenBookInfoDao().load(2001L).getCurrentEpisodeName());
        assertEquals("书友01", fresh.getGGUserInfoDao().load("10001").getNickname());
    }
}
