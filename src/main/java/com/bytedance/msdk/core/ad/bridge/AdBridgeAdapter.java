/*
 * Adapts a Bridge peer to the mediation adapter base class, turning each outbound operation into a
 * bridge.call with a numeric method code and turning inbound events from that peer into listener
 * callbacks through this object's own call(). The constructor registers this object with the
 * bridge first, then fetches either an ECPM or a bid token according to the slot config, and
 * finally checks the bridge's ad state. Whenever request.needSwitchThread() is true, reads run on
 * AdThreadHelper and wait at most 500 ms before falling back to a default, while writes are handed
 * off without waiting. The bridge, request, slotConfig and adSlotInfo fields are shared by all of
 * these paths.
 */
package com.bytedance.msdk.core.ad.bridge;

import android.app.Activity;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.api.ad.mediation.callback.MediationAdListener;
import com.bytedance.msdk.api.bid.AdInfoProvider;
import com.bytedance.msdk.api.slot.AdSlotInfo;
import com.bytedance.msdk.base.MediationBaseAdapter;
import com.bytedance.msdk.core.ad.custom.bridge.AdRequestContext;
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
 * 广告适配器
 */
public class AdBridgeAdapter extends MediationBaseAdapter implements Bridge {

    /**
     * Every outbound helper null-checks this first and then does nothing or returns its default:
     * 0, "", false or AD_IS_NOT_READY.
     */
    private Bridge bridge;
    /**
     * The constructor reads its fields directly, so it must be non-null there. Elsewhere its
     * needSwitchThread() decides whether bridge work runs on AdThreadHelper or on the caller's
     * thread, and a null request means the caller's thread.
     */
    private AdRequestContext request;
    /**
     * Only ECPM slots get setEcpm, and only for them do notifyDisplayInfo and putMediaExtra
     * forward anything. Bidding slots get a bid token instead.
     */
    private AdConfig2 slotConfig;
    /**
     * Read at call time by the AdInfoProvider built for bid-loss events, which falls back to price
     * 0 and an empty unit id when this is null.
     */
    private AdSlotInfo adInfo;

    public AdBridgeAdapter(AdRequestContext request, Bridge bridge) {
        this.bridge = bridge;
        this.request = request;
        this.slotConfig = request.slotConfig;
        adInfo = request.adSlotInfo;

        // 向 Bridge 注册回调
        registerBridgeListener();

        if (slotConfig != null) {
            // ECPM wins: a config reporting both ECPM and bidding only gets setEcpm and never
            // fetches a token.
            if (slotConfig.isEcpmAd()) {
                // ECPM广告
                setEcpm(getEcpm());
            } else if (slotConfig.isBiddingAd()) {
                // 竞价广告
                setBidToken(getBidToken());
            }
        }

        // When the bridge reports state 2 at construction, the adapter sets its own status to 5
        // and then sends the prepare and destroy notifications in that order.
        if (getAdState() == 2) {
            setAdStatus(5);
            // 通知已缓存成功
            notifyAdPrepare();
            // 通知已销毁
            notifyAdDestroy();
        }
    }

    /**
     * 通知广告已销毁
     */
    private void notifyAdDestroy() {
        if (this.bridge != null) {
            bridge.call(40023, null, Void.class);
        }
    }

    /**
     * 通知缓存成功
     */
    private void notifyAdPrepare() {
        if (this.bridge != null) {
            bridge.call(40022, null, Void.class);
        }
    }

    /**
     * 获取广告状态
     */
    private int getAdState() {
        if (this.bridge != null) {
            return bridge.call(40021, null, Integer.class);
        }

        // The value returned for a missing bridge is not 2, so the constructor's branch is skipped
        // in that case.
        return 0;
    }

    private void registerBridgeListener() {
        if (this.bridge != null) {
            com.bykv.le.le.le.le.br builder = com.bykv.le.le.le.le.br.le();
            builder.le(50009, this);
            // Hands this adapter, which implements Bridge, to the bridge under key 50009 with call
            // 40009. Inbound events are handled in call() below.
            bridge.call(40009, builder.br(), null);
        }
    }

    /**
     * 获取ecpm
     */
    private double getEcpm() {
        // The int from the direct or timed path is widened to double, so a bridge value of 120
        // becomes 120.0.
        if (bridge == null) {
            return 0;
        }

        if (request != null && request.needSwitchThread()) {
            return getEcpmWithTimeout();
        }

        return getEcpmDirect();
    }

    /**
     * 直接回调获取ECPM
     */
    private int getEcpmDirect() {
        if (bridge == null) {
            return 0;
        }

        Integer ecpm = bridge.call(40003, null, Integer.class);
        // No bridge value or -1 becomes 0, so 0 stands for both "no ECPM" and "ECPM of zero".
        if (ecpm == null || ecpm == -1) {
            ecpm = 0;
        }

        return ecpm;
    }

    /**
     * 带超时机制的获取ECPM
     */
    private int getEcpmWithTimeout() {
        int ecpm = 0;
        // Runs the same direct query on AdThreadHelper and waits at most 500 ms. On timeout,
        // interruption or an exception from the query, the trace is printed and 0 is returned, so
        // a bridge that answers after 700 ms yields ECPM 0.
        Future<Integer> future = AdThreadHelper.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return getEcpmDirect();
            }
        });

        try {
            Integer result = future.get(500L, TimeUnit.MILLISECONDS);
            if (result != null) {
                ecpm = result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ecpm;
    }

    /**
     * 获取Token
     */
    private String getBidToken() {
        if (request != null && request.needSwitchThread()) {
            return getBidTokenWithTimeout();
        }
        return getBidTokenDirect();
    }

    /**
     * 获取Token(有超时机制)
     */
    private String getBidTokenWithTimeout() {
        Future<String> future = AdThreadHelper.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getBidTokenDirect();
            }
        });

        String result;
        try {
            // A timeout or failure returns "", and a null result also becomes "".
            result = future.get(500L, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return result != null ? result : "";
    }

    /**
     * 获取Token(直接获取)
     */
    private String getBidTokenDirect() {
        if (bridge == null) {
            return "";
        }

        // Returned as is, so a null answer reaches setBidToken unchanged on the direct path, while
        // the timed path turns it into "".
        return bridge.call(40004, null, String.class);
    }

    private void sendActivity(Activity activity) {
        if (this.bridge != null) {
            com.bykv.le.le.le.le.br builder = com.bykv.le.le.le.le.br.le();
            // Sends the activity under key 50008 with call 40008. The scenes and scenesName
            // arguments of show are not forwarded.
            builder.le(50008, activity);
            bridge.call(40008, builder.br(), null);
        }
    }

    @Override
    public void show(final Activity activity, TTAdConstant.RitScenes scenes, final String scenesName) {
        if (request != null && request.needSwitchThread()) {
            // With thread switching, show returns before the activity has reached the bridge.
            AdThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    showAd(activity);
                }
            });
            return;
        }

        showAd(activity);
    }

    private void showAd(Activity activity) {
        sendActivity(activity);
    }

    @Override
    public MediationConstant.AdIsReadyStatus getAdReadyStatus() {
        if (request != null && request.needSwitchThread()) {
            return getAdReadyStatusWithTimeout();
        }

        return getAdReadyStatusDirect();
    }

    /**
     * 缓存状态回调(带超时机制)
     */
    private MediationConstant.AdIsReadyStatus getAdReadyStatusWithTimeout() {
        Future<MediationConstant.AdIsReadyStatus> future = AdThreadHelper.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                return getAdReadyStatusDirect();
            }
        });

        MediationConstant.AdIsReadyStatus result;
        try {
            // A null result or any failure gives AD_IS_NOT_READY.
            result = future.get(500L, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    private MediationConstant.AdIsReadyStatus getAdReadyStatusDirect() {
        boolean isReady = false;
        if (this.bridge != null) {
            // Boolean.TRUE.equals treats a null answer as not ready instead of unboxing it.
            isReady = Boolean.TRUE.equals(bridge.call(40010, null, Boolean.class));
        }

        if (isReady) {
            // 广告已经缓存成功
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }

        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void onAdClicked() {
        // The base class is notified first. With thread switching, the bridge notification is
        // posted and may arrive after this method returns.
        super.onAdClicked();

        if (request != null && request.needSwitchThread()) {
            AdThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    notifyAdClicked();
                }
            });
            return;
        }

        notifyAdClicked();
    }

    private void notifyAdClicked() {
        if (this.bridge != null) {
            bridge.call(40011, null, Void.class);
        }
    }

    @Override
    public boolean isAutoClick() {
        if (this.bridge != null) {
            // As with readiness, a null answer counts as false.
            return Boolean.TRUE.equals(bridge.call(40012, null, Boolean.class));
        }
        return false;
    }

    @Override
    public void notifyDisplayInfo(Map<String, Object> scaleInfoMap) {
        if (this.slotConfig == null) {
            return;
        }
        if (!this.slotConfig.isEcpmAd()) {
            return;
        }
        // Computed on the calling thread before any thread switch and narrowed with an int cast,
        // so any fractional part is dropped.
        final int displayType = (int) getDisplayType();
        if (request != null && request.needSwitchThread()) {
            AdThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    sendDisplayType(displayType);
                }
            });

            return;
        }

        sendDisplayType(displayType);
    }

    /**
     * 发送当前显示类型
     */
    private void sendDisplayType(int type) {
        if (this.bridge != null) {
            com.bykv.le.le.le.le.br builder = com.bykv.le.le.le.le.br.le();
            // Sends the type under key 50007 with call 40013.
            builder.le(50007, type);
            bridge.call(40013, builder.br(), Void.class);
        }
    }

    /**
     * 发送ADN下发的额外参数
     */
    @Override
    public void putMediaExtra(final Map<String, Object> map) {
        if (this.slotConfig == null) {
            return;
        }

        if (!this.slotConfig.isEcpmAd()) {
            return;
        }

        // The runnable captures the caller's map itself, not a copy, so changes made by the caller
        // before it runs are sent.
        if (map == null) {
            return;
        }

        if (request != null && request.needSwitchThread()) {
            AdThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    sendMediaExtras(map);
                }
            });
            return;
        }

        sendMediaExtras(map);
    }

    private void sendMediaExtras(Map<String, Object> map) {
        if (this.bridge != null) {
            com.bykv.le.le.le.le.br builder = com.bykv.le.le.le.le.br.le();
            // Sends the map under key 50010 with call 40014.
            builder.le(50010, map);
            bridge.call(40014, builder.br(), Void.class);
        }
    }

    /**
     * 获取请求ID
     */
    @Override
    public String getAdRequestId() {
        if (request != null && request.needSwitchThread()) {
            return getRequestIdWithTimeout();
        }

        return getRequestId();
    }

    /**
     * 带超时机制的获取RequestId
     */
    private String getRequestIdWithTimeout() {
        Future<String> future = AdThreadHelper.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getRequestId();
            }
        });

        // Unlike the other timed getters, this returns null rather than "" on timeout or failure,
        // and it catches any Throwable.
        try {
            return future.get(500L, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 立即获取RequestId
     */
    private String getRequestId() {
        String requestId = "";
        if (this.bridge != null) {
            // The id is looked up under "request_id" and stringified, so a numeric 42 becomes
            // "42". A missing map, key or bridge yields "".
            Map<String, Object> map = bridge.call(40015, null, Map.class);
            if (map != null) {
                Object id = map.get("request_id");
                if (id != null) {
                    requestId = id.toString();
                }
            }
        }

        return requestId;
    }

    private MediationAdListener getMediationAdapter() {
        // Casts the base class's adListener. Each event branch below fetches it again and skips
        // the event when it is null.
        return (MediationAdListener) adListener;
    }

    @Override
    public <T> T call(int method, ValueSet values, Class<T> returnType) {
        // 处理 Bridge 回传的事件
        if (method == 60009) {
            if (getMediationAdapter() != null) {
                getMediationAdapter().onRequestId();
            }
        } else if (method == 60004) {
            if (getMediationAdapter() != null) {
                getMediationAdapter().onBidLoss();
            }
        } else if (method == 60005) {
            if (getMediationAdapter() != null) {
                getMediationAdapter().onBidWin();
            }
        } else if (method == 60006) {
            if (getMediationAdapter() != null) {
                getMediationAdapter().onBidStart();
            }
        } else if (method == 60010) {
            if (getMediationAdapter() != null) {
                getMediationAdapter().onAdnShow();
            }
        } else if (method == 60007) {
            // The map is read before the listener check. Its entries are copied into a fresh
            // HashMap, so getExtra() returns a snapshot that later changes to the bridge's map do
            // not affect, and an empty map when none was sent.
            final Map<String, Object> map = values.objectValue(50010, Map.class);
            if (getMediationAdapter() != null) {
                final Map<String, Object> tempMap = new HashMap<>();
                if (map != null) {
                    tempMap.putAll(map);
                }

                // Price and unit id are read from adInfo each time they are asked for, and isValid
                // always reports true.
                AdInfoProvider provider = new AdInfoProvider() {
                    @Override
                    public float getPrice() {
                        if (adInfo != null) {
                            return adInfo.getPrice();
                        }
                        return 0;
                    }

                    @Override
                    public String getAdUnitId() {
                        if (adInfo != null) {
                            return adInfo.getAdUnitId();
                        }
                        return "";
                    }

                    @Override
                    public Map<String, Object> getExtra() {
                        return tempMap;
                    }

                    @Override
                    public boolean isValid() {
                        return true;
                    }
                };
                getMediationAdapter().onBidLossInfo(provider);
            }
        }

        return null;
    }

    @Override
    public boolean isBridgeAd() {
        // Always true.
        return true;
    }

    @Override
    public ValueSet values() {
        // Exposes no values and always returns null.
        return null;
    }
}
