// Stand-in for the closed CSJ ad SDK's concrete ad models: what its event senders send through the
// SDK's callbacks to the app side. Each model is one of the SDK's bridge.ad model classes made
// concrete over one loaded ad (a placeholder, or a custom network's ad), and turns the calls the
// app-side wrappers make into calls on that ad, and the ad's events into the callback wrappers'
// calls.
package com.bytedance.sdk.openadsdk.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.adlistener.api.proxy.callback.AdCallback;
import com.bytedance.sdk.openadsdk.adlistener.api.proxy.callback.RewardCallback;
import com.bytedance.sdk.openadsdk.adlistener.api.proxy.callback.VideoCallback;
import com.bytedance.sdk.openadsdk.api.bridge.proxy.callback.BaseBridgeCaller;
import com.bytedance.sdk.openadsdk.bridge.ad.ActionBridge;
import com.bytedance.sdk.openadsdk.bridge.ad.FeedAdModel;
import com.bytedance.sdk.openadsdk.bridge.ad.FullScreenVideoDataModel;
import com.bytedance.sdk.openadsdk.bridge.ad.ListBridge;
import com.bytedance.sdk.openadsdk.bridge.ad.RewardVideoDataModel;
import com.bytedance.sdk.openadsdk.bridge.ad.RewardVideoModel;
import com.bytedance.sdk.openadsdk.bridge.event.ConfigSender;
import com.bytedance.sdk.openadsdk.bridge.event.EventReporter;
import com.bytedance.sdk.openadsdk.callback.core.bridge.wrapper.AdCallbackWrapper;
import com.bytedance.sdk.openadsdk.dialog.api.proxy.callback.DialogCallback;
import com.bytedance.sdk.openadsdk.image.api.proxy.callback.ImageCallback;
import com.bytedance.sdk.openadsdk.media.api.proxy.callback.RatioCallback;
import com.bytedance.sdk.openadsdk.media.api.proxy.callback.SizeCallback;
import com.bytedance.sdk.openadsdk.media.api.proxy.model.SizeModel;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy.RenderListenerProxy;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.api.proxy.model.AdSettingsModel;
import com.bytedance.sdk.openadsdk.mediation.manager.api.proxy.model.RewardSettingsModel;
import com.bytedance.sdk.openadsdk.mediation.manager.wrapper.MediationAdWrapper;
import com.bytedance.sdk.openadsdk.reward.api.proxy.callback.PlayCallback;
import com.bytedance.sdk.openadsdk.reward.api.proxy.callback.RewardAdCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Models {
    private Models() {
    }

    /** A reward video (bridge.ad.RewardVideoDataModel, 120xxx). */
    public static class RewardModel extends RewardVideoDataModel {
        private final TTRewardVideoAd ad;
        private final int adCount;
        private RewardAdCallback adCallback;
        private RewardAdCallback rewardCallback;

        public RewardModel(TTRewardVideoAd ad, int adCount) {
            this.ad = ad;
            this.adCount = adCount;
        }

        @Override
        public int getAdCount() {
            return adCount;
        }

        @Override
        public int getAdType() {
            return 7; // reward video
        }

        @Override
        public Map<String, Object> getExtras() {
            return ad.getMediaExtraInfo();
        }

        @Override
        public long getTimeout() {
            return 0;
        }

        @Override
        public RewardSettingsModel buildSettings() {
            return new RewardSettingsModel(ad.getMediationManager());
        }

        @Override
        public void setEventReporter(EventReporter eventReporter) {
        }

        @Override
        public void setAdCallback(RewardAdCallback callback) {
            this.adCallback = callback;
            listen();
        }

        @Override
        public void setRewardCallback(RewardAdCallback callback) {
            this.rewardCallback = callback;
            listen();
        }

        @Override
        public void setPlayCallback(PlayCallback callback) {
        }

        private void listen() {
            ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    if (adCallback != null) adCallback.onAdShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    if (adCallback != null) adCallback.onAdVideoBarClick();
                }

                @Override
                public void onAdClose() {
                    if (adCallback != null) adCallback.onAdClose();
                }

                @Override
                public void onVideoComplete() {
                    if (adCallback != null) adCallback.onVideoComplete();
                }

                @Override
                public void onVideoError() {
                    if (adCallback != null) adCallback.onVideoError();
                }

                @Override
                public void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg) {
                    if (rewardCallback != null) rewardCallback.onRewardVerify(verify, amount, name, errorCode, errorMsg);
                }

                @Override
                public void onRewardArrived(boolean valid, int rewardType, Bundle extra) {
                    if (rewardCallback != null) rewardCallback.onRewardArrived(valid, rewardType, extra);
                }

                @Override
                public void onSkippedVideo() {
                    if (adCallback != null) adCallback.onSkippedVideo();
                }
            });
        }

        @Override
        public void showActivity(Activity activity) {
            ad.showRewardVideoAd(activity);
        }

        @Override
        public void showScenes(Activity activity, TTAdConstant.RitScenes ritScenes, String extra) {
            ad.showRewardVideoAd(activity);
        }

        @Override
        public void setDuration(Double duration) {
        }

        @Override
        public void setCallback(ConfigSender configSender) {
        }

        @Override
        public void setVolume(Double volume) {
        }

        @Override
        public void setVolumeSource(Double volume, String className, String methodName) {
        }
    }

    /** A full-screen video (bridge.ad.FullScreenVideoDataModel, 130xxx). */
    public static class FullScreenModel extends FullScreenVideoDataModel {
        private final TTFullScreenVideoAd ad;

        public FullScreenModel(TTFullScreenVideoAd ad) {
            this.ad = ad;
        }

        @Override
        public Map<String, Object> getExtras() {
            return ad.getMediaExtraInfo();
        }

        @Override
        public int getVersion() {
            return 1;
        }

        @Override
        public MediationAdWrapper getExpressAd() {
            return new MediationAdWrapper(ad.getMediationManager());
        }

        @Override
        public int buildValues() {
            return 8; // full-screen video
        }

        @Override
        public void show(Activity activity) {
            ad.showFullScreenVideoAd(activity);
        }

        @Override
        public void showWithScene(Activity activity, TTAdConstant.RitScenes ritScenes, String str) {
            ad.showFullScreenVideoAd(activity);
        }

        @Override
        public void setCallback(final AdCallbackWrapper callback) {
            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    callback.onAdShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    callback.onAdVideoBarClick();
                }

                @Override
                public void onAdClose() {
                    callback.onAdClose();
                }

                @Override
                public void onVideoComplete() {
                    callback.onVideoComplete();
                }

                @Override
                public void onSkippedVideo() {
                    callback.onSkippedVideo();
                }
            });
        }

        @Override
        public void startBridgeRequest(EventReporter eventReporter) {
        }

        @Override
        public long getDuration() {
            return 0;
        }

        @Override
        public void setDuration(Double duration) {
        }

        @Override
        public void setCallback(ConfigSender configSender) {
        }

        @Override
        public void setVolume(Double volume) {
        }

        @Override
        public void setVolumeSource(Double volume, String className, String methodName) {
        }
    }

    /**
     * A feed / draw-feed ad (bridge.ad.FeedAdModel over FullScreenVideoModel over the native model
     * BaseBridge).
     */
    public static class FeedModel extends FeedAdModel {
        private final TTFeedAd ad;

        public FeedModel(TTFeedAd ad) {
            this.ad = ad;
        }

        @Override
        protected String nativeTitle() {
            return ad.getTitle();
        }

        @Override
        protected String nativeDescription() {
            return ad.getDescription();
        }

        @Override
        protected String nativeIconUrl() {
            TTImage icon = ad.getIcon();
            return icon == null ? null : icon.getImageUrl();
        }

        @Override
        protected List<String> nativeImageUrls() {
            List<String> urls = new ArrayList<>();
            for (TTImage image : ad.getImageList()) {
                urls.add(image.getImageUrl());
            }
            return urls;
        }

        @Override
        protected int nativeImageMode() {
            return ad.getImageMode();
        }

        @Override
        protected Map<String, Object> nativeMediaExtra() {
            return ad.getMediaExtraInfo();
        }

        @Override
        protected View nativeAdView() {
            return ad.getAdView();
        }

        @Override
        protected void nativeRender() {
            ad.render();
        }

        @Override
        protected void nativeRegisterViews(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews) {
            ad.registerViewForInteraction(activity, container, clickViews, creativeViews, null, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd a) {
                    interaction(NativeListenerCodes.CLICKED, view);
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd a) {
                    interaction(NativeListenerCodes.CREATIVE_CLICKED, view);
                }

                @Override
                public void onAdShow(TTNativeAd a) {
                    interaction(NativeListenerCodes.SHOWN);
                }
            }, null);
        }

        private Bridge interactionListener;

        private void interaction(int code, Object... args) {
            if (interactionListener != null) {
                new Caller(interactionListener).call(code, args);
            }
        }

        @Override
        protected void nativeSetInteractionListener(Bridge listener) {
            this.interactionListener = listener;
        }

        @Override
        protected void nativeSetRenderListener(Bridge listener) {
            // The app side's RenderListenerStub: fail / click / show go through the SDK's
            // RenderListenerProxy, success (which the proxy has no method for) as a plain 142101.
            final Bridge stub = listener;
            final RenderListenerProxy proxy = new RenderListenerProxy(listener);
            ad.setExpressRenderListener(new MediationExpressRenderListener() {
                @Override
                public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                    new Caller(stub).call(142101, view, width, height, isExpress);
                }

                @Override
                public void onRenderFail(View view, String message, int code) {
                    proxy.notifyRenderFail(view, message, code);
                }

                @Override
                public void onAdClick() {
                    proxy.notifyAdClick();
                }

                @Override
                public void onAdShow() {
                    proxy.notifyAdShow();
                }
            });
        }

        @Override
        protected void nativeSetDislikeListener(final Bridge listener) {
            ad.setDislikeCallback(null, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    new Caller(listener).call(NativeListenerCodes.DISLIKE_SHOW);
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    new Caller(listener).call(NativeListenerCodes.DISLIKE_SELECTED, position, value, enforce);
                }

                @Override
                public void onCancel() {
                    new Caller(listener).call(NativeListenerCodes.DISLIKE_CANCEL);
                }
            });
        }

        @Override
        protected MediationBaseManager nativeManager() {
            return ad.getMediationManager();
        }

        @Override
        protected void nativeDestroy() {
            ad.destroy();
        }

        @Override
        public int getHeight() {
            View v = ad.getAdView();
            return v == null ? 0 : v.getHeight();
        }

        @Override
        public SizeModel getSize() {
            return new SizeModel(getWidth(), getHeight());
        }

        @Override
        public double getRatio() {
            return getHeight() == 0 ? 0 : (double) getWidth() / getHeight();
        }

        @Override
        public int getWidth() {
            View v = ad.getAdView();
            return v == null ? 0 : v.getWidth();
        }

        @Override
        public void setRatioCallback(RatioCallback callback) {
        }

        @Override
        public void setSizeCallback(SizeCallback callback) {
        }

        @Override
        public void setImage(Bitmap bitmap, int categoryAction) {
        }

        @Override
        public void setImageCallback(ImageCallback imageCallback) {
        }

        @Override
        public void setVisible(boolean visible) {
            View v = ad.getAdView();
            if (v != null) {
                v.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** A template (express) ad: banner or interstitial (bridge.ad.RewardVideoModel, 150xxx). */
    public static class ExpressModel extends RewardVideoModel {
        private final TTNativeExpressAd ad;
        private int adType = 1;

        public ExpressModel(TTNativeExpressAd ad) {
            this.ad = ad;
        }

        @Override
        public int getAdStyle() {
            return 1;
        }

        @Override
        public ListBridge getAdInfo() {
            return null;
        }

        @Override
        public int getAdType() {
            return adType;
        }

        @Override
        public AdSettingsModel getAdSettings() {
            return new AdSettingsModel(ad.getMediationManager());
        }

        @Override
        public Map<String, Object> getExtras() {
            return ad.getMediaExtraInfo();
        }

        @Override
        public View getView() {
            return ad.getExpressAdView();
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onDismiss() {
            ad.destroy();
        }

        @Override
        public void onShow() {
            ad.render();
        }

        @Override
        public ActionBridge showActivity(Activity activity) {
            ad.showInteractionExpressAd(activity);
            return null;
        }

        @Override
        public void setAdCallback(final AdCallback callback) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    callback.onAdClicked(view, type);
                }

                @Override
                public void onAdShow(View view, int type) {
                    callback.onAdShow(view, type);
                }

                @Override
                public void onRenderFail(View view, String message, int code) {
                    callback.onRenderFail(view, message, code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    callback.onRenderSuccess(view, width, height);
                }
            });
        }

        @Override
        public void setAdExtras(JSONObject extras) {
        }

        @Override
        public void setAdTag(String tag) {
        }

        @Override
        public void setAdType(int type) {
            this.adType = type;
        }

        @Override
        public void setClickable(boolean clickable) {
        }

        @Override
        public void setDislikeDialog(TTDislikeDialogAbstract dislike) {
        }

        @Override
        public void setEventReporter(EventReporter eventReporter) {
        }

        @Override
        public void setRewardCallback(RewardCallback callback) {
        }

        @Override
        public void setVideoCallback(VideoCallback callback) {
        }

        @Override
        public void showDialog(Activity activity, DialogCallback callback) {
        }

        @Override
        public void setDuration(Double duration) {
        }

        @Override
        public void setCallback(ConfigSender configSender) {
        }

        @Override
        public void setVolume(Double volume) {
        }

        @Override
        public void setVolumeSource(Double volume, String className, String methodName) {
        }
    }

    /** Calls a listener bridge with positional arguments. */
    static final class Caller extends BaseBridgeCaller {
        Caller(Bridge bridge) {
            super(bridge);
        }

        void call(int code, Object... args) {
            send(code, Void.class, args);
        }
    }
}
