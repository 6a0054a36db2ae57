// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.proxy.wrapper.ad.FeedAdWrapper: the app-side
// TTFeedAd over a feed ad model.
package com.bytedance.sdk.openadsdk.proxy.wrapper.ad;

import android.view.View;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.bridge.ad.BaseBridge;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.stub.RenderListenerStub;

public class FeedAdWrapper extends NativeAdWrapper implements TTFeedAd {
    public FeedAdWrapper(Bridge model) {
        super(model);
    }

    @Override
    public View getAdView() {
        return model.call(BaseBridge.GET_AD_VIEW, br.le().br(), View.class);
    }

    @Override
    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        model.call(BaseBridge.SET_RENDER_LISTENER, br.le(1).le(0, new RenderListenerStub(listener)).br(), Void.class);
    }

    @Override
    public void render() {
        model.call(BaseBridge.RENDER, br.le().br(), Void.class);
    }
}
