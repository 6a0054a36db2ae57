// Stand-in for the closed CSJ ad SDK's bridge over a custom-network loader: the Bridge a
// custom-ADN adapter (com.bytedance.msdk.core.ad.bridge.AdBridgeAdapter) is built on. It answers
// the adapter's 400xx calls from the loader, and sends the adapter the 600xx bidding events.
package com.bytedance.sdk.openadsdk.core;

import android.app.Activity;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ParamBuilder;
import com.bykv.vk.openvk.api.proto.SparseValueSet;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class LoaderBridge implements Bridge {
    public static final int STATE_LOADED = 1;

    private final MediationCustomBaseLoader loader;
    private final String requestId;
    private Bridge adapter;
    private int clicks;

    public LoaderBridge(MediationCustomBaseLoader loader, String requestId) {
        this.loader = loader;
        this.requestId = requestId;
    }

    public int getClickNotices() {
        return clicks;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T call(int code, ValueSet args, Class<T> returnType) {
        Object result = null;
        switch (code) {
            case 40003: // price in cents, -1 when the network gave none
                result = (int) Math.round(loader.getEcpm());
                break;
            case 40004: // server-bidding token: this stand-in's networks bid by price only
                result = "";
                break;
            case 40008:
                Activity activity = args == null ? null : args.objectValue(50008, Activity.class);
                if (loader instanceof MediationCustomRewardVideoLoader) {
                    ((MediationCustomRewardVideoLoader) loader).showAd(activity);
                } else if (loader instanceof MediationCustomInterstitialLoader) {
                    ((MediationCustomInterstitialLoader) loader).showAd(activity);
                }
                break;
            case 40009: // the adapter hands itself over for the 600xx events
                adapter = args == null ? null : args.objectValue(50009, Bridge.class);
                break;
            case 40010:
                result = loader.isReadyCondition() == MediationConstant.AdIsReadyStatus.AD_IS_READY;
                break;
            case 40011:
                clicks++;
                break;
            case 40012:
                result = false;
                break;
            case 40015:
                Map<String, Object> ids = new HashMap<>();
                ids.put("request_id", requestId);
                result = ids;
                break;
            case 40021:
                result = STATE_LOADED;
                break;
            default:
                break;
        }
        return result == null ? SparseValueSet.zeroOf(returnType) : (T) result;
    }

    @Override
    public ValueSet values() {
        return ParamBuilder.EMPTY_VALUES;
    }

    /** Tells the loader and its adapter how the bidding went. */
    public void bidResult(boolean win, double price) {
        event(60006, null);
        loader.receiveBidResult(win, price, win ? 0 : 1, new HashMap<String, Object>());
        event(win ? 60005 : 60004, null);
    }

    public void shown() {
        event(60010, null);
    }

    private void event(int code, Map<String, Object> extra) {
        if (adapter == null) {
            return;
        }
        SparseArray<Object> values = new SparseArray<>();
        if (extra != null) {
            values.put(50010, extra);
        }
        adapter.call(code, new SparseValueSet(values), Void.class);
    }
}
