// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.proxy.wrapper.ad.RewardVideoAdWrapper: the
// app-side TTRewardVideoAd over a reward video model (bridge.ad.RewardVideoDataModel's 120xxx codes).
package com.bytedance.sdk.openadsdk.proxy.wrapper.ad;

import android.app.Activity;
import android.os.Bundle;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.core.CallBridge;
import com.bytedance.sdk.openadsdk.core.RewardListenerCodes;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAdWrapper implements TTRewardVideoAd {
    private final Bridge model;

    public RewardVideoAdWrapper(Bridge model) {
        this.model = model;
    }

    @Override
    public void setRewardAdInteractionListener(final RewardAdInteractionListener listener) {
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
                    case RewardListenerCodes.ERROR:
                        listener.onVideoError();
                        break;
                    case RewardListenerCodes.SKIP:
                        listener.onSkippedVideo();
                        break;
                    case RewardListenerCodes.REWARD_VERIFY:
                        listener.onRewardVerify(args.booleanValue(0), args.intValue(1), args.stringValue(2),
                                args.intValue(3), args.stringValue(4));
                        break;
                    case RewardListenerCodes.REWARD_ARRIVED:
                        listener.onRewardArrived(args.booleanValue(0), args.intValue(1), args.objectValue(2, Bundle.class));
                        break;
                    default:
                        break;
                }
                return null;
            }
        });
        // 120101 carries the ad events, 120102 the reward events; one listener takes both.
        model.call(120101, br.le(1).le(0, bridge).br(), Void.class);
        model.call(120102, br.le(1).le(0, bridge).br(), Void.class);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        model.call(120105, br.le(1).le(0, activity).br(), Void.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> extra = model.values().objectValue(120002, Map.class);
        return extra != null ? extra : new HashMap<String, Object>();
    }

    @Override
    public MediationBaseManager getMediationManager() {
        return model.call(121109, br.le().br(), MediationBaseManager.class);
    }
}
