// Stand-in for the closed CSJ ad SDK's IMediationViewBinder (view ids of a self-rendered ad layout).
// getDecriptionTextId keeps the SDK's spelling: ViewBinderStub calls it so.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.Map;

public interface IMediationViewBinder {
    int getLayoutId();

    int getTitleId();

    int getDecriptionTextId();

    int getCallToActionId();

    int getIconImageId();

    int getMainImageId();

    int getMediaViewId();

    int getSourceId();

    int getGroupImage1Id();

    int getGroupImage2Id();

    int getGroupImage3Id();

    int getLogoLayoutId();

    int getShakeViewContainerId();

    Map<String, Integer> getExtras();
}
