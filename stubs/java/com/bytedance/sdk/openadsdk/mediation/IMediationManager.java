// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.IMediationManager (mediation calls of the SDK).
package com.bytedance.sdk.openadsdk.mediation;

import android.app.Activity;
import android.content.Context;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

import java.util.List;
import java.util.Map;

public interface IMediationManager {
    void preload(Activity activity, List<IMediationPreloadRequestInfo> requests, int type, int mode);

    void setUserInfoForSegment(MediationConfigUserInfoForSegment userInfo);

    void setPulisherDid(String id);

    void updatePrivacyConfig(TTCustomController controller);

    void updateLocalExtra(Map<String, Object> extra);

    void requestPermissionIfNecessary(Context context);

    void requestPermissionIfNecessary(Context context, int[] permissions);

    void setThemeStatus(int status);

    int showOpenOrInstallAppDialog(MediationAppDialogClickListener listener);

    void loadNativeToken(Context context, AdSlot adSlot, IMediationNativeAdTokenCallback callback);

    void loadDrawToken(Context context, AdSlot adSlot, IMediationDrawAdTokenCallback callback);

    Map<String, Object> getMediationExtraInfo();

    Object mtool(int code, ValueSet params);
}
