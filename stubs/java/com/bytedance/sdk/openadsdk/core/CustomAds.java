// Stand-in for the closed CSJ ad SDK's wrappers that present a custom network's result as its own
// ad types: the loader's call* events reach the app's interaction listeners through these.
package com.bytedance.sdk.openadsdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.core.ad.bridge.AdBridgeAdapter;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CustomAds {
    private CustomAds() {
    }

    static String ecpmText(double ecpm) {
        return ecpm < 0 ? null : String.valueOf(ecpm);
    }

    /** A loaded custom-network ad as the SDK holds it: the loader, its bridge and its adapter. */
    public static class Handle {
        final MediationCustomBaseLoader loader;
        final LoaderBridge bridge;
        final AdBridgeAdapter adapter;
        final String slotId;

        Handle(MediationCustomBaseLoader loader, LoaderBridge bridge, AdBridgeAdapter adapter, String slotId) {
            this.loader = loader;
            this.bridge = bridge;
            this.adapter = adapter;
            this.slotId = slotId;
        }

        void show(Activity activity) {
            adapter.show(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, null);
        }
    }

    static class LoaderManager implements MediationBaseManager {
        private final Handle handle;
        private boolean destroyed;

        LoaderManager(Handle handle) {
            this.handle = handle;
        }

        @Override
        public MediationAdEcpmInfo getShowEcpm() {
            double ecpm = handle.adapter.getReportedEcpm();
            if (ecpm < 0) {
                ecpm = handle.loader.getEcpm();
            }
            return new MediationAdEcpmInfo(handle.loader.getClass().getSimpleName(), handle.slotId, ecpmText(ecpm));
        }

        @Override
        public boolean isReady() {
            return !destroyed && handle.adapter.getAdReadyStatus() == MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }

        @Override
        public void destroy() {
            if (!destroyed) {
                destroyed = true;
                handle.adapter.destroy();
                handle.loader.onDestroy();
            }
        }
    }

    /** A reward video served by a custom loader. */
    public static class RewardAd implements TTRewardVideoAd {
        private final Handle handle;
        private final LoaderManager manager;
        private RewardAdInteractionListener listener;

        RewardAd(Handle handle) {
            this.handle = handle;
            this.manager = new LoaderManager(handle);
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            handle.show(activity);
        }

        void onEvent(String event, Object arg) {
            RewardAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            if ("show".equals(event)) {
                handle.bridge.shown();
            } else if ("click".equals(event)) {
                handle.adapter.onAdClicked();
            }
            switch (event) {
                case "show":
                    l.onAdShow();
                    break;
                case "click":
                    l.onAdVideoBarClick();
                    break;
                case "close":
                    l.onAdClose();
                    break;
                case "complete":
                    l.onVideoComplete();
                    break;
                case "skip":
                    l.onSkippedVideo();
                    break;
                case "error":
                    l.onVideoError();
                    break;
                case "reward":
                    MediationRewardItem item = (MediationRewardItem) arg;
                    l.onRewardVerify(item.rewardVerify(), (int) item.getAmount(), item.getRewardName(), 0, "");
                    Bundle extra = new Bundle();
                    extra.putString("reward_name", item.getRewardName());
                    extra.putFloat("reward_amount", item.getAmount());
                    l.onRewardArrived(item.rewardVerify(), 0, extra);
                    break;
                default:
                    break;
            }
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return new HashMap<>();
        }

        @Override
        public MediationBaseManager getMediationManager() {
            return manager;
        }
    }

    /** A full-screen (interstitial) ad served by a custom loader. */
    public static class FullScreenAd implements TTFullScreenVideoAd {
        private final Handle handle;
        private final LoaderManager manager;
        private FullScreenVideoAdInteractionListener listener;

        FullScreenAd(Handle handle) {
            this.handle = handle;
            this.manager = new LoaderManager(handle);
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            handle.show(activity);
        }

        void onEvent(String event) {
            if ("show".equals(event)) {
                handle.bridge.shown();
            } else if ("click".equals(event)) {
                handle.adapter.onAdClicked();
            }
            FullScreenVideoAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            switch (event) {
                case "show":
                    l.onAdShow();
                    break;
                case "click":
                    l.onAdVideoBarClick();
                    break;
                case "close":
                    l.onAdClose();
                    break;
                default:
                    break;
            }
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return new HashMap<>();
        }

        @Override
        public MediationBaseManager getMediationManager() {
            return manager;
        }
    }

    /** A feed ad served by a custom native loader. */
    public static class FeedAd implements TTDrawFeedAd, MediationCustomNativeAd.Listener {
        private final Context context;
        private final MediationCustomNativeAd ad;
        private final MediationBaseManager manager;
        private MediationExpressRenderListener renderListener;
        private AdInteractionListener interactionListener;
        private TTAdDislike.DislikeInteractionCallback dislikeCallback;
        private View fallbackView;

        FeedAd(Context context, final MediationCustomNativeAd ad, final String slotId) {
            this.context = context;
            this.ad = ad;
            this.manager = new MediationBaseManager() {
                private boolean destroyed;

                @Override
                public MediationAdEcpmInfo getShowEcpm() {
                    return new MediationAdEcpmInfo(ad.getClass().getSimpleName(), slotId, ecpmText(ad.getBiddingPrice()));
                }

                @Override
                public boolean isReady() {
                    return !destroyed;
                }

                @Override
                public void destroy() {
                    destroyed = true;
                    ad.onDestroy();
                }
            };
            ad.setListener(this);
        }

        @Override
        public void onEvent(String event, Object arg) {
            switch (event) {
                case "show":
                    if (renderListener != null) {
                        renderListener.onAdShow();
                    }
                    if (interactionListener != null) {
                        interactionListener.onAdShow(this);
                    }
                    break;
                case "click":
                    if (renderListener != null) {
                        renderListener.onAdClick();
                    }
                    if (interactionListener != null) {
                        interactionListener.onAdClicked(getAdView(), this);
                    }
                    break;
                case "renderSuccess":
                    if (renderListener != null) {
                        float[] size = (float[]) arg;
                        renderListener.onRenderSuccess(getAdView(), size[0], size[1], true);
                    }
                    break;
                case "renderFail":
                    if (renderListener != null) {
                        renderListener.onRenderFail(getAdView(), (String) arg, -1);
                    }
                    break;
                case "dislikeShow":
                    if (dislikeCallback != null) {
                        dislikeCallback.onShow();
                    }
                    break;
                case "dislikeSelected":
                    if (dislikeCallback != null) {
                        dislikeCallback.onSelected(0, (String) arg, false);
                    }
                    break;
                case "dislikeCancel":
                    if (dislikeCallback != null) {
                        dislikeCallback.onCancel();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public String getTitle() {
            return ad.getTitle();
        }

        @Override
        public String getDescription() {
            return ad.getDescription();
        }

        @Override
        public TTImage getIcon() {
            return new TTImage(0, 0, ad.getIconUrl());
        }

        @Override
        public List<TTImage> getImageList() {
            List<TTImage> out = new ArrayList<>();
            if (ad.getImageList() != null) {
                for (String url : ad.getImageList()) {
                    out.add(new TTImage(0, 0, url));
                }
            } else if (ad.getImageUrl() != null) {
                out.add(new TTImage(0, 0, ad.getImageUrl()));
            }
            return out;
        }

        @Override
        public int getImageMode() {
            return ad.getAdImageMode();
        }

        @Override
        public ComplianceInfo getComplianceInfo() {
            return null;
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return new HashMap<>();
        }

        @Override
        public MediationBaseManager getMediationManager() {
            return manager;
        }

        @Override
        public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                               List<View> creativeViews, List<View> directDownloadViews,
                                               AdInteractionListener listener, MediationViewBinder viewBinder) {
            this.interactionListener = listener;
            ad.registerViewForInteraction(container, clickViews, creativeViews, directDownloadViews);
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            this.dislikeCallback = callback;
        }

        @Override
        public View getAdView() {
            View v = ad.getExpressView();
            if (v != null) {
                return v;
            }
            if (fallbackView == null) {
                fallbackView = PlaceholderAds.box(context);
            }
            return fallbackView;
        }

        @Override
        public void setExpressRenderListener(MediationExpressRenderListener listener) {
            this.renderListener = listener;
        }

        @Override
        public void render() {
            ad.render();
        }

        @Override
        public void destroy() {
            manager.destroy();
        }
    }
}
