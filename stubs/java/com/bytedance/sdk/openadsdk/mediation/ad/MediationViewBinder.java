// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder.
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationViewBinder implements IMediationViewBinder {
    private final int layoutId;
    private int titleId;
    private int descriptionTextId;
    private int callToActionId;
    private int iconImageId;
    private int mainImageId;
    private int mediaViewId;
    private int sourceId;
    private int groupImage1Id;
    private int groupImage2Id;
    private int groupImage3Id;
    private int logoLayoutId;
    private int shakeViewContainerId;
    private final Map<String, Integer> extras = new HashMap<>();

    private MediationViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public int getTitleId() {
        return titleId;
    }

    @Override
    public int getDecriptionTextId() {
        return descriptionTextId;
    }

    @Override
    public int getCallToActionId() {
        return callToActionId;
    }

    @Override
    public int getIconImageId() {
        return iconImageId;
    }

    @Override
    public int getMainImageId() {
        return mainImageId;
    }

    @Override
    public int getMediaViewId() {
        return mediaViewId;
    }

    @Override
    public int getSourceId() {
        return sourceId;
    }

    @Override
    public int getGroupImage1Id() {
        return groupImage1Id;
    }

    @Override
    public int getGroupImage2Id() {
        return groupImage2Id;
    }

    @Override
    public int getGroupImage3Id() {
        return groupImage3Id;
    }

    @Override
    public int getLogoLayoutId() {
        return logoLayoutId;
    }

    @Override
    public int getShakeViewContainerId() {
        return shakeViewContainerId;
    }

    @Override
    public Map<String, Integer> getExtras() {
        return extras;
    }

    public static class Builder {
        private final MediationViewBinder binder;

        public Builder(int layoutId) {
            binder = new MediationViewBinder(layoutId);
        }

        public Builder titleId(int id) {
            binder.titleId = id;
            return this;
        }

        public Builder descriptionTextId(int id) {
            binder.descriptionTextId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            binder.iconImageId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            binder.mainImageId = id;
            return this;
        }

        public Builder mediaViewIdId(int id) {
            binder.mediaViewId = id;
            return this;
        }

        public Builder logoLayoutId(int id) {
            binder.logoLayoutId = id;
            return this;
        }

        public MediationViewBinder build() {
            return binder;
        }
    }
}
