package jb.activity.mbook.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A splash request that gets no ad ends in code 3 with the provider's message (the screens leave
 * for the main page on 3), for both providers, and nothing is put in the ad container.
 */
@RunWith(RobolectricTestRunner.class)
public class GDTAdUtilTest {
    private final List<String> results = new ArrayList<>();
    private final AdCallback recorder = new AdCallback() {
        @Override
        public void onLoadView(View adView) {
        }

        @Override
        public void lonLoadTTNativtView(View adView, List<View> clickViewList, List<View> creativeViewList, TTNativeAd nativeAd) {
        }

        @Override
        public void onLoadTTReward(TTRewardVideoAd ad) {
        }

        @Override
        public void onAdLoad(int status, String error) {
            results.add(status + ":" + error);
        }
    };

    private void fetchSplash(int type) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        GDTAdUtil util = new GDTAdUtil(activity, container);
        util.setFeedBackParam("12", "3");
        util.fetchSplashAD(new View(activity), recorder, type);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void gdtSplashWithoutAdEndsInNoAdCode() {
        fetchSplash(GDTAdUtil.GDT_TYPE);
        assertEquals(Collections.singletonList("3:no ad"), results);
    }

    @Test
    public void jrttSplashWithoutAdEndsInNoAdCode() {
        fetchSplash(GDTAdUtil.JRTT_TYPE);
        assertEquals(Collections.singletonList("3:no ad"), results);
    }
}
