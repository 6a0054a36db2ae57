// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.proxy.wrapper.ad.NativeExpressAdWrapper: the
// app-side TTNativeExpressAd over an express ad model (bridge.ad.RewardVideoModel's 150xxx codes).
package com.bytedance.sdk.openadsdk.proxy.wrapper.ad;

import android.app.Activity;
import android.view.View;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.CallBridge;
import com.bytedance.sdk.openadsdk.core.NativeListenerCodes;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressAdWrapper implements TTNativeExpressAd {
    private final Bridge model;

    public NativeExpressAdWrapper(Bridge model) {
        this.model = model;
    }

    @Override
    public View getExpressAdView() {
        return model.values().objectValue(150001, View.class);
    }

    @Override
    public void render() {
        model.call(150104, br.le().br(), Void.class);
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        model.call(150108, br.le(1).le(0, activity).br(), Object.class);
    }

    @Override
    public void setExpressInteractionListener(final ExpressAdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        model.call(150101, br.le(1).le(0, new CallBridge(new CallBridge.Handler() {
            @Override
            public Object handle(int code, ValueSet args) {
                switch (code) {
                    case NativeListenerCodes.EXPRESS_CLICKED:
                        listener.onAdClicked(args.objectValue(0, View.class), args.intValue(1));
                        break;
                    case NativeListenerCodes.EXPRESS_SHOWN:
                        listener.onAdShow(args.objectValue(0, View.class), args.intValue(1));
                        break;
                    case NativeListenerCodes.EXPRESS_RENDER_FAIL:
                        listener.onRenderFail(args.objectValue(0, View.class), args.stringValue(1), args.intValue(2));
                        break;
                    case NativeListenerCodes.EXPRESS_RENDER_SUCCESS:
                        listener.onRenderSuccess(args.objectValue(0, View.class), args.floatValue(1), args.floatValue(2));
                        break;
                    default:
                        break;
                }
                return null;
            }
        })).br(), Void.class);
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> extra = model.values().objectValue(150005, Map.class);
        return extra != null ? extra : new HashMap<String, Object>();
    }

    @Override
    public MediationBaseManager getMediationManager() {
        return model.call(150113, br.le().br(), MediationBaseManager.class);
    }

    @Override
    public void destroy() {
        model.call(150116, br.le().br(), Void.class);
    }
}
