package com.my.adpoymer.adapter.csj.ks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.TTPriceEntry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The CSJ mediation loads the Kuaishou custom loader by the class name its config names, and gets Kuaishou's ad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KsCustomFeedLoaderTest {
    @Test
    public void mediationLoadsKuaishouNativeAdsThroughTheCustomLoader() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject local = new JSONObject("{\"custom_adn\":[{\"code_id\":\"csj-slot\",\"class_name\":\""
                + KsCustomFeedLoader.class.getName() + "\",\"adn_slot_id\":\"123\","
                + "\"custom_json\":\"{\\\"appid\\\":\\\"ks-app\\\",\\\"type\\\":1,\\\"pd\\\":1,\\\"drawtype\\\":1}\"}]}");
        TTAdSdk.init(context, new TTAdConfig.Builder().appId("csj-app").useMediation(true)
                .setMediationConfig(new MediationConfig.Builder().setCustomLocalConfig(local).build()).build());
        TTAdSdk.start(null);
        ConfigResponseModel.Config entry = JsonParser2.fromJson("{\"platformId\":\"toutiaozxr\",\"spaceId\":\"11664\"}", ConfigResponseModel.Config.class);
        AdSlot slot = new AdSlot.Builder().setCodeId("csj-slot").setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("config", entry).setExtraObject("prices", new TTPriceEntry()).build())
                .build();
        final List<String> titles = new ArrayList<>();
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                titles.add("error " + code);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                for (TTFeedAd ad : ads) {
                    titles.add(ad.getTitle());
                }
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (titles.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("[Placeholder app]", titles.toString());
    }
}
