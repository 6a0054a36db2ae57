package com.bytedance.sdk.openadsdk;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.core.bridge3.MediationBridge;
import com.bytedance.msdk.core.config.AdConfig2;
import com.bytedance.msdk.core.mediation.custom.bridge.AdRequestContext;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A reward video request reaches the app's listener through RewardVideoEventSender and
 * RewardVideoCallback, and the ad's reward comes back through the model's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardVideoLoadTest {
    @Test
    public void loadedAdIsHandedToTheListenerAndPaysTheSlotsReward() {
        Context context = RuntimeEnvironment.getApplication();
        TTAdSdk.init(context, new TTAdConfig.Builder().appId("5001").build());
        TTAdSdk.start(null);
        final List<String> events = new ArrayList<>();
        final TTRewardVideoAd[] loaded = new TTRewardVideoAd[1];

        AdSlot slot = new AdSlot.Builder().setCodeId("slot-1")
                .setMediationAdSlot(new MediationAdSlot.Builder().setRewardName("coins").setRewardAmount(5).build())
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                events.add("error " + code);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                loaded[0] = ad;
                events.add("load");
            }

            @Override
            public void onRewardVideoCached() {
                events.add("cached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                events.add("cached ad");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[load, cached, cached ad]", events.toString());
        assertNotNull(loaded[0]);

        events.clear();
        loaded[0].setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdVideoBarClick() {
                events.add("click");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }

            @Override
            public void onVideoComplete() {
                events.add("complete");
            }

            @Override
            public void onVideoError() {
                events.add("video error");
            }

            @Override
            public void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg) {
                events.add("reward " + verify + " " + amount + " " + name);
            }

            @Override
            public void onRewardArrived(boolean valid, int rewardType, Bundle extra) {
                events.add("arrived " + valid);
            }

            @Override
            public void onSkippedVideo() {
                events.add("skip");
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        loaded[0].showRewardVideoAd(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[show, complete, reward true 5 coins, arrived true, close]", events.toString());
    }

    @Test
    public void loaderBridgeWithoutAnswersGivesNoPriceNotReadyAndNoBidding() {
        Bridge silent = new Bridge() {
            @Override
            public <T> T call(int code, ValueSet args, Class<T> returnType) {
                return null;
            }

            @Override
            public ValueSet values() {
                return null;
            }
        };
        MediationBridge adapter = new MediationBridge(
                new AdRequestContext(new AdConfig2(AdConfig2.BIDDING_CLIENT, 0), false), silent);

        assertEquals(0, adapter.getBiddingPrice(), 0);
        assertEquals(MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY, adapter.checkAdReady());
        assertFalse(adapter.isBidding());
    }
}
