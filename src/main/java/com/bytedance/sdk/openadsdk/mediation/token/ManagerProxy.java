/*
 * Implements IMediationManager by turning every call into a SparseArray request for one handler
 * function. Key -99999987 holds the method code, key -99999985 the expected return type, and keys
 * 0 upward the arguments in parameter order. Listener and config arguments are converted first,
 * through proxy wrappers, UserInfoSegmentSerializer or CustomControllerConverter, so that what
 * crosses is in bridge form. Methods that return a value cast whatever the handler gives back.
 */
package com.bytedance.sdk.openadsdk.mediation.token;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.bykv.bridge.proto.param.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.core.bridge.privacy.CustomControllerConverter;
import com.bytedance.sdk.openadsdk.mediation.IMediationDrawAdTokenCallback;
import com.bytedance.sdk.openadsdk.mediation.IMediationManager;
import com.bytedance.sdk.openadsdk.mediation.IMediationNativeAdTokenCallback;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationAppDialogClickListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.proxy.callback.AppDialogClickListenerProxy;
import com.bytedance.sdk.openadsdk.mediation.bridge.proxy.callback.DrawTokenAdListenerProxy;
import com.bytedance.sdk.openadsdk.mediation.bridge.proxy.callback.NativeTokenAdListenerProxy;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.serializer.UserInfoSegmentSerializer;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class ManagerProxy implements IMediationManager {
    // Each call is packed as: -99999987 = method code, -99999985 = return type, 0.. = arguments.
    private final Function<SparseArray<Object>, Object> handler;

    public ManagerProxy(Function<SparseArray<Object>, Object> handler) {
        // A null handler falls back to BridgeParamBuilder.DEFAULT_HANDLER, so the methods below
        // never check for null.
        this.handler = handler != null ? handler : BridgeParamBuilder.DEFAULT_HANDLER;
    }


    @Override
    public void preload(Activity activity, List<IMediationPreloadRequestInfo> prepareRequestList, int type, int mode) {
        SparseArray<Object> paramBuilder = new SparseArray<>(5);
        paramBuilder.put(-99999987, 270013);
        paramBuilder.put(-99999985, Void.class);
        // Arguments 0 to 3 follow the parameter order: activity, request list, type and mode.
        paramBuilder.put(0, activity);
        paramBuilder.put(1, prepareRequestList);
        paramBuilder.put(2, type);
        paramBuilder.put(3, mode);
        handler.apply(paramBuilder);
    }

    @Override
    public void setUserInfoForSegment(MediationConfigUserInfoForSegment userInfoForSegment) {
        SparseArray<Object> paramBuilder = new SparseArray<>(2);
        paramBuilder.put(-99999987, 270014);
        paramBuilder.put(-99999985, Void.class);
        // The segment is serialized here. A null segment becomes a null argument 0, because the
        // serializer returns null for it.
        paramBuilder.put(0, UserInfoSegmentSerializer.toSparseArray(userInfoForSegment));
        handler.apply(paramBuilder);
    }

    @Override
    public void setPulisherDid(String id) {
        SparseArray<Object> paramBuilder = new SparseArray<>(2);
        paramBuilder.put(-99999987, 270015);
        paramBuilder.put(-99999985, Void.class);
        paramBuilder.put(0, id);
        handler.apply(paramBuilder);
    }

    @Override
    public void updatePrivacyConfig(TTCustomController controller) {
        SparseArray<Object> paramBuilder = new SparseArray<>(2);
        paramBuilder.put(-99999987, 270016);
        paramBuilder.put(-99999985, Void.class);
        // The controller is converted by CustomControllerConverter before crossing, not passed
        // through as is.
        paramBuilder.put(0, CustomControllerConverter.convert(controller));
        handler.apply(paramBuilder);
    }

    @Override
    public void updateLocalExtra(Map<String, Object> extra) {
        SparseArray<Object> paramBuilder = new SparseArray<>(2);
        // Method codes are not sequential: this one sits at 271050 among neighbours in the 2700xx
        // range. Take codes from the receiving side rather than counting.
        paramBuilder.put(-99999987, 271050);
        paramBuilder.put(-99999985, Void.class);
        paramBuilder.put(0, extra);
        handler.apply(paramBuilder);
    }

    @Override
    public void requestPermissionIfNecessary(Context context) {
        SparseArray<Object> paramBuilder = new SparseArray<>(2);
        paramBuilder.put(-99999987, 270017);
        paramBuilder.put(-99999985, Void.class);
        paramBuilder.put(0, context);
        handler.apply(paramBuilder);
    }

    @Override
    public void requestPermissionIfNecessary(Context context, int[] permission) {
        SparseArray<Object> paramBuilder = new SparseArray<>(3);
        // This overload uses a different code, 270018 instead of 270017, so the receiver tells the
        // two apart by code rather than by argument count.
        paramBuilder.put(-99999987, 270018);
        paramBuilder.put(-99999985, Void.class);
        paramBuilder.put(0, context);
        paramBuilder.put(1, permission);
        handler.apply(paramBuilder);
    }

    @Override
    public void setThemeStatus(int status) {
        SparseArray<Object> paramBuilder = new SparseArray<>(2);
        paramBuilder.put(-99999987, 270019);
        paramBuilder.put(-99999985, Void.class);
        paramBuilder.put(0, status);
        handler.apply(paramBuilder);
    }

    @Override
    public int showOpenOrInstallAppDialog(MediationAppDialogClickListener listener) {
        SparseArray<Object> paramBuilder = new SparseArray<>(2);
        paramBuilder.put(-99999987, 270020);
        // The declared return type is int.class. The cast below unboxes the result, so a null
        // result throws NullPointerException and a non-Integer throws ClassCastException.
        paramBuilder.put(-99999985, int.class);
        paramBuilder.put(0, new AppDialogClickListenerProxy(listener));
        return (int) handler.apply(paramBuilder);
    }

    @Override
    public void loadNativeToken(Context context, AdSlot adSlot, IMediationNativeAdTokenCallback callback) {
        SparseArray<Object> paramBuilder = new SparseArray<>(4);
        paramBuilder.put(-99999987, 270021);
        paramBuilder.put(-99999985, Void.class);
        paramBuilder.put(0, context);
        paramBuilder.put(1, adSlot);
        // The callback is wrapped in NativeTokenAdListenerProxy. loadDrawToken does the same with
        // DrawTokenAdListenerProxy.
        paramBuilder.put(2, new NativeTokenAdListenerProxy(callback));
        handler.apply(paramBuilder);
    }

    @Override
    public void loadDrawToken(Context context, AdSlot adSlot, IMediationDrawAdTokenCallback callback) {
        SparseArray<Object> paramBuilder = new SparseArray<>(4);
        paramBuilder.put(-99999987, 270022);
        paramBuilder.put(-99999985, Void.class);
        paramBuilder.put(0, context);
        paramBuilder.put(1, adSlot);
        paramBuilder.put(2, new DrawTokenAdListenerProxy(callback));
        handler.apply(paramBuilder);
    }

    @Override
    public Map<String, Object> getMediationExtraInfo() {
        // This call has no arguments, so only the two header keys are set.
        SparseArray<Object> paramBuilder = new SparseArray<>(1);
        paramBuilder.put(-99999987, 270024);
        paramBuilder.put(-99999985, Map.class);
        // This is an unchecked cast of the raw Map result to Map<String, Object>.
        return (Map) handler.apply(paramBuilder);
    }

    @Override
    public Object mtool(int code, ValueSet params) {
        SparseArray<Object> paramBuilder = new SparseArray<>(3);
        paramBuilder.put(-99999987, 271043);
        paramBuilder.put(-99999985, Object.class);
        paramBuilder.put(0, code);
        // A null params still sends an empty SparseArray as argument 1, so the receiver always
        // finds a non-null array there.
        if (params != null) {
            paramBuilder.put(1, params.sparseArray());
        } else {
            paramBuilder.put(1, new SparseArray<>());
        }
        // The result is returned as an uncast Object, and its type depends on code.
        return handler.apply(paramBuilder);
    }
}
