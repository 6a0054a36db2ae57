// Stand-in for the closed CSJ ad SDK's TTAdNative. A request's AdSlot is turned into the SDK's slot
// values (bridge.config.SlotConfig, then mediation.bridge.MediationAdSlotParams) and served from
// those: first by the custom-network loaders the mediation config names for the slot's code id
// (created by class name, each wrapped in a custom-ADN adapter, msdk AdBridgeAdapter), in order;
// when none is named or all fail, the SDK's own network fills the slot with a placeholder ad.
// Results reach the app's listener the SDK's way: an event sender (bridge.request.*EventSender)
// calls the listener's callback (bridge.callback.*Callback), which hands out app-side wrappers
// over the ad models (Models); a splash goes to its listener directly.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.ad.mediation.callback.MediationAdListener;
import com.bytedance.msdk.api.bid.AdInfoProvider;
import com.bytedance.msdk.api.slot.AdSlotInfo;
import com.bytedance.msdk.core.ad.bridge.AdBridgeAdapter;
import com.bytedance.msdk.core.ad.custom.bridge.AdRequestContext;
import com.bytedance.msdk.core.config.AdConfig2;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.bridge.ad.FeedAdModel;
import com.bytedance.sdk.openadsdk.bridge.ad.FullScreenVideoModel;
import com.bytedance.sdk.openadsdk.bridge.ad.RewardVideoModel;
import com.bytedance.sdk.openadsdk.bridge.callback.DrawFeedAdCallback;
import com.bytedance.sdk.openadsdk.bridge.callback.FeedAdCallback;
import com.bytedance.sdk.openadsdk.bridge.callback.FullScreenVideoCallback;
import com.bytedance.sdk.openadsdk.bridge.callback.NativeExpressAdCallback;
import com.bytedance.sdk.openadsdk.bridge.callback.RewardVideoCallback;
import com.bytedance.sdk.openadsdk.bridge.config.SlotConfig;
import com.bytedance.sdk.openadsdk.bridge.request.DrawFeedEventSender;
import com.bytedance.sdk.openadsdk.bridge.request.FeedEventSender;
import com.bytedance.sdk.openadsdk.bridge.request.FullScreenVideoEventSender;
import com.bytedance.sdk.openadsdk.bridge.request.NativeExpressEventSender;
import com.bytedance.sdk.openadsdk.bridge.request.RewardVideoEventSender;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdSlotParams;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class AdNativeImpl implements TTAdNative {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The ad object each custom loader's events go to once it has loaded. */
    private final Map<MediationCustomBaseLoader, Object> loaded = new WeakHashMap<>();

    public AdNativeImpl(Context context) {
        this.context = context;
    }

    /** The SDK's slot values for a request. */
    public static MediationAdSlotParams slotParams(AdSlot slot) {
        TTAdConfig config = SdkCore.config();
        MediationAdSlot mediation = slot.getMediationAdSlot();
        SlotConfig.Builder builder = new SlotConfig.Builder()
                .setSlotId(slot.getCodeId())
                .setCount(slot.getAdCount())
                .setLoadType(slot.getAdLoadType())
                .setWidth((int) slot.getExpressViewAcceptedWidth())
                .setHeight((int) slot.getExpressViewAcceptedHeight())
                .setSizes(new int[]{slot.getImgAcceptedWidth(), slot.getImgAcceptedHeight()})
                .setOrientation(slot.getOrientation())
                .setUserId(slot.getUserID());
        if (config != null) {
            builder.setAppId(config.getAppId()).setAppName(config.getAppName()).setDebug(config.isDebug());
        }
        if (mediation != null) {
            builder.setMuted(mediation.isMuted())
                    .setVolume(mediation.getVolume())
                    .setScene(mediation.getScenarioId())
                    .setRewardName(mediation.getRewardName());
        }
        return new MediationAdSlotParams(MediationAdSlotParams.toValueSet(builder.build()));
    }

    /** What a load does with a custom loader's result, or with none. */
    interface Outcome {
        void custom(CustomAds.Handle handle, Object ads);

        void placeholder(MediationAdSlotParams params);

        void error(int code, String message);
    }

    private void run(final AdSlot slot, final Class<? extends MediationCustomBaseLoader> base, final Outcome outcome) {
        if (slot == null || !SdkCore.isStarted()) {
            final int code = slot == null ? 40004 : 40000;
            final String message = slot == null ? "ad slot is null" : "sdk not initialized";
            main.post(new Runnable() {
                @Override
                public void run() {
                    outcome.error(code, message);
                }
            });
            return;
        }
        final MediationAdSlotParams params = slotParams(slot);
        final List<CustomAdnConfig.Entry> entries = SdkCore.customAdn().forSlot(params.getSlotId(), base);
        main.post(new Runnable() {
            @Override
            public void run() {
                next(slot, params, entries, 0, outcome);
            }
        });
    }

    private void next(final AdSlot slot, final MediationAdSlotParams params, final List<CustomAdnConfig.Entry> entries,
                      final int index, final Outcome outcome) {
        if (index >= entries.size()) {
            outcome.placeholder(params);
            return;
        }
        final CustomAdnConfig.Entry entry = entries.get(index);
        final MediationCustomBaseLoader loader;
        try {
            loader = (MediationCustomBaseLoader) Class.forName(entry.className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            next(slot, params, entries, index + 1, outcome);
            return;
        }
        if (loader instanceof MediationCustomNativeLoader) {
            ((MediationCustomNativeLoader) loader).setExpressRender(params.getWidth() > 0);
        }
        MediationCustomServiceConfig serviceConfig = new MediationCustomServiceConfig(entry.adnSlotId, entry.customJson, entry.biddingType);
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
                        CustomAds.Handle handle = adapt(l, entry, params);
                        if (l.isClientBidding()) {
                            // the only bidder in this stand-in's round wins at its own price
                            handle.adapter.setWinPrice(ecpm);
                            handle.bridge.bidResult(true, ecpm);
                        }
                        outcome.custom(handle, ads);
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
                        next(slot, params, entries, index + 1, outcome);
                    }
                });
            }

            @Override
            public void onEvent(final MediationCustomBaseLoader l, final String event, final Object arg) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Object ad = loaded.get(l);
                        if (ad instanceof CustomAds.RewardAd) {
                            ((CustomAds.RewardAd) ad).onEvent(event, arg);
                        } else if (ad instanceof CustomAds.FullScreenAd) {
                            ((CustomAds.FullScreenAd) ad).onEvent(event);
                        }
                    }
                });
            }
        }, serviceConfig);
        try {
            loader.load(context, slot, serviceConfig);
        } catch (RuntimeException e) {
            loader.callLoadFail(-1, String.valueOf(e));
        }
    }

    /** Wraps a loaded custom loader in its bridge and its custom-ADN adapter. */
    private static CustomAds.Handle adapt(MediationCustomBaseLoader loader, CustomAdnConfig.Entry entry, MediationAdSlotParams params) {
        LoaderBridge bridge = new LoaderBridge(loader, UUID.randomUUID().toString());
        AdSlotInfo slotInfo = new AdSlotInfo(params.getSlotId(), (float) Math.max(0, loader.getEcpm()),
                params.getRewardName(), 0);
        AdBridgeAdapter adapter = new AdBridgeAdapter(
                new AdRequestContext(new AdConfig2(entry.biddingType, 0), slotInfo, false), bridge);
        adapter.adListener = new BidLog();
        return new CustomAds.Handle(loader, bridge, adapter, params.getSlotId());
    }

    /** The SDK's record of a custom ad's bidding events. */
    public static class BidLog implements MediationAdListener {
        public final List<String> events = new ArrayList<>();

        @Override
        public void onRequestId() {
            events.add("requestId");
        }

        @Override
        public void onBidStart() {
            events.add("bidStart");
        }

        @Override
        public void onBidWin() {
            events.add("bidWin");
        }

        @Override
        public void onBidLoss() {
            events.add("bidLoss");
        }

        @Override
        public void onBidLossInfo(AdInfoProvider info) {
            events.add("bidLossInfo");
        }

        @Override
        public void onAdnShow() {
            events.add("adnShow");
        }
    }

    private static int count(MediationAdSlotParams params) {
        return Math.max(1, params.getCount());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadFeedAd(final AdSlot adSlot, FeedAdListener listener) {
        final FeedEventSender sender = new FeedEventSender(CallBridge.ofFunction(new FeedAdCallback(listener)));
        run(adSlot, MediationCustomNativeLoader.class, new Outcome() {
            @Override
            public void custom(CustomAds.Handle handle, Object ads) {
                List<FullScreenVideoModel> out = new ArrayList<>();
                for (Object o : (List<?>) ads) {
                    out.add(new Models.FeedModel(new CustomAds.FeedAd(context, (MediationCustomNativeAd) o, handle.slotId)));
                }
                sender.sendFeedAds(out);
            }

            @Override
            public void placeholder(MediationAdSlotParams params) {
                List<FullScreenVideoModel> out = new ArrayList<>();
                for (int i = 0; i < count(params); i++) {
                    out.add(new Models.FeedModel(new PlaceholderAds.FeedAd(context, params.getSlotId())));
                }
                sender.sendFeedAds(out);
            }

            @Override
            public void error(int code, String message) {
                sender.sendError(code, message);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadDrawFeedAd(final AdSlot adSlot, DrawFeedAdListener listener) {
        final DrawFeedEventSender sender = new DrawFeedEventSender(CallBridge.ofFunction(new DrawFeedAdCallback(listener)));
        run(adSlot, MediationCustomNativeLoader.class, new Outcome() {
            @Override
            public void custom(CustomAds.Handle handle, Object ads) {
                List<FeedAdModel> out = new ArrayList<>();
                for (Object o : (List<?>) ads) {
                    out.add(new Models.FeedModel(new CustomAds.FeedAd(context, (MediationCustomNativeAd) o, handle.slotId)));
                }
                sender.sendDrawFeedAds(out);
            }

            @Override
            public void placeholder(MediationAdSlotParams params) {
                List<FeedAdModel> out = new ArrayList<>();
                for (int i = 0; i < count(params); i++) {
                    out.add(new Models.FeedModel(new PlaceholderAds.FeedAd(context, params.getSlotId())));
                }
                sender.sendDrawFeedAds(out);
            }

            @Override
            public void error(int code, String message) {
                sender.sendError(code, message);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadBannerExpressAd(final AdSlot adSlot, NativeExpressAdListener listener) {
        final NativeExpressEventSender sender = new NativeExpressEventSender(CallBridge.ofFunction(new NativeExpressAdCallback(listener)));
        run(adSlot, NoCustomLoader.class, new Outcome() {
            @Override
            public void custom(CustomAds.Handle handle, Object ads) {
            }

            @Override
            public void placeholder(MediationAdSlotParams params) {
                List<RewardVideoModel> out = new ArrayList<>();
                out.add(new Models.ExpressModel(new PlaceholderAds.ExpressAd(context, params.getSlotId())));
                sender.sendNativeExpressAds(out);
            }

            @Override
            public void error(int code, String message) {
                sender.sendError(code, message);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadFullScreenVideoAd(final AdSlot adSlot, FullScreenVideoAdListener listener) {
        final FullScreenVideoEventSender sender = new FullScreenVideoEventSender(CallBridge.ofFunction(new FullScreenVideoCallback(listener)));
        run(adSlot, MediationCustomInterstitialLoader.class, new Outcome() {
            @Override
            public void custom(CustomAds.Handle handle, Object ads) {
                CustomAds.FullScreenAd ad = new CustomAds.FullScreenAd(handle);
                loaded.put(handle.loader, ad);
                send(new Models.FullScreenModel(ad));
            }

            @Override
            public void placeholder(MediationAdSlotParams params) {
                send(new Models.FullScreenModel(new PlaceholderAds.FullScreenAd(params.getSlotId())));
            }

            private void send(Models.FullScreenModel model) {
                sender.sendFullScreenVideoLoaded(model);
                sender.sendFullScreenVideoCached();
                sender.sendFullScreenVideoCachedData(model);
            }

            @Override
            public void error(int code, String message) {
                sender.sendError(code, message);
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadRewardVideoAd(final AdSlot adSlot, RewardVideoAdListener listener) {
        final RewardVideoEventSender sender = new RewardVideoEventSender(CallBridge.ofFunction(new RewardVideoCallback(listener)));
        run(adSlot, MediationCustomRewardVideoLoader.class, new Outcome() {
            @Override
            public void custom(CustomAds.Handle handle, Object ads) {
                CustomAds.RewardAd ad = new CustomAds.RewardAd(handle);
                loaded.put(handle.loader, ad);
                send(new Models.RewardModel(ad, 1));
            }

            @Override
            public void placeholder(MediationAdSlotParams params) {
                MediationAdSlot mediation = adSlot.getMediationAdSlot();
                int amount = mediation == null ? 0 : mediation.getRewardAmount();
                send(new Models.RewardModel(new PlaceholderAds.RewardAd(params.getSlotId(), params.getRewardName(), amount), 1));
            }

            private void send(Models.RewardModel model) {
                sender.sendRewardVideoLoaded(model);
                sender.sendRewardVideoCached();
                sender.sendRewardVideoCachedData(model);
            }

            @Override
            public void error(int code, String message) {
                sender.sendError(code, message);
            }
        });
    }

    /** A splash slot is filled by the SDK's own network (no custom loader); timeout is not waited for. */
    @Override
    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        run(adSlot, NoCustomLoader.class, new Outcome() {
            @Override
            public void custom(CustomAds.Handle handle, Object ads) {
            }

            @Override
            public void placeholder(MediationAdSlotParams params) {
                PlaceholderAds.SplashAd ad = new PlaceholderAds.SplashAd(context, params.getSlotId());
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }

            @Override
            public void error(int code, String message) {
                listener.onSplashLoadFail(new CSJAdError(code, message));
            }
        });
    }

    /** Banner and splash slots take no custom loader in this stand-in. */
    private abstract static class NoCustomLoader extends MediationCustomBaseLoader {
    }
}
