// Stand-in for the closed CSJ ad SDK's own network: it fills a slot with one plain placeholder ad,
// a grey box saying "Ad" (a splash: the shared placeholder of standin.AdPlaceholders), delivered
// through the same ad interfaces and callbacks as a real one. Bid notices are kept in NOTICES.
package com.bytedance.sdk.openadsdk.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.AdPlaceholders;

public final class PlaceholderAds {
    public static final String TITLE = "Ad";
    public static final String DESCRIPTION = "Placeholder ad";
    /** The bid notices (win / loss) the host gave placeholder ads, in order. */
    public static final List<String> NOTICES = Collections.synchronizedList(new ArrayList<String>());

    private PlaceholderAds() {
    }

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    static View box(Context context) {
        TextView view = new TextView(context);
        view.setText(TITLE);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setMinimumHeight(120);
        return view;
    }

    /** The manager a placeholder gives: ready until destroyed, no price. */
    static class Manager implements MediationBaseManager {
        private final String slotId;
        private boolean destroyed;

        Manager(String slotId) {
            this.slotId = slotId;
        }

        @Override
        public MediationAdEcpmInfo getShowEcpm() {
            return new MediationAdEcpmInfo("pangle", slotId, null);
        }

        @Override
        public boolean isReady() {
            return !destroyed;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    /** A feed / draw-feed ad; self-rendered through registerViewForInteraction, or its own view. */
    public static class FeedAd implements TTDrawFeedAd {
        private final Context context;
        private final Manager manager;
        private View adView;
        private MediationExpressRenderListener renderListener;

        public FeedAd(Context context, String slotId) {
            this.context = context;
            this.manager = new Manager(slotId);
        }

        @Override
        public String getTitle() {
            return TITLE;
        }

        @Override
        public String getDescription() {
            return DESCRIPTION;
        }

        @Override
        public TTImage getIcon() {
            return new TTImage(0, 0, AdPlaceholders.IMAGE_URL);
        }

        @Override
        public List<TTImage> getImageList() {
            return new ArrayList<>(Collections.singletonList(new TTImage(0, 0, AdPlaceholders.IMAGE_URL)));
        }

        @Override
        public int getImageMode() {
            return 3; // one large image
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
        public void registerViewForInteraction(Activity activity, ViewGroup container, final List<View> clickViews,
                                               List<View> creativeViews, List<View> directDownloadViews,
                                               final AdInteractionListener listener, MediationViewBinder viewBinder) {
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(v, FeedAd.this);
                    }
                }
            };
            if (clickViews != null) {
                for (View v : clickViews) {
                    v.setOnClickListener(click);
                }
            }
            if (creativeViews != null) {
                for (final View v : creativeViews) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onAdCreativeClick(view, FeedAd.this);
                            }
                        }
                    });
                }
            }
            if (listener != null) {
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow(FeedAd.this);
                    }
                });
            }
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        }

        @Override
        public View getAdView() {
            if (adView == null) {
                adView = box(context);
            }
            return adView;
        }

        @Override
        public void setExpressRenderListener(MediationExpressRenderListener listener) {
            this.renderListener = listener;
        }

        @Override
        public void render() {
            final View view = getAdView();
            final MediationExpressRenderListener l = renderListener;
            if (l != null) {
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        l.onRenderSuccess(view, -1, -2, true);
                        l.onAdShow();
                    }
                });
            }
        }

        @Override
        public void destroy() {
            manager.destroy();
        }
    }

    /** A template (express) ad: banner or interstitial. */
    public static class ExpressAd implements TTNativeExpressAd {
        private final Context context;
        private final Manager manager;
        private View view;
        private ExpressAdInteractionListener listener;

        public ExpressAd(Context context, String slotId) {
            this.context = context;
            this.manager = new Manager(slotId);
        }

        @Override
        public View getExpressAdView() {
            if (view == null) {
                view = box(context);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClicked(v, 1);
                        }
                    }
                });
            }
            return view;
        }

        @Override
        public void render() {
            final View v = getExpressAdView();
            main().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRenderSuccess(v, -1, -2);
                        listener.onAdShow(v, 1);
                    }
                }
            });
        }

        @Override
        public void showInteractionExpressAd(Activity activity) {
            render();
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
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
        public void destroy() {
            manager.destroy();
        }
    }

    /** A reward video: showing it plays through at once and grants the slot's reward. */
    public static class RewardAd implements TTRewardVideoAd {
        private final Manager manager;
        private final String rewardName;
        private final int rewardAmount;
        private RewardAdInteractionListener listener;

        public RewardAd(String slotId, String rewardName, int rewardAmount) {
            this.manager = new Manager(slotId);
            this.rewardName = rewardName;
            this.rewardAmount = rewardAmount;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            final RewardAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            main().post(new Runnable() {
                @Override
                public void run() {
                    l.onAdShow();
                    l.onVideoComplete();
                    l.onRewardVerify(true, rewardAmount, rewardName, 0, "");
                    Bundle extra = new Bundle();
                    extra.putString("reward_name", rewardName);
                    extra.putInt("reward_amount", rewardAmount);
                    l.onRewardArrived(true, 0, extra);
                    l.onAdClose();
                }
            });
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

    /** A full-screen video: showing it plays through at once. */
    public static class FullScreenAd implements TTFullScreenVideoAd {
        private final Manager manager;
        private FullScreenVideoAdInteractionListener listener;

        public FullScreenAd(String slotId) {
            this.manager = new Manager(slotId);
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            final FullScreenVideoAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            main().post(new Runnable() {
                @Override
                public void run() {
                    l.onAdShow();
                    l.onVideoComplete();
                    l.onAdClose();
                }
            });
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

    /** A splash: shown, it runs 5 s and closes; a tap is a click, its "X" a skip. */
    public static class SplashAd implements CSJSplashAd {
        private static final long SHOW_MS = 5000;
        private final Context context;
        private final Manager manager;
        private SplashAdListener listener;
        private View view;
        private boolean closed;
        private final Runnable end = new Runnable() {
            @Override
            public void run() {
                close(2);
            }
        };

        public SplashAd(Context context, String slotId) {
            this.context = context;
            this.manager = new Manager(slotId);
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void showSplashView(ViewGroup container) {
            view = AdPlaceholders.view(context, Color.rgb(123, 31, 162), new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSplashAdClick(SplashAd.this);
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    close(1);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AdPlaceholders.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSplashAdShow(SplashAd.this);
                    }
                }
            });
            AdPlaceholders.postDelayed(end, SHOW_MS);
        }

        private void close(int closeType) {
            if (!closed) {
                closed = true;
                AdPlaceholders.cancel(end);
                if (listener != null) {
                    listener.onSplashAdClose(this, closeType);
                }
            }
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public MediationBaseManager getMediationManager() {
            return manager;
        }

        @Override
        public void win(Double auctionBidToWin) {
            NOTICES.add("win " + auctionBidToWin);
        }

        @Override
        public void loss(Double auctionPrice, String lossReason, String winBidder) {
            NOTICES.add("loss " + auctionPrice + " " + lossReason + " " + winBidder);
        }
    }
}
