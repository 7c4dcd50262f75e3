package jb.activity.mbook.ui;

import static jb.activity.mbook.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import jb.activity.mbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash screen asks its provider (GDT, or Pangle for type 1) for an ad through GDTAdUtil; one
 * that gets no ad puts nothing in the ad container and goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    @Test
    public void withoutAnAdEitherProviderLeavesForTheMainScreen() {
        for (int type : new int[] {0, 1}) {
            SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class,
                    new Intent().putExtra("type", type)).setup().get();
            idle();
            assertEquals(0, ((ViewGroup) splash.findViewById(R.id.ads_rl)).getChildCount());
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals("type " + type, BookMainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void comingBackToTheSplashLeavesForTheMainScreen() {
        // type 2 fetches no ad, so only the return to the screen can leave it
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class,
                new Intent().putExtra("type", 2)).setup().pause().resume().get();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("stayed on the splash", next);
        assertEquals(BookMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
