/*
 * Adapts a Bridge-based ad network to the MediationBaseAdapter contract by issuing numbered
 * operation calls for price, bid token, readiness, show, destroy and bid reporting, and by
 * receiving numbered callbacks through its own call method. The constructor registers this object
 * with the bridge and then, depending on the bidding mode in the config, reads either the price or
 * the bid token once. When the request context asks for the UI thread, reads go through
 * AdThreadHelper.submit with a 500 ms wait and a fallback value, while writes are posted or
 * executed there without waiting. Reward-video events arriving from the bridge reach the listener
 * only when it is a RewardVideoAdListener.
 */
package com.bytedance.msdk.core.bridge2;

import android.app.Activity;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.api.reward.AdInfoProvider;
import com.bytedance.msdk.api.slot.AdSlotInfo;
import com.bytedance.msdk.api.v.le.go.RewardVideoAdListener;
import com.bytedance.msdk.base.MediationBaseAdapter;
import com.bytedance.msdk.core.mediation.adapter.custom.AdRequestContext;
import com.bytedance.msdk.core.config.AdConfig2;
import com.bytedance.msdk.util.thread.AdThreadHelper;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Adapter that talks to the adn through a {@link Bridge} using numeric operation codes.
 */
public class MediationAdBridge extends MediationBaseAdapter implements Bridge {


    /**
     * Every access to the bridge checks it for null first and returns a default or does nothing.
     */
    private Bridge bridge;
    /**
     * Source of the reward name and amount handed out in the reward-verify callback.
     */
    private AdSlotInfo mediationInfo;
    /**
     * Decides the bidding mode at construction, whether the price is sent on show, and whether the
     * win price and bid extras are reported at all.
     */
    private AdConfig2 adConfig;
    /**
     * Each public entry point checks its needsUiThread flag to choose between a direct bridge call
     * and AdThreadHelper.
     */
    private AdRequestContext adContext;

    /**
     * The context must be non-null because its fields are read directly. Fields are set before
     * registerListeners and the price or token query, which read bridge and adContext. Client
     * bidding wins if both modes are true; with neither, nothing is read here.
     */
    public MediationAdBridge(AdRequestContext mediationBaseAdapter, Bridge bridgeWrapper) {
        this.bridge = bridgeWrapper;
        this.adContext = mediationBaseAdapter;
        adConfig = mediationBaseAdapter.adConfig;
        this.mediationInfo = mediationBaseAdapter.adSlotInfo;
        registerListeners();
        if (adConfig != null) {
            if (adConfig.isClientBidding()) {
                setBiddingPrice(getEcpm());
            } else if (adConfig.isServerBidding()) {
                setBidToken(getBidToken());
            }
        }
    }

    /**
     * Passes this object under key 50009 with operation 40009; numbered callbacks are handled by
     * the call method of this class.
     */
    private void registerListeners() {
        if (bridge != null) {
            br builder = br.le();
            builder.le(50009, this);
            bridge.call(40009, builder.br(), null);
        }
    }

    /**
     * Returns 0 without a bridge; otherwise it queries directly or through the 500 ms wait,
     * depending on the context, and the int result widens to double for setBiddingPrice.
     */
    private double getEcpm() {
        if (bridge == null) return 0d;
        if (adContext != null && adContext.needsUiThread()) {
            return getEcpmWithTimeout();
        }
        return queryEcpm();
    }

    // Waits at most 500 ms for the result; 0 on timeout or failure.
    private int getEcpmWithTimeout() {
        Future<Integer> future = AdThreadHelper.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return queryEcpm();
            }
        });
        try {
            Integer result = future.get(500L, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return 0;
    }

    private int queryEcpm() {
        if (bridge == null)
            return 0;
        Integer price = bridge.call(40003, null, Integer.class);
        // No price or a price of -1 is turned into 0, so callers see 0 both for those and for a
        // missing bridge.
        if (price == null || price == -1) {
            return 0;
        } else {
            return price;
        }
    }


    /**
     * Has no bridge check of its own, unlike getEcpm; queryBidToken supplies it and returns an
     * empty string.
     */
    private String getBidToken() {
        if (adContext != null && adContext.needsUiThread()) {
            return getBidTokenWithTimeout();
        }
        return queryBidToken();
    }

    /**
     * Follows getEcpmWithTimeout: waits at most 500 ms and gives an empty string on timeout, error
     * or a null result.
     */
    private String getBidTokenWithTimeout() {
        Future<String> future = AdThreadHelper.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return queryBidToken();
            }
        });
        try {
            String result = future.get(500L, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }

    private String queryBidToken() {
        if (bridge == null)
            return "";
        // A null reply for operation 40004 is passed on as null; only a missing bridge gives an
        // empty string.
        return bridge.call(40004, null, String.class);
    }



    /**
     * Sends the price under key 50007 with operation 40007; sendPrice uses the same key with
     * operation 40013.
     */
    private void sendEcpm(int ecpm) {
        if (bridge != null) {
            br builder = br.le();
            builder.le(50007, ecpm);
            bridge.call(40007, builder.br(), null);
        }
    }


    /**
     * Passes the activity under key 50008 with operation 40008.
     */
    private void sendShowEvent(Activity activity) {
        if (bridge != null) {
            br builder = br.le();
            builder.le(50008, activity);
            bridge.call(40008, builder.br(), null);

        }
    }


    /**
     * ritScenes and sceneName are not forwarded. In UI-thread mode the show runs later through
     * AdThreadHelper.post, so this method returns before the bridge sees it.
     */
    @Override
    public void showAd(final Activity activity, TTAdConstant.RitScenes ritScenes, String sceneName) {
        if (adContext != null && adContext.needsUiThread()) {
            AdThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    doShow(activity);
                }
            });
        } else {
            doShow(activity);
        }
    }

    private void doShow(Activity activity) {
        // The price is queried fresh here rather than taken from the bidding price set in the
        // constructor, and it is sent before the show event.
        if (adConfig != null && adConfig.isSendEcpmOnShow()) {
            sendEcpm(queryEcpm());
        }

        sendShowEvent(activity);
    }


    @Override
    public MediationConstant.AdIsReadyStatus getAdIsReadyStatus() {
        // Blocks the caller for up to 500 ms in UI-thread mode; otherwise it asks the bridge
        // directly.
        if (adContext != null && adContext.needsUiThread()) {
            return getReadyStatusWithTimeout();
        }
        return queryReadyStatus();
    }

    private MediationConstant.AdIsReadyStatus getReadyStatusWithTimeout() {
        Future<MediationConstant.AdIsReadyStatus> future = AdThreadHelper.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {

                return queryReadyStatus();
            }
        });

        // A timeout, an exception or a null result all read as not ready.
        try {
            MediationConstant.AdIsReadyStatus result = future.get(500L, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;

    }

    private MediationConstant.AdIsReadyStatus queryReadyStatus() {
        // Boolean.TRUE.equals treats a null or false reply from operation 40010 as not ready
        // without unboxing.
        if (bridge != null && Boolean.TRUE.equals(bridge.call(40010, null, Boolean.class))) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }


    @Override
    public void destroy() {
        // Base cleanup runs first, then operation 40011 is sent to the bridge.
        super.destroy();
        if (bridge != null) {
            bridge.call(40011, null, Void.class);
        }
    }

    @Override
    public boolean hasShown() {
        if (bridge != null) {
            // A null reply counts as not shown.
            return Boolean.TRUE.equals(bridge.call(40012, null, Boolean.class));
        }
        return false;
    }

    @Override
    public void reportWinPrice(Map<String, Object> extras) {

        // Only client bidding reports a win price; the extras map is not used here.
        if (adConfig == null) return;
        if (!adConfig.isClientBidding()) return;
        // The stored bidding price is truncated to int, so 12.9 becomes 12, and is captured as
        // final for the background task.
        final int ecpm = (int) getBiddingPrice();
        if (adContext != null && adContext.needsUiThread()) {
            // execute does not wait, so the report may reach the bridge after this method returns.
            AdThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    sendPrice(ecpm);
                }
            });
        } else {
            sendPrice(ecpm);
        }


    }


    /**
     * Reuses key 50007 from sendEcpm but with operation 40013.
     */
    private void sendPrice(int price) {
        if (bridge != null) {
            br builder = br.le();
            builder.le(50007, price);
            bridge.call(40013, builder.br(), Void.class);
        }
    }


    @Override
    public void reportBidExtras(Map<String, Object> extras) {
        if (adConfig == null) return;
        if (!adConfig.isClientBidding()) return;
        // A null map is dropped here, so sendExtras never receives null.
        if (extras == null) return;
        if (adContext != null && adContext.needsUiThread()) {
            // Runs without waiting; the task holds the caller's map itself, not a copy, so it sees
            // the map as it is when the task runs.
            AdThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    sendExtras(extras);
                }
            });
        } else {
            sendExtras(extras);
        }
    }

    private void sendExtras(Map<String, Object> extras) {
        if (bridge != null) {
            br builder = br.le();
            // The map goes under key 50010, the same key that call reads reward extras from for
            // callback 60007.
            builder.le(50010, extras);
            bridge.call(40014, builder.br(), Void.class);
        }
    }

    @Override
    public boolean isBridgeCallbackEnabled() {
        return true;
    }


    @Override
    public String getAdRequestId() {
        // The two paths differ on failure: the timed path gives null on timeout or error, while
        // the direct path gives an empty string.
        if (adContext != null && adContext.needsUiThread()) {
            return getRequestIdWithTimeout();
        }

        return queryRequestId();
    }

    private String getRequestIdWithTimeout() {
        Future<String> future = AdThreadHelper.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return queryRequestId();
            }
        });

        try {
            return future.get(500L, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private String queryRequestId() {
        String requestId = "";
        if (bridge != null) {
            // Only the request_id entry of the map from operation 40015 is used, via toString.
            // Example: a map holding request_id "abc" gives "abc"; no map or no entry gives "".
            Map<String, String> result = (Map<String, String>) bridge.call(40015, null, Map.class);
            if (result != null) {
                Object object = result.get("request_id");
                if (object != null) {
                    requestId = object.toString();
                }
            }
        }
        return requestId;
    }


    /**
     * Every caller checks adListener with instanceof first, so this cast does not fail there.
     */
    private RewardVideoAdListener getAdapter() {
        return (RewardVideoAdListener) adListener;
    }

    // Callbacks coming from the adn side, forwarded to the reward listener.
    @Override
    public <T> T call(int i, final ValueSet valueSet, Class<T> cls) {
        // Codes 60002, 60004, 60005 and 60006 each trigger one listener method with no data; other
        // codes besides 60007 are ignored, and every branch returns null.
        if (i == 60002) {
            if (adListener instanceof RewardVideoAdListener) {

                getAdapter().onRewardArrived();
            }
        } else if (i == 60004) {
            if (adListener instanceof RewardVideoAdListener) {

                getAdapter().onVideoPause();
            }
        } else if (i == 60005) {
            if (adListener instanceof RewardVideoAdListener) {

                getAdapter().onVideoFinish();
            }
        } else if (i == 60006) {
            if (adListener instanceof RewardVideoAdListener) {

                getAdapter().onVideoResume();
            }
        } else if (i == 60007) {

            // This is read before the listener check, so valueSet must be non-null for code 60007
            // even when nothing is forwarded.
            Map<String, Object> params = valueSet.objectValue(50010, Map.class);

            if (adListener instanceof RewardVideoAdListener) {
                // A fresh map is used so that a null payload still gives a non-null, empty extra
                // info map.
                final Map<String, Object> extras = new HashMap<String, Object>();
                if (params != null) {
                    extras.putAll(params);
                }

                // Verification is always reported as true; the name and amount come from the slot
                // info, or "" and 0 without it.
                AdInfoProvider infoProvider = new AdInfoProvider() {
                    @Override
                    public boolean isRewardVerified() {
                        return true;
                    }

                    @Override
                    public String getRewardName() {
                        if (mediationInfo != null) {
                            return mediationInfo.getRewardName();
                        } else {
                            return "";
                        }
                    }

                    @Override
                    public float getRewardAmount() {
                        if (mediationInfo != null) {
                            return mediationInfo.getRewardAmount();
                        } else {
                            return 0;
                        }
                    }

                    @Override
                    public Map<String, Object> getExtraInfo() {
                        return extras;
                    }
                };
                getAdapter().onRewardVerify(infoProvider);
            }
        }
        return null;
    }

    /**
     * No value set is exposed on this side; callers get null.
     */
    @Override
    public ValueSet values() {
        return null;
    }
}
