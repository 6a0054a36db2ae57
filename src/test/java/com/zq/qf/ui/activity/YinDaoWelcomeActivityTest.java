package com.zq.qf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.zq.qf.R;
import com.zq.qf.run.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The guide pages InitActivity hands its launch images to: one page per image, and a tap on the
 * last one goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class YinDaoWelcomeActivityTest {

    @Test
    public void lastGuidePageLeadsToMain() {
        String res = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/";
        Intent intent = new Intent().putExtra("imgs", new String[]{res + R.drawable.network_err, res + R.drawable.server_err});
        YinDaoWelcomeActivity guide = Robolectric.buildActivity(YinDaoWelcomeActivity.class, intent).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_pager);
        assertEquals(2, pager.getAdapter().getCount());

        pager.getChildAt(0).performClick();
        assertNull(shadowOf(guide).getNextStartedActivity());
        pager.setCurrentItem(1, false);
        AppRun.waitFor(() -> pager.getChildCount() == 2, 2000);
        pager.getChildAt(1).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
