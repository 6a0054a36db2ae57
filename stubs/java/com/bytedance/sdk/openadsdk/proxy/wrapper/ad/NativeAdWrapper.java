// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.proxy.wrapper.ad.NativeAdWrapper: the app-side
// TTNativeAd over a native ad model (bridge.ad.BaseBridge codes).
package com.bytedance.sdk.openadsdk.proxy.wrapper.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.bridge.ad.BaseBridge;
import com.bytedance.sdk.openadsdk.core.CallBridge;
import com.bytedance.sdk.openadsdk.core.NativeListenerCodes;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdWrapper implements TTNativeAd {
    protected final Bridge model;

    public NativeAdWrapper(Bridge model) {
        this.model = model;
    }

    @Override
    public String getTitle() {
        return model.values().objectValue(BaseBridge.TITLE, String.class);
    }

    @Override
    public String getDescription() {
        return model.values().objectValue(BaseBridge.DESCRIPTION, String.class);
    }

    @Override
    public TTImage getIcon() {
        return new TTImage(0, 0, model.values().objectValue(BaseBridge.ICON_URL, String.class));
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<TTImage> getImageList() {
        List<TTImage> out = new ArrayList<>();
        List<String> urls = model.values().objectValue(BaseBridge.IMAGE_URLS, List.class);
        if (urls != null) {
            for (String url : urls) {
                out.add(new TTImage(0, 0, url));
            }
        }
        return out;
    }

    @Override
    public int getImageMode() {
        return model.values().intValue(BaseBridge.IMAGE_MODE);
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> extra = model.values().objectValue(BaseBridge.MEDIA_EXTRA, Map.class);
        return extra != null ? extra : new HashMap<String, Object>();
    }

    @Override
    public MediationBaseManager getMediationManager() {
        return model.call(BaseBridge.GET_MANAGER, br.le().br(), MediationBaseManager.class);
    }

    @Override
    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, List<View> directDownloadViews,
                                           final AdInteractionListener listener, MediationViewBinder viewBinder) {
        if (listener != null) {
            model.call(BaseBridge.SET_INTERACTION_LISTENER, br.le(1).le(0, new CallBridge(new CallBridge.Handler() {
                @Override
                public Object handle(int code, ValueSet args) {
                    switch (code) {
                        case NativeListenerCodes.CLICKED:
                            listener.onAdClicked(args.objectValue(0, View.class), NativeAdWrapper.this);
                            break;
                        case NativeListenerCodes.CREATIVE_CLICKED:
                            listener.onAdCreativeClick(args.objectValue(0, View.class), NativeAdWrapper.this);
                            break;
                        case NativeListenerCodes.SHOWN:
                            listener.onAdShow(NativeAdWrapper.this);
                            break;
                        default:
                            break;
                    }
                    return null;
                }
            })).br(), Void.class);
        }
        model.call(BaseBridge.REGISTER_VIEWS, br.le(4).le(0, activity).le(1, container).le(2, clickViews)
                .le(3, creativeViews).br(), Void.class);
    }

    @Override
    public void setDislikeCallback(Activity activity, final TTAdDislike.DislikeInteractionCallback callback) {
        if (callback == null) {
            return;
        }
        model.call(BaseBridge.SET_DISLIKE_LISTENER, br.le(1).le(0, new CallBridge(new CallBridge.Handler() {
            @Override
            public Object handle(int code, ValueSet args) {
                switch (code) {
                    case NativeListenerCodes.DISLIKE_SHOW:
                        callback.onShow();
                        break;
                    case NativeListenerCodes.DISLIKE_SELECTED:
                        callback.onSelected(args.intValue(0), args.stringValue(1), args.booleanValue(2));
                        break;
                    case NativeListenerCodes.DISLIKE_CANCEL:
                        callback.onCancel();
                        break;
                    default:
                        break;
                }
                return null;
            }
        })).br(), Void.class);
    }

    @Override
    public void destroy() {
        model.call(BaseBridge.DESTROY, br.le().br(), Void.class);
    }
}
