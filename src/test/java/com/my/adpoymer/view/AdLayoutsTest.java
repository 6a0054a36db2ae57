package com.my.adpoymer.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.my.adpoymer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every layout an ad-part view inflates inflates (custom views included) and is no placeholder. */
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
