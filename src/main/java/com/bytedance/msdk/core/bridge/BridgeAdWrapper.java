/*
 * Wraps an object reached only through Bridge.call so it can act as a mediation banner adapter,
 * turning each adapter operation into a bridge call with a numeric id and null or packed
 * arguments. The constructor registers this wrapper with the bridge, copies bridge state, session,
 * platform and price or media info into the base adapter, and so must finish before the wrapper is
 * used. When the request context asks for worker-thread use, reads run on a pool and wait up to
 * 500 milliseconds, while show and destroy are posted to the UI thread. The bridge reports open,
 * close and click back through call, which forwards them to a BannerAdListener adapter.
 */
package com.bytedance.msdk.core.bridge;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.api.v.le.le.BannerAdListener;
import com.bytedance.msdk.api.model.AdSlotInfo;
import com.bytedance.msdk.base.MediationBaseAdapter;
import com.bytedance.msdk.core.config.AdConfig2;
import com.bytedance.msdk.core.mediation.adapter.custom.AdRequestContext;
import com.bytedance.msdk.core.report.AdEventReporter;
import com.bytedance.msdk.util.thread.AdThreadHelper;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class BridgeAdWrapper extends MediationBaseAdapter implements Bridge {

    /**
     * Every bridge-backed method checks this for null and falls back to a default: 0, an empty
     * string, false, null or no action.
     */
    private Bridge bridge;
    private AdRequestContext adLoader;
    private AdConfig2 adConfig;
    private AdSlotInfo adSlot;

    /**
     * adLoader must be non-null, since its adConfig and adSlot are read without a check; only
     * bridge may be null.
     */
    public BridgeAdWrapper(AdRequestContext adLoader, Bridge bridge) {
        this.bridge = bridge;
        this.adLoader = adLoader;
        this.adConfig = adLoader.adConfig;
        this.adSlot = adLoader.adSlot;
        // Registration happens before the state query, so the bridge already holds this wrapper as
        // its callback target when the rest of setup runs.
        registerListener();
        // 将桥接层返回的状态映射为本地状态
        if (getState() == 2) {
            // Bridge state 2 is the only case that maps to local state 5 and also triggers
            // prepareAd; for example a bridge state of 3 gives local 4, and 0 (including a null
            // bridge) gives 3.
            setAdState(5);
            prepareAd();
        } else if (getState() == 1 || getState() == 4) {
            setAdState(3);
        } else if (getState() == 3) {
            setAdState(4);
        } else {
            setAdState(3);
        }
        setBridgeAd(true);
        setSessionId(getSessionId());
        setPlatformName(getPlatformName());
        setSubType(3);

        // Only one of price or media info is copied: client bidding takes the price, and media
        // info is read only when client bidding is off and media info is enabled.
        if (adConfig != null) {
            if (adConfig.isClientBidding()) {
                setEcpm(getEcpm());
            } else if (adConfig.isMediaInfoEnabled()) {
                setMediaInfo(getMediaInfo());
            }
        }
    }

    private String getPlatformName() {
        if (bridge != null) {
            return bridge.call(40033, null, String.class);
        }

        return "";
    }

    private String getSessionId() {
        if (bridge != null) {
            return bridge.call(40032, null, String.class);
        }

        return "";
    }

    private void prepareAd() {
        if (bridge != null) {
            bridge.call(40022, null, Void.class);
        }
    }

    private int getState() {
        if (bridge != null) {
            return bridge.call(40021, null, Integer.class);
        }
        return 0;
    }

    private void registerListener() {
        if (bridge != null) {
            // The listener is passed under key 50009 through the builder, whose output becomes the
            // arguments of call 40009.
            com.bykv.le.le.le.le.br builder = com.bykv.le.le.le.le.br.le();
            builder.le(50009, this);
            bridge.call(40009, builder.br(), null);
        }
    }

    /**
     * The int price widens to double; with no bridge it is 0 without touching the pool.
     */
    private double getEcpm() {
        if (bridge == null) {
            return 0;
        }
        if (adLoader != null && adLoader.useWorkerThread()) {
            return getPriceWithTimeout();
        } else {
            return getPriceSync();
        }
    }

    private int getPriceSync() {
        if (bridge == null) {
            return 0;
        }

        Integer price = bridge.call(40003, null, Integer.class);
        // No value or -1 from the bridge becomes 0, so callers never see a negative sentinel.
        if (price == null || price == -1) {
            price = 0;
        }

        return price;
    }

    // 在线程池中获取，最多等待500毫秒
    private int getPriceWithTimeout() {
        Future<Integer> future = AdThreadHelper.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return getPriceSync();
            }
        });

        try {
            Integer price = future.get(500, TimeUnit.MILLISECONDS);
            if (price != null) {
                return price;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Unlike getEcpm there is no early bridge check here, but getMediaInfoSync returns an empty
     * string itself when bridge is null.
     */
    private String getMediaInfo() {
        if (adLoader != null && adLoader.useWorkerThread()) {
            return getMediaInfoWithTimeout();
        } else {
            return getMediaInfoSync();
        }
    }

    private String getMediaInfoWithTimeout() {
        Future<String> future = AdThreadHelper.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getMediaInfoSync();
            }
        });

        try {
            // A null result or any exception during the wait yields an empty string.
            String mediaInfo = future.get(500, TimeUnit.MILLISECONDS);
            if (mediaInfo != null) {
                return mediaInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private String getMediaInfoSync() {
        if (bridge == null) {
            return "";
        }

        String mediaInfo = bridge.call(40004, null, String.class);
        return mediaInfo;
    }

    @Override
    public void show() {
        // The base class show runs first on the caller's thread; only the bridge show call may be
        // moved to the UI thread.
        super.show();
        if (adLoader != null && adLoader.useWorkerThread()) {
            AdThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAd();
                }
            });
        } else {
            showAd();
        }
    }

    private void showAd() {
        if (bridge != null) {
            bridge.call(40011, null, Void.class);
        }
    }

    @Override
    public boolean isReady() {
        if (bridge != null) {
            // Boolean.TRUE.equals turns a null bridge answer into false rather than an unboxing
            // error.
            return Boolean.TRUE.equals(bridge.call(40012, null, Boolean.class));
        }
        return false;
    }

    @Override
    public void notifyWin(Map<String, Object> map) {
        if (adConfig == null) {
            return;
        }

        if (!adConfig.isClientBidding()) {
            return;
        }
        // The win price is truncated to an int before it is sent, so 12.9 goes out as 12; the
        // incoming map is not used.
        final int price = (int) getWinPrice();
        if (adLoader != null && adLoader.useWorkerThread()) {
            AdThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    notifyBidResult(price);
                }
            });
        } else {
            notifyBidResult(price);
        }
    }

    private void notifyBidResult(int price) {
        if (bridge != null) {
            com.bykv.le.le.le.le.br builder = com.bykv.le.le.le.le.br.le();
            builder.le(50007, price);
            bridge.call(40013, builder.br(), Void.class);
        }
    }

    @Override
    public void notifyLoss(final Map<String, Object> extraInfo) {
        if (adConfig == null) {
            return;
        }

        if (!adConfig.isClientBidding()) {
            return;
        }

        // Loss is reported only for client bidding with a non-null map, and the map itself is what
        // goes to the bridge.
        if (extraInfo == null) {
            return;
        }
        if (adLoader != null && adLoader.useWorkerThread()) {
            AdThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    sendExtraInfo(extraInfo);
                }
            });
        } else {
            sendExtraInfo(extraInfo);
        }
    }

    private void sendExtraInfo(Map<String, Object> extraInfo) {
        if (bridge != null) {
            com.bykv.le.le.le.le.br builder = com.bykv.le.le.le.le.br.le();
            builder.le(50010, extraInfo);
            bridge.call(40014, builder.br(), Void.class);
        }
    }

    @Override
    public String getAdRequestId() {
        if (adLoader != null && adLoader.useWorkerThread()) {
            return getRequestIdWithTimeout();
        } else {
            return getRequestId();
        }
    }

    private String getRequestIdWithTimeout() {
        Future<String> future = AdThreadHelper.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getRequestId();
            }
        });
        // This path returns null on timeout or failure, while the direct path returns an empty
        // string, so callers must handle both.
        try {
            String reqId = future.get(500, TimeUnit.MILLISECONDS);
            return reqId;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    private String getRequestId() {
        String requestId = "";
        if (bridge != null) {
            // The id comes from the "request_id" entry of the returned map, converted with
            // toString; a missing map or entry leaves the empty string.
            Map<String, Object> map = bridge.call(40015, null, Map.class);
            if (map != null) {
                Object obj = map.get("request_id");
                if (obj != null) {
                    requestId = obj.toString();
                }
            }
        }

        return requestId;
    }

    @Override
    public boolean isAdValid() {
        return isValid();
    }

    private boolean isValid() {
        if (bridge != null) {
            // Uses the same bridge call id as isReady, so ready and valid always agree.
            return Boolean.TRUE.equals(bridge.call(40012, null, Boolean.class));
        }
        return false;
    }

    @Override
    public void destroy() {
        // Release is posted to the UI thread in worker-thread mode, so it may run after destroy
        // returns.
        if (adLoader != null && adLoader.useWorkerThread()) {
            AdThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    release();
                }
            });
        } else {
            release();
        }
    }

    private void release() {
        if (bridge != null) {
            bridge.call(40034, null, Void.class);
        }
    }

    @Override
    public View getBannerView() {

        // The price here is read synchronously on the calling thread, without the 500 millisecond
        // guard, and is reported before the view is fetched.
        if (adConfig != null && adConfig.isPriceReportEnabled()) {
            reportPrice(getPriceSync());
        }

        return getAdView();
    }

    private View getAdView() {
        if (bridge != null) {
            return bridge.call(40035, null, View.class);
        }
        return null;
    }

    private void reportPrice(int price) {
        if (bridge != null) {
            com.bykv.le.le.le.le.br builder = com.bykv.le.le.le.le.br.le();
            builder.le(50007, price);
            // Same key 50007 as notifyBidResult, but sent with call id 40007 and no return type.
            bridge.call(40007, builder.br(), null);
        }
    }

    private BannerAdListener getAdapter() {
        return (BannerAdListener) adapter;
    }

    @Override
    public <T> T call(int methodId, ValueSet args, Class<T> returnType) {

        switch (methodId) {
            case 60009:
                if (adapter instanceof BannerAdListener) {
                    getAdapter().onAdOpened(null);
                }
                break;
            case 60004:
                if (adapter instanceof BannerAdListener) {
                    getAdapter().onAdClosed(null);
                }
                break;
            case 60006:
                if (adapter instanceof BannerAdListener) {
                    // The click is reported with the ad unit id before the listener hears of it,
                    // and only when adSlot is set.
                    if (adSlot != null) AdEventReporter.reportAdClick(adSlot.getAdUnitId());
                    getAdapter().onAdClicked();
                }
                break;
        }

        return null;
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
