/*
 * Adapts an ad object reached through a Bridge to the mediation base adapter. Outgoing requests
 * become bridge.call invocations with numeric codes and parameters packed by BridgeParamBuilder,
 * and calls arriving on this object's own call method become callback events. The constructor
 * registers this instance with the wrapped bridge, then reads either a bidding price or a network
 * name, depending on the ad settings. When the request context asks for a thread switch, queries
 * run as background tasks that the caller waits on for at most 500 ms, with a default value on
 * failure, and view work is handed to the main thread.
 */
package com.bytedance.msdk.core.bridge3;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bykv.mediation.bridge.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.base.MediationBaseAdapter;
import com.bytedance.msdk.common.callback.AdCallback;
import com.bytedance.msdk.common.thread.AdThreadHelper;
import com.bytedance.msdk.core.config.AdConfig2;
import com.bytedance.msdk.core.mediation.custom.bridge.AdRequestContext;
import com.bytedance.msdk.core.bridge2.BridgeWrapper;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Implements Bridge itself, so the wrapped bridge can call back through the reference passed in
 * registerListener.
 */
public class MediationBridge extends MediationBaseAdapter implements Bridge {
    /**
     * May be null, in which case queries return their defaults (0, empty string, not ready, false)
     * and commands do nothing.
     */
    private Bridge bridge;
    private AdRequestContext adSlotConfig;
    /**
     * Read once from the request context; when null, rendering, bid results and extras are all
     * skipped.
     */
    private AdConfig2 adSettings;

    public MediationBridge(AdRequestContext adSlotConfig, Bridge bridge) {
        this.bridge = bridge;
        this.adSlotConfig = adSlotConfig;
        this.adSettings = adSlotConfig.adSettings;
        // Registration runs before the price or name query, so this object has already been handed
        // to the wrapped bridge when those calls are made.
        registerListener();
        if (null != adSettings) {
            // Client bidding takes precedence: when it is on, the network name is not fetched here
            // even if it is also needed.
            if (adSettings.isClientBidding()) {
                setBiddingPrice(getPriceValue());
            } else if (adSettings.needsAdNetworkName()) {
                setAdNetworkName(getAdNetworkName());
            }
        }
    }

    private void registerListener() {
        if (bridge != null) {
            BridgeParamBuilder builder = BridgeParamBuilder.create();
            // Hands this instance to the wrapped bridge as a parameter; calls made back on that
            // reference land in call below.
            builder.add(50009, this);
            bridge.call(40009, builder.build(), null);
        }
    }

    //价格获取
    private double getPriceValue() {
        if (bridge == null) return 0;
        // needsThreadSwitch decides whether the query runs as a background task with a bounded
        // wait or directly on the caller's thread.
        if (adSlotConfig!=null&&adSlotConfig.needsThreadSwitch()){
            return queryPriceBlocking();
        }else {
            return queryPrice();
        }
    }

    private int queryPrice(){
        if (bridge == null) return 0;
        // The cast requires an Integer. On the blocking path a ClassCastException surfaces as an
        // ExecutionException from future.get, and the price falls back to 0.
        Integer o = (Integer) bridge.call(40003, null, Integer.class);
        // No value or a returned -1 is reported as price 0. Every other value passes through
        // unchanged.
        if (o == null || o == -1) {
            o = 0;
        }
        return o;
    }

    private int queryPriceBlocking(){
        Future<Integer> future = AdThreadHelper.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return queryPrice();
            }
        });
        try {
            // Waits at most 500 ms. A timeout, an interruption or an exception inside queryPrice
            // is caught below and gives 0.
            Integer integer = future.get(500, TimeUnit.MILLISECONDS);
            if (integer!=null){
                return integer;
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        return 0;
    }

    private String getAdNetworkName() {
        if (adSlotConfig!=null&&adSlotConfig.needsThreadSwitch()){
            return getAdNetworkNameBlocking();
        }else {
            return queryAdNetworkName();
        }
    }

    private String getAdNetworkNameBlocking() {
        Future<String> future = AdThreadHelper.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return queryAdNetworkName();
            }
        });
        String adNetworkName ;
        try {
            adNetworkName = future.get(500, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including the 500 ms timeout, gives an empty string rather than null.
            return "";
        }
        return (adNetworkName!=null)?adNetworkName:"";
    }

    private String queryAdNetworkName(){
        if (bridge == null) return "";
        // Unlike the blocking variant, this can return null when the bridge returns no value.
        String adnName = (String) bridge.call(40004, null, String.class);
        return adnName;
    }

    private void showAd(ViewGroup adContainer) {
        if (bridge != null) {
            BridgeParamBuilder builder = BridgeParamBuilder.create();
            builder.add(50013, adContainer);
            // Uses the same parameter key as bindAdView; only the call code differs, and
            // renderByType picks which one is used.
            bridge.call(40008, builder.build(), null);
        }
    }

    private void bindAdView(ViewGroup adContainer) {
        if (bridge != null) {
            BridgeParamBuilder builder = BridgeParamBuilder.create();
            builder.add(50013, adContainer);
            bridge.call(40029, builder.build(), null);
        }
    }

    private void attachAndRender(ViewGroup container){
        if (container!=null){
            // Existing children are removed before any rendering, so nothing from a previous
            // render stays in the container.
            container.removeAllViews();
            Context context = container.getContext();
            // Only a container whose context is an Activity and that has no parent gets the
            // temporary attach; any other container is rendered where it is.
            if (context instanceof Activity){
                ViewGroup contentView = ((Activity) context).findViewById(android.R.id.content);
                if (container.getParent()==null){
                    // A detached container is attached invisibly to the activity content while rendering
                    if (contentView!=null){
                        container.setAlpha(0f);
                        contentView.addView(container);
                    }
                    // Rendering still happens when the content view is missing, with the container
                    // left detached.
                    renderByType(container);
                    if (contentView!=null){
                        // Removal and the alpha reset run only if the add happened, which returns
                        // the container to detached and fully opaque.
                        contentView.removeView(container);
                        container.setAlpha(1f);
                    }
                    return;
                }
            }
            renderByType(container);
        }

    }

    private void renderByType(ViewGroup container){
        if (adSettings==null) return;
        // Style 2 goes to showAd, styles 0 and 1 go to bindAdView, and any other value renders
        // nothing.
        int mediaExtraInfoAdType = adSettings.getAdStyleType();
        if (mediaExtraInfoAdType == 2) {
            showAd(container);
        } else if (mediaExtraInfoAdType == 0 || mediaExtraInfoAdType == 1) {
            bindAdView(container);
        }
    }

    @Override
    public void showAdView(ViewGroup adContainer) {
        if (adSlotConfig!=null&&adSlotConfig.needsThreadSwitch()){
            // With a thread switch, the render is handed to runOnMainThread instead of running on
            // the caller's thread.
            AdThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    attachAndRender(adContainer);
                }
            });
        }else {
            attachAndRender(adContainer);
        }

    }

    @Override
    public MediationConstant.AdIsReadyStatus checkAdReady() {
        if (adSlotConfig!=null&&adSlotConfig.needsThreadSwitch()) {
            return checkAdReadyBlocking();
        }else {
            return checkAdReadyInternal();
        }
    }

    private MediationConstant.AdIsReadyStatus checkAdReadyBlocking() {
        Future<MediationConstant.AdIsReadyStatus> future = AdThreadHelper.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                return checkAdReadyInternal();
            }
        });
        try {
            // Uses the same 500 ms bound as the other blocking queries; a timeout, a failure or a
            // null result reports not ready.
            MediationConstant.AdIsReadyStatus ready = future.get(500, TimeUnit.MILLISECONDS);
            if (ready!=null){
                return ready;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    private MediationConstant.AdIsReadyStatus checkAdReadyInternal(){
        if (bridge != null) {
            // Boolean.TRUE.equals treats a null result as not ready without unboxing.
            if (Boolean.TRUE.equals(bridge.call(40010, null, Boolean.class))) {
                return MediationConstant.AdIsReadyStatus.AD_IS_READY;
            }
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void destroy() {
        // The base class is destroyed first, so notifying the bridge is the last step.
        super.destroy();
        notifyDestroy();
    }

    private void notifyDestroy() {
        if (null != bridge) {
            bridge.call(40011, null, Void.class);
        }
    }

    @Override
    public boolean isBidding() {
        if (bridge != null) {
            // Queried on every call, not cached, and always run on the caller's thread, whatever
            // needsThreadSwitch says.
            return Boolean.TRUE.equals(bridge.call(40012, null, Boolean.class));
        }
        return false;
    }

    @Override
    public void notifyBidWin(Map<String, Object> map) {
        if (adSettings==null) return;
        if (!adSettings.isClientBidding()) return;
        // getWinPrice comes from the base class, and the cast truncates toward zero: a win price
        // of 12.9 is sent as 12.
        final int bidResult = (int) getWinPrice();
        if (adSlotConfig!=null&&adSlotConfig.needsThreadSwitch()){
            // The price is read on the calling thread before the hand-off, so the background task
            // only sends a fixed value.
            AdThreadHelper.runInBackground(new Runnable() {
                @Override
                public void run() {
                    sendBidResult(bidResult);
                }
            });
        }else {
            sendBidResult(bidResult);
        }

    }

    private void sendBidResult(final int bidResult){
        if (bridge != null) {
            BridgeParamBuilder builder = BridgeParamBuilder.create();
            builder.add(50007, bidResult);
            bridge.call(40013, builder.build(), Void.class);
        }
    }

    @Override
    public void onAdExtras(final Map<String, Object> map) {
        if (adSettings==null) return;
        if (!adSettings.isClientBidding()) return;
        // A null map stops here, before any thread hand-off.
        if (map == null) return;
        if (adSlotConfig!=null&&adSlotConfig.needsThreadSwitch()){
           AdThreadHelper.runInBackground(new Runnable() {
               @Override
               public void run() {
                   sendExtras(map);
               }
           });
        }else {
            sendExtras(map);
        }

    }

    private void sendExtras(final Map<String, Object>map){
        if (bridge != null) {
            BridgeParamBuilder builder = BridgeParamBuilder.create();
            // The whole map is sent as a single parameter, and only after the client-bidding and
            // null checks in onAdExtras have passed.
            builder.add(50010, map);
            bridge.call(40014, builder.build(), Void.class);
        }
    }

    @Override
    public String getAdRequestId() {
        if (adSlotConfig!=null&&adSlotConfig.needsThreadSwitch()){
            return getRequestIdBlocking();
        }else {
            return queryRequestId();
        }
    }

    /**
     * When no id exists, the direct path returns an empty string, while this path returns null on
     * timeout or any Throwable.
     */
    private String getRequestIdBlocking(){
        Future<String> future = AdThreadHelper.submit(new Callable<String >() {
            @Override
            public String call() throws Exception {
                return queryRequestId();
            }
        });
        try {
            return future.get(500,TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private String queryRequestId(){
        if (bridge != null) {
            // The id comes from the request_id entry and is converted with toString, so a numeric
            // id of 42 becomes "42"; a missing map or entry gives an empty string.
            Map<String, Object> map = (Map<String, Object>) bridge.call(40015, null, Map.class);
            if (null != map) {
                Object o = map.get("request_id");
                if (null != o) {
                    return o.toString();
                }
            }
        }
        return "";
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public ValueSet values() {
        // No value set is exposed; callers always get null.
        return null;
    }

    private AdCallback getCallback() {
        // Casts the inherited callback field: a null callback passes through, and a callback of
        // any other type throws ClassCastException.
        return (AdCallback) callback;
    }

    public void notifyError(BridgeWrapper wrapper) {
        if (null != getCallback()) {
            // A null wrapper still reports a failure, with code 0 and an empty message.
            int code = 0;
            String messsage = "";
            if (null != wrapper) {
                code = wrapper.getCode();
                messsage = wrapper.getMessage();
            }
            getCallback().onAdFailed(new AdError(code, messsage));
        }
    }

    @Override
    public <T> T call(final int i, final ValueSet valueSet, Class<T> cls) {
        // Only codes 60013, 60014, 60015, 60009 and 60004 trigger callbacks, each checked on its
        // own. Any other code is ignored, and the result is always null, whatever cls asks for.
        if (i == 60013) {
            if (getCallback() != null) getCallback().onAdEvent(2);
        }
        if (i == 60014) {
            if (getCallback() != null) getCallback().onAdShow();
        }
        if (i == 60015) {
            if (getCallback() != null) getCallback().onAdClick();
        }
        if (i == 60009) {
            if (getCallback() != null) getCallback().onAdDismiss();
        }
        if (i == 60004) {
            if (getCallback() != null) getCallback().onAdSkip();
        }
        return null;
    }
}
