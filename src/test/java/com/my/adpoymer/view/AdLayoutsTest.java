package com.my.adpoymer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.my.adpoymer.R;
import com.my.adpoymer.weiget.SplashRoundedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Every layout an ad-part view inflates inflates (custom views included) and is no placeholder;
 * the splash foot hot spot's loop stops when removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLayoutsTest {
    private static final int[] LAYOUTS = {
            R.layout.banner_red_packet,
            R.layout.mob_api_splash_gdt_new,
            R.layout.mob_api_splash_oneimage,
            R.layout.mob_insert_bluecircle,
            R.layout.mob_insert_onepic,
            R.layout.mob_insert_recommend,
            R.layout.mob_zz_video_player_title_bar,
            R.layout.my_banner_pic_text,
            R.layout.my_insert_blue_btn,
            R.layout.my_insert_blue_cir,
            R.layout.my_insert_onepic,
            R.layout.my_insert_recommend,
            R.layout.my_insert_red_cir,
            R.layout.my_insertl_title_pic,
            R.layout.my_insertl_title_two_pic,
            R.layout.my_jd_splash_oneimage,
            R.layout.my_roll_title_pic,
            R.layout.my_roll_title_two_pic,
            R.layout.my_splash_blue_horizontal,
            R.layout.my_splash_dw_horizontal,
            R.layout.my_splash_foot_hot_spot_view,
            R.layout.my_splash_recommend,
            R.layout.my_suspension_one_pic,
            R.layout.my_suspension_pic_text,
            R.layout.pic_five,
            R.layout.pic_four,
            R.layout.pic_three_tanx,
            R.layout.pic_threenew,
            R.layout.pic_title_logo,
            R.layout.pic_title_qm_pic,
            R.layout.pic_two,
            R.layout.pic_two_qm,
            R.layout.tanx_telrono_splash_gdt_new,
            R.layout.tanx_telrono_splash_recommend,
    };

    @Test
    public void allInflate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (int layout : LAYOUTS) {
            LinearLayout parent = new LinearLayout(activity);
            LayoutInflater.from(activity).inflate(layout, parent, true);
            assertTrue(activity.getResources().getResourceEntryName(layout), hasIds(parent));
        }
    }

    @Test
    public void removedFootHotSpotStartsNoFurtherPass() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);
        activity.setContentView(parent);
        int[] passes = new int[1];
        SplashRoundedView.RoundedViewListener counter = new SplashRoundedView.RoundedViewListener() {
            @Override public void onAnimationStart() { passes[0]++; }
            @Override public void onAnimationEnd() { }
        };
        // removed once while its first pass runs, once in the one-second pause after the fourth
        for (boolean inPause : new boolean[]{false, true}) {
            SplashRoundedView view = new SplashRoundedView(activity);
            parent.addView(view);
            view.startSplashAnimation(counter);
            if (inPause) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
            }
            int before = passes[0];
            view.remove();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals("removed in the pause: " + inPause, before, passes[0]);
        }
    }

    private static boolean hasIds(View v) {
        if (v.getId() != View.NO_ID) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasIds(((android.view.ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
