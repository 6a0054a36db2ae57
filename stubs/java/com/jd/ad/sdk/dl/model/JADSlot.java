// Stand-in for the JD ad SDK's com.jd.ad.sdk.dl.model.JADSlot (what a JD ad request asks for; the placeholder ads ignore it).
package com.jd.ad.sdk.dl.model;

public class JADSlot {
    private JADSlot() {
    }

    public static class Builder {
        public Builder setSlotID(String slotId) {
            return this;
        }

        public Builder setSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setImageSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setAdType(int adType) {
            return this;
        }

        public Builder setTolerateTime(int tolerateTime) {
            return this;
        }

        public Builder setSkipTime(int seconds) {
            return this;
        }

        public Builder setCloseButtonHidden(boolean hidden) {
            return this;
        }

        public JADSlot build() {
            return new JADSlot();
        }
    }
}
