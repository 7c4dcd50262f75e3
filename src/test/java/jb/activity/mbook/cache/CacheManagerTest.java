package jb.activity.mbook.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.norrobex.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void cacheReturnsWhatWasPut() {
        Context ctx = RuntimeEnvironment.getApplication();
        CacheManager cache = CacheManager.getInstance(ctx);
        assertNull(cache.get("gg_feed_home_sort"));
        cache.put("gg_feed_home_sort", "{\"a\":1}", false);
        cache.putString("gg_feed_base4", "[]", true);
        cache.saveActId(12);

        assertEquals("{\"a\":1}", cache.getString("gg_feed_home_sort"));
        assertEquals("[]", cache.get("gg_feed_base4"));
        assertTrue(cache.hasActId(12));
        assertFalse(cache.hasActId(13));
    }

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
