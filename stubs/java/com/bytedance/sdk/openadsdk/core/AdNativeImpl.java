// Stand-in for the closed CSJ ad SDK's TTAdNative: for a slot it first tries the custom-network
// loaders the mediation config names for the slot's code id (created by class name), in order; when
// none is named or all fail, its own network fills the slot with one placeholder ad.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdNativeImpl implements TTAdNative {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public AdNativeImpl(Context context) {
        this.context = context;
    }

    /** What a load does with a custom loader's result, or with none. */
    interface Outcome {
        void custom(MediationCustomBaseLoader loader, Object ads);

        void placeholder();

        void error(int code, String message);
    }

    private void run(final AdSlot slot, final Class<? extends MediationCustomBaseLoader> base, final Outcome outcome) {
        if (slot == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    outcome.error(40004, "ad slot is null");
                }
            });
            return;
        }
        if (!SdkCore.isStarted()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    outcome.error(40000, "sdk not initialized");
                }
            });
            return;
        }
        final List<CustomAdnConfig.Entry> entries = SdkCore.customAdn().forSlot(slot.getCodeId(), base);
        main.post(new Runnable() {
            @Override
            public void run() {
                next(slot, entries, 0, outcome);
            }
        });
    }

    private void next(final AdSlot slot, final List<CustomAdnConfig.Entry> entries, final int index, final Outcome outcome) {
        if (index >= entries.size()) {
            outcome.placeholder();
            return;
        }
        CustomAdnConfig.Entry entry = entries.get(index);
        final MediationCustomBaseLoader loader;
        try {
            loader = (MediationCustomBaseLoader) Class.forName(entry.className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            next(slot, entries, index + 1, outcome);
            return;
        }
        if (loader instanceof MediationCustomNativeLoader) {
            ((MediationCustomNativeLoader) loader).setExpressRender(slot.getExpressViewAcceptedWidth() > 0);
        }
        loader.attach(new MediationCustomBaseLoader.Sink() {
            private boolean done;

            @Override
            public void onLoadSuccess(final MediationCustomBaseLoader l, final double ecpm, final Object ads) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            return;
                        }
                        done = true;
                        if (l.isClientBidding()) {
                            l.receiveBidResult(true, ecpm, 0, new HashMap<String, Object>());
                        }
                        outcome.custom(l, ads);
                    }
                });
            }

            @Override
            public void onLoadFail(MediationCustomBaseLoader l, int code, String message) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            return;
                        }
                        done = true;
                        next(slot, entries, index + 1, outcome);
                    }
                });
            }

            @Override
            public void onEvent(final MediationCustomBaseLoader l, final String event, final Object arg) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Object ad = shown.get(l);
                        if (ad instanceof CustomAds.RewardAd) {
                            ((CustomAds.RewardAd) ad).onEvent(event, arg);
                        } else if (ad instanceof CustomAds.FullScreenAd) {
                            ((CustomAds.FullScreenAd) ad).onEvent(event);
                        }
                    }
                });
            }
        }, serviceConfigOf(entry));
        try {
            loader.load(context, slot, serviceConfigOf(entry));
        } catch (RuntimeException e) {
            loader.callLoadFail(-1, String.valueOf(e));
        }
    }

    private static MediationCustomServiceConfig serviceConfigOf(CustomAdnConfig.Entry entry) {
        return new MediationCustomServiceConfig(entry.adnSlotId, entry.customJson, entry.biddingType);
    }

    /** The ad object each custom loader's events go to once it has loaded. */
    private final java.util.Map<MediationCustomBaseLoader, Object> shown = new java.util.WeakHashMap<>();

    private static String rewardName(AdSlot slot) {
        return slot.getMediationAdSlot() == null ? null : slot.getMediationAdSlot().getRewardName();
    }

    private static int rewardAmount(AdSlot slot) {
        return slot.getMediationAdSlot() == null ? 0 : slot.getMediationAdSlot().getRewardAmount();
    }

    @Override
    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
        run(adSlot, MediationCustomNativeLoader.class, new Outcome() {
            @Override
            public void custom(MediationCustomBaseLoader loader, Object ads) {
                List<TTFeedAd> out = new ArrayList<>();
                for (Object o : (List<?>) ads) {
                    out.add(new CustomAds.FeedAd(context, (MediationCustomNativeAd) o, adSlot.getCodeId()));
                }
                listener.onFeedAdLoad(out);
            }

            @Override
            public void placeholder() {
                List<TTFeedAd> out = new ArrayList<>();
                for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                    out.add(new PlaceholderAds.FeedAd(context, adSlot.getCodeId()));
                }
                listener.onFeedAdLoad(out);
            }

            @Override
            public void error(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void loadDrawFeedAd(final AdSlot adSlot, final DrawFeedAdListener listener) {
        run(adSlot, MediationCustomNativeLoader.class, new Outcome() {
            @Override
            public void custom(MediationCustomBaseLoader loader, Object ads) {
                List<TTDrawFeedAd> out = new ArrayList<>();
                for (Object o : (List<?>) ads) {
                    out.add(new CustomAds.FeedAd(context, (MediationCustomNativeAd) o, adSlot.getCodeId()));
                }
                listener.onDrawFeedAdLoad(out);
            }

            @Override
            public void placeholder() {
                List<TTDrawFeedAd> out = new ArrayList<>();
                for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                    out.add(new PlaceholderAds.FeedAd(context, adSlot.getCodeId()));
                }
                listener.onDrawFeedAdLoad(out);
            }

            @Override
            public void error(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void loadBannerExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        run(adSlot, NoCustomLoader.class, new Outcome() {
            @Override
            public void custom(MediationCustomBaseLoader loader, Object ads) {
            }

            @Override
            public void placeholder() {
                List<TTNativeExpressAd> out = new ArrayList<>();
                out.add(new PlaceholderAds.ExpressAd(context, adSlot.getCodeId()));
                listener.onNativeExpressAdLoad(out);
            }

            @Override
            public void error(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        run(adSlot, MediationCustomInterstitialLoader.class, new Outcome() {
            @Override
            public void custom(MediationCustomBaseLoader loader, Object ads) {
                CustomAds.FullScreenAd ad = new CustomAds.FullScreenAd((MediationCustomInterstitialLoader) loader, adSlot.getCodeId());
                shown.put(loader, ad);
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }

            @Override
            public void placeholder() {
                PlaceholderAds.FullScreenAd ad = new PlaceholderAds.FullScreenAd(adSlot.getCodeId());
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }

            @Override
            public void error(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    @Override
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        run(adSlot, MediationCustomRewardVideoLoader.class, new Outcome() {
            @Override
            public void custom(MediationCustomBaseLoader loader, Object ads) {
                CustomAds.RewardAd ad = new CustomAds.RewardAd((MediationCustomRewardVideoLoader) loader, adSlot.getCodeId());
                shown.put(loader, ad);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }

            @Override
            public void placeholder() {
                PlaceholderAds.RewardAd ad = new PlaceholderAds.RewardAd(adSlot.getCodeId(), rewardName(adSlot), rewardAmount(adSlot));
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }

            @Override
            public void error(int code, String message) {
                listener.onError(code, message);
            }
        });
    }

    /** Banner slots take no custom loader in this stand-in. */
    private abstract static class NoCustomLoader extends MediationCustomBaseLoader {
    }
}
