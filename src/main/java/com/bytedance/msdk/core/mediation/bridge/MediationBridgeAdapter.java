/*
 * Adapts a wrapped Bridge object to the mediation base adapter, so that each adapter operation
 * becomes a bridge.call with a numeric code and, where needed, a parameter set built with
 * BridgeParamBuilder. The constructor registers this adapter with the wrapped bridge, then reads
 * an initial value or network info and sets the ad type, so construction needs a non-null request
 * context. When the request context reports async mode, value queries run on AdThreadHelper and
 * are bounded by a 500 ms wait with a fallback result, and fire-and-forget actions are posted or
 * executed there. Events flow back through this class's own call method and reach the full-screen
 * listener.
 */
package com.bytedance.msdk.core.mediation.bridge;

import android.app.Activity;

import com.bykv.bridge.proto.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.api.v.le.eq.FullScreenAdListener;
import com.bytedance.msdk.base.MediationBaseAdapter;
import com.bytedance.msdk.core.mediation.adapter.loader.AdRequestContext;
import com.bytedance.msdk.core.config.AdConfig2;
import com.bytedance.msdk.common.thread.AdThreadHelper;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class MediationBridgeAdapter extends MediationBaseAdapter implements Bridge {
    private Bridge bridge;
    private AdRequestContext config;
    private AdConfig2 loadParams;

    /**
     * Registration happens first, so the wrapped bridge already holds this adapter before any
     * query it might answer with events. config is dereferenced here without a null check, unlike
     * in the later methods. The cpm branch is chosen over the fallback branch when both flags are
     * set, and neither runs when adConfig is null. A state of 2 selects ad type 5, and any other
     * state, including 0 for a missing bridge, selects 3.
     */
    public MediationBridgeAdapter(AdRequestContext config, Bridge bridge) {
        this.bridge = bridge;
        this.config = config;
        this.loadParams = config.adConfig;
        registerListener();
        if (loadParams != null) {
            if (loadParams.isEnabled()) {
                setCpm(getEcpm());
            } else if (loadParams.isFallback()) {
                setNetworkInfo(queryNetworkInfo());
            }
        }

        if (getAdState() == 2) {
            setAdType(5);
        } else {
            setAdType(3);
        }
    }

    private int getAdState() {
        if (bridge != null) {
            return bridge.call(40021, null, Integer.class);
        }

        return 0;
    }

    /**
     * The adapter passes itself under key 50009, which is how later call invocations on this
     * object receive the wrapped side's events.
     */
    private void registerListener() {
        if (bridge != null) {
            BridgeParamBuilder builder = BridgeParamBuilder.create();
            builder.put(50009, this);
            bridge.call(40009, builder.build(), null);
        }
    }

    /**
     * The int from queryEcpm widens to double, so 250 becomes 250.0; a missing bridge
     * short-circuits to 0.0 before any thread is used.
     */
    private double getEcpm() {
        if (bridge == null) {
            return 0d;
        }

        if (config != null && config.isAsync()) {
            return queryEcpmWithTimeout();
        } else {
            return queryEcpm();
        }
    }

    private int queryEcpm() {
        if (bridge == null) {
            return 0;
        }

        Integer ecpm = bridge.call(40003, null, Integer.class);
        // No value or a reported -1 becomes 0, so callers cannot tell them apart from a missing
        // bridge.
        if (ecpm == null || ecpm == -1) {
            return 0;
        }
        return ecpm;
    }

    /**
     * The submitted task is not cancelled when the wait times out, so the bridge call may still
     * finish later, but its result is discarded. A timeout, an exception or a null result all
     * yield 0.
     */
    private int queryEcpmWithTimeout() {
        Future<Integer> future = AdThreadHelper.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return queryEcpm();
            }
        });

        try {
            Integer integer = future.get(500, TimeUnit.MILLISECONDS);
            if (integer != null) {
                return integer;
            }
        } catch (Exception e) {
           e.printStackTrace();
        }

        return 0;
    }

    private String queryNetworkInfo() {
        if (config != null && config.isAsync()) {
            return queryNetworkInfoWithTimeout();
        } else {
            return queryNetworkInfoDirect();
        }
    }

    /**
     * Unlike the direct path, which can pass a null from the bridge straight through, this path
     * turns null, a timeout or a failure into an empty string.
     */
    private String queryNetworkInfoWithTimeout() {
        Future<String> future = AdThreadHelper.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return queryNetworkInfoDirect();
            }
        });

        try {
            String result = future.get(500, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private String queryNetworkInfoDirect() {
        if (bridge == null) {
            return "";
        }

        return bridge.call(40004, null, String.class);
    }

    private void showAd(Activity activity) {
        if (bridge != null) {
            BridgeParamBuilder builder = BridgeParamBuilder.create();
            builder.put(50008, activity);
            bridge.call(40008, builder.build(), null);
        }
    }

    /**
     * A null or finishing activity is dropped silently, with no callback. In async mode the show
     * request is posted rather than waited on, so this method returns before the bridge sees it.
     */
    @Override
    public void show(final Activity activity, TTAdConstant.RitScenes ritScenes,
                     String scenes) {
        if (activity == null || activity.isFinishing()) return;

        if (config != null && config.isAsync()) {
            AdThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    dispatchShow(activity);
                }
            });
        } else {
            dispatchShow(activity);
        }
    }

    private void dispatchShow(Activity activity) {
        showAd(activity);
    }

    @Override
    public MediationConstant.AdIsReadyStatus getAdReadyStatus() {
        if (config != null && config.isAsync()) {
            return getReadyStatusWithTimeout();
        } else {
            return queryReadyStatus();
        }
    }

    /**
     * When the 500 ms wait fails, the ad is reported as not ready, even if the wrapped side would
     * later answer true.
     */
    private MediationConstant.AdIsReadyStatus getReadyStatusWithTimeout() {
        Future<MediationConstant.AdIsReadyStatus> future = AdThreadHelper.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                return queryReadyStatus();
            }
        });

        try {
            MediationConstant.AdIsReadyStatus status = future.get(500, TimeUnit.MILLISECONDS);
            if (status != null) {
                return status;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    private MediationConstant.AdIsReadyStatus queryReadyStatus() {
        // Boolean.TRUE.equals treats a null reply the same as false, so only an explicit true
        // counts as ready.
        if (bridge != null && Boolean.TRUE.equals(bridge.call(40010, null, Boolean.class))) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    /**
     * The base class is destroyed first. In async mode the bridge's own teardown then happens
     * later on the helper thread.
     */
    @Override
    public void destroy() {
        super.destroy();

        if (config != null && config.isAsync()) {
            AdThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    dispatchAction();
                }
            });
        } else {
            dispatchAction();
        }
    }

    private void dispatchAction() {
        if (bridge != null) {
            bridge.call(40011, null, Void.class);
        }
    }

    /**
     * Unlike the other queries, this one has no async path and always calls the bridge on the
     * caller's thread.
     */
    @Override
    public boolean isAdValid() {
        if (bridge != null) {
            return Boolean.TRUE.equals(bridge.call(40012, null, Boolean.class));
        }

        return false;
    }

    /**
     * extraInfo is not used. The value is taken from getCpm and truncated, so 12.9 is sent as 12,
     * and it is read before handing off so the worker sends the value as of this call.
     */
    @Override
    public void reportEcpm(Map<String, Object> extraInfo) {
        if (loadParams == null) return;
        if (!loadParams.isEnabled()) return;

        final int ecpm = (int) getCpm();
        if (config != null && config.isAsync()) {
            AdThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    sendEcpmResult(ecpm);
                }
            });
        } else {
            sendEcpmResult(ecpm);
        }
    }

    private void sendEcpmResult(int ecpm) {
        if (bridge != null) {
            BridgeParamBuilder builder = BridgeParamBuilder.create();
            builder.put(50007, ecpm);
            bridge.call(40013, builder.build(), Void.class);
        }
    }

    /**
     * Nothing is sent unless adConfig exists and is enabled and the map is non-null; the map is
     * forwarded under key 50010.
     */
    @Override
    public void setExtraInfo(Map<String, Object> extraInfo) {
        if (loadParams == null) return;
        if (!loadParams.isEnabled()) return;
        if (extraInfo == null) return;

        if (config != null && config.isAsync()) {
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
            BridgeParamBuilder builder = BridgeParamBuilder.create();
            builder.put(50010, extraInfo);
            bridge.call(40014, builder.build(), Void.class);
        }
    }

    @Override
    public String getAdRequestId() {
        if (config != null && config.isAsync()) {
            return queryRequestIdWithTimeout();
        } else {
            return queryRequestId();
        }
    }

    /**
     * Here a timeout or any Throwable returns null, while the direct path returns an empty string
     * when no id is found, so async callers must handle both.
     */
    private String queryRequestIdWithTimeout() {
        Future<String> future = AdThreadHelper.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return queryRequestId();
            }
        });

        try {
            return future.get(500, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The bridge's reply is expected to be a map. Only its "request_id" entry is used, converted
     * with toString, so a numeric 42 becomes "42".
     */
    private String queryRequestId() {
        if (bridge != null) {
            Map<String, Object> requestId = bridge.call(40015, null, Map.class);
            if (requestId != null) {
                Object object = requestId.get("request_id");
                if (object != null) {
                    return object.toString();
                }
            }
        }

        return "";
    }

    // Events coming back from the wrapped ad are forwarded to the listener
    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> aClass) {

        // Each known event code is forwarded only when a listener is set. Unknown codes are
        // ignored, and every path returns null whatever type is requested.
        if (i == 60011) {
            if (getAdCallback() != null) {
                getAdCallback().onVideoComplete();
            }
        } else if (i == 60009) {
            if (getAdCallback() != null) {
                getAdCallback().onAdReady();
            }
        } else if (i == 60004) {
            if (getAdCallback() != null) {
                getAdCallback().onAdShowed();
            }
        } else if (i == 60012) {
            if (getAdCallback() != null) {
                getAdCallback().onAdClosed();
            }
        } else if (i == 60006) {
            if (getAdCallback() != null) {
                getAdCallback().onAdClicked();
            }
        }


        return null;
    }

    /**
     * The cast assumes the base class's adCallback holds a FullScreenAdListener; any other
     * listener type throws ClassCastException at the first forwarded event.
     */
    private FullScreenAdListener getAdCallback() {
        return (FullScreenAdListener) adCallback;
    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public boolean isBridgeAdapter() {
        return true;
    }
}
