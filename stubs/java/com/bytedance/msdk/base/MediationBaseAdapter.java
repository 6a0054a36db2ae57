// Stand-in for the closed CSJ mediation SDK (GroMore)'s com.bytedance.msdk.base.MediationBaseAdapter:
// the SDK's handle on one loaded custom-network ad. The SDK sets the listener field, reads the
// price / token / state the adapter set, and calls the overridable methods to show, ask readiness
// and report bidding results. Written for the fullest adapter version (core.ad.bridge.AdBridgeAdapter)
// plus what the other versions share with it.
package com.bytedance.msdk.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.HashMap;
import java.util.Map;

public abstract class MediationBaseAdapter {
    /** The SDK's listener for this ad; each adapter version casts it to its own listener type. */
    public Object adListener;
    public Object adapter;
    public Object callback;
    public Object adCallback;

    private double ecpm = -1;
    private String bidToken;
    private int adStatus;
    private boolean bridgeAd;
    private String sessionId;
    private String platformName;
    private int subType;
    private String mediaInfo;
    private double winPrice = -1;
    private String adNetworkName;
    private int adType;
    private int displayType;
    private boolean shown;
    private boolean destroyed;
    private int clicks;
    private final Map<String, Object> mediaExtra = new HashMap<>();

    // ---- values an adapter sets, the SDK reads ----

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setBiddingPrice(double price) {
        this.ecpm = price;
    }

    public double getBiddingPrice() {
        return ecpm;
    }

    public void setCpm(double cpm) {
        this.ecpm = cpm;
    }

    public double getCpm() {
        return ecpm;
    }

    /** The price the adapter reported, -1 when none. */
    public double getReportedEcpm() {
        return ecpm;
    }

    public void setBidToken(String token) {
        this.bidToken = token;
    }

    public void setAdStatus(int status) {
        this.adStatus = status;
    }

    public void setAdState(int state) {
        this.adStatus = state;
    }

    public void setBridgeAd(boolean bridgeAd) {
        this.bridgeAd = bridgeAd;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setMediaInfo(String mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setAdNetworkName(String name) {
        this.adNetworkName = name;
    }

    public void setNetworkInfo(String info) {
        this.mediaInfo = info;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    // ---- values the SDK sets, an adapter reads ----

    /** Set by the SDK when the bidding round ends: the price this ad won at. */
    public void setWinPrice(double winPrice) {
        this.winPrice = winPrice;
    }

    public double getWinPrice() {
        return winPrice;
    }

    public int getDisplayType() {
        return displayType;
    }

    // ---- what the SDK calls; adapters override ----

    public void show(Activity activity, TTAdConstant.RitScenes scenes, String sceneName) {
        shown = true;
    }

    public void show() {
        shown = true;
    }

    public void showAd(Activity activity, TTAdConstant.RitScenes scenes, String sceneName) {
        show(activity, scenes, sceneName);
    }

    public void showAdView(ViewGroup container) {
        shown = true;
    }

    public boolean hasShown() {
        return shown;
    }

    public MediationConstant.AdIsReadyStatus getAdReadyStatus() {
        return destroyed ? MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY : MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public MediationConstant.AdIsReadyStatus getAdIsReadyStatus() {
        return getAdReadyStatus();
    }

    public MediationConstant.AdIsReadyStatus checkAdReady() {
        return getAdReadyStatus();
    }

    public boolean isReady() {
        return getAdReadyStatus() == MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public boolean isAdValid() {
        return !destroyed;
    }

    public void onAdClicked() {
        clicks++;
    }

    public boolean isAutoClick() {
        return false;
    }

    public void notifyDisplayInfo(Map<String, Object> info) {
    }

    public void putMediaExtra(Map<String, Object> extra) {
        if (extra != null) {
            mediaExtra.putAll(extra);
        }
    }

    public void onAdExtras(Map<String, Object> extra) {
        putMediaExtra(extra);
    }

    public void setExtraInfo(Map<String, Object> extra) {
        putMediaExtra(extra);
    }

    public void reportBidExtras(Map<String, Object> extra) {
        putMediaExtra(extra);
    }

    public void notifyWin(Map<String, Object> info) {
    }

    public void notifyLoss(Map<String, Object> info) {
    }

    public void notifyBidWin(Map<String, Object> info) {
    }

    public void reportWinPrice(Map<String, Object> info) {
    }

    public void reportEcpm(Map<String, Object> info) {
    }

    public String getAdRequestId() {
        return null;
    }

    public boolean isBridgeAd() {
        return bridgeAd;
    }

    public boolean isBridgeAdapter() {
        return bridgeAd;
    }

    public boolean isBridgeCallbackEnabled() {
        return true;
    }

    public boolean isBidding() {
        return false;
    }

    public boolean isSupported() {
        return true;
    }

    public View getBannerView() {
        return null;
    }

    public void destroy() {
        destroyed = true;
    }
}
