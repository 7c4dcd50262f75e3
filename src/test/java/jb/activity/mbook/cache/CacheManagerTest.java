package jb.activity.mbook.cache;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.norrobex.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void savedOverridesReachAppConfigOnRefresh() {
        Context ctx = RuntimeEnvironment.getApplication();
        CacheManager cache = CacheManager.getInstance(ctx);
        cache.put("update_product_key", "type_kd", true);
        cache.put("update_channel_key", "", true);
        AppConfig.refresh(ctx);

        assertEquals("type_kd", AppConfig.getProductType());
        assertEquals(AppConfig.channel, AppConfig.getChannel());
    }
}
