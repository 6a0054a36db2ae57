package com.hihonor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hihonor.adsdk.banner.R;
import com.hihonor.adsdk.banner.api.PictureTextDownloadBannerViewHolder;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.widget.base.AdFlagCloseView;
import com.hihonor.appmarketjointsdk.cons.ComCons;
import com.hihonor.appmarketjointsdk.sdk.proxy.activity.HonorStandardBackProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HonorPartsTest {

    @Test
    public void backProxyActivityIsDeclaredUnderTheNameInComConsAndStartsFullscreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertNotNull(app.getPackageManager().getActivityInfo(
                new ComponentName(app, ComCons.SDK_STAND_MODEL_BACK_PROXY_ACTIVITY_NAME), 0));

        HonorStandardBackProxyActivity activity = Robolectric.buildActivity(HonorStandardBackProxyActivity.class).setup().get();
        assertEquals(ComCons.PLUGIN_NAME, activity.getPluginName());
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // the closed plugin image is not shipped, so the proxy closes itself
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadBannerShowsVersionAndHidesMissingDeveloperAndFlag() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout item = new LinearLayout(context);
        AdFlagCloseView flag = new AdFlagCloseView(context);
        flag.setId(R.id.ad_flag_view);
        TextView version = new TextView(context);
        version.setId(R.id.ad_version);
        TextView company = new TextView(context);
        company.setId(R.id.ad_company_name);
        TextView source = new TextView(context);
        source.setId(R.id.ad_source);
        item.addView(flag);
        item.addView(version);
        item.addView(company);
        item.addView(source);

        BaseAd ad = new BaseAd();
        ad.setAppVersion("1.2");
        ad.setPkgType(1);
        new PictureTextDownloadBannerViewHolder(item).bindData(ad);

        assertEquals("v1.2", version.getText().toString());
        assertEquals(View.GONE, company.getVisibility());
        assertEquals(View.GONE, flag.getVisibility());
        // no intro page and an app package: the source row reads "app introduction"
        assertEquals(context.getString(com.hihonor.adsdk.base.R.string.ads_introduce_cn), source.getText().toString());
    }
}
