package com.bytedance.sdk.openadsdk;

import android.app.Application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.sdk.openadsdk.bridge.config.SlotConfig;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeToBannerListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.ad.NativeAdHandle;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.stub.AdSlotStub;
import com.bytedance.sdk.openadsdk.mediation.bridge.AdInfoBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdSlotParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A slot built by SlotConfig reads back the same through MediationAdSlotParams. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlotConfigRoundTripTest {
    @Test
    public void slotValuesSurviveTheMediationParams() {
        SlotConfig config = new SlotConfig.Builder()
                .setAppId("5001").setSlotId("slot-7").setUserId("u1")
                .setWidth(640).setHeight(360).setSizes(new int[]{690, 388})
                .setOrientation(2).setCount(3).setMuted(true).setVolume(0.5f)
                .setRewardName("coins").setScene("home").setLoadType(TTAdLoadType.LOAD)
                .setTimeout(3000).setTag("t")
                .build();

        MediationAdSlotParams params = new MediationAdSlotParams(MediationAdSlotParams.toValueSetWithId(config, "x1"));

        assertEquals("5001", params.getAppId());
        assertEquals("slot-7", params.getSlotId());
        assertEquals("u1", params.getUserId());
        assertEquals(640, params.getWidth());
        assertEquals(360, params.getHeight());
        assertArrayEquals(new int[]{690, 388}, params.getSizes());
        assertEquals(2, params.getOrientation());
        assertEquals(3, params.getCount());
        assertTrue(params.isMuted());
        assertEquals(0.5f, params.getVolume(), 0f);
        assertEquals("coins", params.getRewardName());
        assertEquals("home", params.getScene());
        assertEquals(TTAdLoadType.LOAD, params.getLoadType());
        assertEquals(3000, params.getTimeout());
        assertEquals("t", params.getTag());
        assertEquals("x1", params.getExtraId());
        assertNull(params.getAdInfo());
    }

    @Test
    public void nativeToBannerListenerAnswersAcrossTheSlotBridge() {
        final View banner = new View(RuntimeEnvironment.getApplication());
        MediationAdSlot slot = new MediationAdSlot() {
            @Override
            public IMediationNativeToBannerListener getMediationNativeToBannerListener() {
                return new IMediationNativeToBannerListener() {
                    @Override
                    public View getMediationBannerViewFromNativeAd(IMediationNativeAdInfo nativeAd) {
                        return banner;
                    }
                };
            }
        };

        AdInfoBridge info = new AdInfoBridge(new AdSlotStub(slot));

        assertSame(banner, info.getVideoInfo().getBannerView(new NativeAdHandle() {
        }));
        assertNull(info.getImageInfo());
    }
}
