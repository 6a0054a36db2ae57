// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.proxy.wrapper.ad.FullScreenVideoAdWrapper: the
// app-side TTFullScreenVideoAd over a full-screen video model (bridge.ad.FullScreenVideoDataModel's
// 130xxx codes).
package com.bytedance.sdk.openadsdk.proxy.wrapper.ad;

import android.app.Activity;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.core.CallBridge;
import com.bytedance.sdk.openadsdk.core.RewardListenerCodes;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.HashMap;
import java.util.Map;

public class FullScreenVideoAdWrapper implements TTFullScreenVideoAd {
    private final Bridge model;

    public FullScreenVideoAdWrapper(Bridge model) {
        this.model = model;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(final FullScreenVideoAdInteractionListener listener) {
        Bridge bridge = listener == null ? null : new CallBridge(new CallBridge.Handler() {
            @Override
            public Object handle(int code, ValueSet args) {
                switch (code) {
                    case RewardListenerCodes.SHOW:
                        listener.onAdShow();
                        break;
                    case RewardListenerCodes.CLICK:
                        listener.onAdVideoBarClick();
                        break;
                    case RewardListenerCodes.CLOSE:
                        listener.onAdClose();
                        break;
                    case RewardListenerCodes.COMPLETE:
                        listener.onVideoComplete();
                        break;
                    case RewardListenerCodes.SKIP:
                        listener.onSkippedVideo();
                        break;
                    default:
                        break;
                }
                return null;
            }
        });
        model.call(130101, br.le(1).le(0, bridge).br(), Void.class);
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        model.call(130103, br.le(1).le(0, activity).br(), Void.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> extra = model.values().objectValue(130002, Map.class);
        return extra != null ? extra : new HashMap<String, Object>();
    }

    @Override
    public MediationBaseManager getMediationManager() {
        return model.call(130106, br.le().br(), MediationBaseManager.class);
    }
}
