// Stand-in for the Kuaishou SDK's com.kwad.sdk.api.KsScene (ad position and count of a Kuaishou load).
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.NativeAdExtraData;

public class KsScene {
    private int adNum;

    private KsScene(Builder b) {
        adNum = b.adNum;
    }

    public void setAdNum(int adNum) {
        this.adNum = adNum;
    }

    int getAdNum() {
        return Math.max(1, adNum);
    }

    public static class Builder {
        private int adNum = 1;

        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder screenOrientation(int orientation) {
            return this;
        }

        public Builder setNativeAdExtraData(NativeAdExtraData data) {
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
