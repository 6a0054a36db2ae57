// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.bridge.ad.BaseBridge: the native ad model
// (140xxx values, 1401xx calls) under the feed and draw-feed models. The SDK's concrete ad
// overrides the hooks; the app side reads it through proxy.wrapper.ad's wrappers.
package com.bytedance.sdk.openadsdk.bridge.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.List;
import java.util.Map;

public abstract class BaseBridge implements Bridge {
    public static final int TITLE = 140001;
    public static final int DESCRIPTION = 140002;
    public static final int ICON_URL = 140003;
    public static final int IMAGE_URLS = 140004;
    public static final int IMAGE_MODE = 140005;
    public static final int MEDIA_EXTRA = 140006;

    public static final int GET_AD_VIEW = 140101;
    public static final int RENDER = 140102;
    public static final int REGISTER_VIEWS = 140103;
    public static final int SET_RENDER_LISTENER = 140104;
    public static final int GET_MANAGER = 140105;
    public static final int DESTROY = 140106;
    public static final int SET_INTERACTION_LISTENER = 140107;
    public static final int SET_DISLIKE_LISTENER = 140108;

    private ValueSet valueSet;

    @Override
    public ValueSet values() {
        if (valueSet != null) {
            return valueSet;
        }
        br builder = br.le();
        builder.le(TITLE, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return nativeTitle();
            }
        });
        builder.le(DESCRIPTION, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return nativeDescription();
            }
        });
        builder.le(ICON_URL, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return nativeIconUrl();
            }
        });
        builder.le(IMAGE_URLS, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return nativeImageUrls();
            }
        });
        builder.le(IMAGE_MODE, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return nativeImageMode();
            }
        });
        builder.le(MEDIA_EXTRA, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return nativeMediaExtra();
            }
        });
        return valueSet = builder.br();
    }

    protected String nativeTitle() {
        return null;
    }

    protected String nativeDescription() {
        return null;
    }

    protected String nativeIconUrl() {
        return null;
    }

    protected List<String> nativeImageUrls() {
        return null;
    }

    protected int nativeImageMode() {
        return 0;
    }

    protected Map<String, Object> nativeMediaExtra() {
        return null;
    }

    protected View nativeAdView() {
        return null;
    }

    protected void nativeRender() {
    }

    protected void nativeRegisterViews(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews) {
    }

    /** The listener bridge answers RenderListenerStub's codes 142101-142104. */
    protected void nativeSetRenderListener(Bridge listener) {
    }

    /** The listener bridge answers NativeListenerCodes. */
    protected void nativeSetInteractionListener(Bridge listener) {
    }

    protected void nativeSetDislikeListener(Bridge listener) {
    }

    protected MediationBaseManager nativeManager() {
        return null;
    }

    protected void nativeDestroy() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T call(int code, ValueSet args, Class<T> returnType) {
        switch (code) {
            case GET_AD_VIEW:
                return (T) nativeAdView();
            case RENDER:
                nativeRender();
                break;
            case REGISTER_VIEWS:
                nativeRegisterViews(args.objectValue(0, Activity.class), args.objectValue(1, ViewGroup.class),
                        args.objectValue(2, List.class), args.objectValue(3, List.class));
                break;
            case SET_RENDER_LISTENER:
                nativeSetRenderListener(args.objectValue(0, Bridge.class));
                break;
            case SET_INTERACTION_LISTENER:
                nativeSetInteractionListener(args.objectValue(0, Bridge.class));
                break;
            case SET_DISLIKE_LISTENER:
                nativeSetDislikeListener(args.objectValue(0, Bridge.class));
                break;
            case GET_MANAGER:
                return (T) nativeManager();
            case DESTROY:
                nativeDestroy();
                break;
            default:
                break;
        }
        return null;
    }
}
