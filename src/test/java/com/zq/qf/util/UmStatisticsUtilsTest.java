package com.zq.qf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Statistics through the served Umeng and Bugly packages, which are never initialised here and
 * so send nothing: the per-user daily mark is kept for a logged-in user only.
 */
@RunWith(RobolectricTestRunner.class)
public class UmStatisticsUtilsTest {

    @Test
    public void dailyUserMarkIsKeptForLoggedInUsersOnly() {
        Context ctx = RuntimeEnvironment.getApplication();
        BizPrefs prefs = BizPrefs.getInstance(ctx);
        UmStatisticsUtils.helpClickUser(ctx);
        UmStatisticsUtils.connectSuccessUser(ctx);
        assertNull(prefs.getString("" + UmStatisticsUtils.ACTION_CLICK_HELP, null));

        prefs.putString("uid", "800009");
        UmStatisticsUtils.helpClickUser(ctx);
        UmStatisticsUtils.connectSuccessUser(ctx);
        UmStatisticsUtils.connectSuccessUser(ctx);
        assertEquals(DateUtils.getTodayYyMmDd(), prefs.getString("800009" + UmStatisticsUtils.ACTION_CLICK_HELP, null));
        assertEquals(DateUtils.getTodayYyMmDd(), prefs.getString("800009" + UmStatisticsUtils.ACTION_CONNECT_SUCCESS, null));
    }
}
