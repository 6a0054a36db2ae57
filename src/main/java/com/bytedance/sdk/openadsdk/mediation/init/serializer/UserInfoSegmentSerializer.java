/*
 * Flattens a MediationConfigUserInfoForSegment into a SparseArray under codes 265001 to 265007. It
 * stores each field's value directly rather than through ValueGetters, so the result is a
 * snapshot. UserInfoSegmentValues reads these codes back. ConfigSerializer and
 * ManagerProxy.setUserInfoForSegment nest the result.
 */
package com.bytedance.sdk.openadsdk.mediation.init.serializer;

import android.util.SparseArray;

import com.bykv.bridge.proto.param.builder.BridgeParamBuilder;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

public class UserInfoSegmentSerializer {

    public static final SparseArray<Object> toSparseArray(MediationConfigUserInfoForSegment userInfo) {
        BridgeParamBuilder builder = BridgeParamBuilder.create();
        // A null segment yields null, which callers pass on as a null nested value.
        if (userInfo == null) {
            return null;
        }
        builder.put(265007, userInfo.getCustomInfos());
        builder.put(265001, userInfo.getUserId());
        builder.put(265002, userInfo.getChannel());
        builder.put(265003, userInfo.getSubChannel());
        // Age is the only numeric field, and UserInfoSegmentValues reads it back with intValue.
        builder.put(265004, userInfo.getAge());
        builder.put(265005, userInfo.getGender());
        builder.put(265006, userInfo.getUserValueGroup());
        return builder.build().sparseArray();
    }
}
