// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot implements IMediationAdSlot {
    private boolean splashShakeButton;
    private boolean splashPreLoad;
    private boolean muted;
    private float volume = 1f;
    private boolean useSurfaceView;
    private final Map<String, Object> extraObject = new HashMap<>();
    private boolean bidNotify;
    private String scenarioId;
    private boolean allowShowCloseBtn;
    private float shakeViewWidth;
    private float shakeViewHeight;
    private String wxAppId;
    private IMediationNativeToBannerListener nativeToBannerListener;
    private IMediationSplashRequestInfo splashRequestInfo;
    private String rewardName;
    private int rewardAmount;

    @Override
    public boolean isSplashShakeButton() {
        return splashShakeButton;
    }

    @Override
    public boolean isSplashPreLoad() {
        return splashPreLoad;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public boolean isUseSurfaceView() {
        return useSurfaceView;
    }

    @Override
    public Map<String, Object> getExtraObject() {
        return extraObject;
    }

    @Override
    public boolean isBidNotify() {
        return bidNotify;
    }

    @Override
    public String getScenarioId() {
        return scenarioId;
    }

    @Override
    public boolean isAllowShowCloseBtn() {
        return allowShowCloseBtn;
    }

    @Override
    public float getShakeViewWidth() {
        return shakeViewWidth;
    }

    @Override
    public float getShakeViewHeight() {
        return shakeViewHeight;
    }

    @Override
    public String getWxAppId() {
        return wxAppId;
    }

    @Override
    public IMediationNativeToBannerListener getMediationNativeToBannerListener() {
        return nativeToBannerListener;
    }

    @Override
    public IMediationSplashRequestInfo getMediationSplashRequestInfo() {
        return splashRequestInfo;
    }

    @Override
    public String getRewardName() {
        return rewardName;
    }

    @Override
    public int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            slot.bidNotify = bidNotify;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            slot.extraObject.put(key, value);
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
