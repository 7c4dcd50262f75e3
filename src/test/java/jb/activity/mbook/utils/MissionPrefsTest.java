package jb.activity.mbook.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MissionPrefsTest {

    @Test
    public void valuesComeBackFromTheirFiles() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals("", MissionPrefs.getString(ctx, "lab_7"));
        MissionPrefs.putString(ctx, "lab_7", "1,10,27");
        MissionPrefs.putInt(ctx, "activity", "dayNow_3", 5);
        MissionPrefs.putBoolean(ctx, "activity", "week3", true);
        MissionPrefs.setMissionStatus(ctx, "1_20240102");

        assertEquals("1,10,27", MissionPrefs.getString(ctx, "lab_7"));
        assertEquals(5, MissionPrefs.getInt(ctx, "activity", "dayNow_3", -1));
        assertEquals(-1, MissionPrefs.getInt(ctx, "start", "dayNow_3", -1));
        assertTrue(MissionPrefs.getBoolean(ctx, "activity", "week3"));
        assertEquals("1_20240102", MissionPrefs.getMissionStatus(ctx));
    }
}
