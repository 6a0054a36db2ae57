/*
 * Holds ad request settings in public final fields filled from the nested Builder. Setters store
 * ints on the Builder, and build() copies them and passes on the extras map by reference.
 * fromMediationConfig feeds an external config through the Builder, and toSdkConfig wraps a result
 * in a new le. Both return null for null input.
 */
package com.bytedance.msdk.api.v.le.uq;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdConfig2 {
    public final int adType;
    public final int width;
    public final int height;
    public final int timeout;
    public final int refreshInterval;
    public final int bitrate;
    public final int frameRate;
    public final int orientation;
    public final int quality;
    public final int duration;
    public final int imageSize;
    public final int maxCount;
    public final int flag;
    /**
     * final fixes only the reference; the map itself is the Builder's mutable HashMap, so edits
     * made through this field are visible to anyone holding it.
     */
    public final Map<String, Integer> extras;

    protected AdConfig2(Builder builder) {
        this.adType = builder.adType;
        this.width = builder.width;
        this.height = builder.height;
        this.timeout = builder.timeout;
        this.refreshInterval = builder.refreshInterval;
        this.maxCount = builder.maxCount;
        this.imageSize = builder.imageSize;
        this.frameRate = builder.frameRate;
        this.extras = builder.extras;
        this.bitrate = builder.bitrate;
        this.orientation = builder.orientation;
        this.quality = builder.quality;
        this.duration = builder.duration;
        this.flag = builder.flag;
    }

    /**
     * Setters are chained by position: adType le(), width br(), timeout v(), height cw(),
     * orientation sp(), quality o() via setTimeout2, duration zh(), maxCount nl(), imageSize uq(),
     * refreshInterval eq(), bitrate n(), frameRate go(), extras b(). flag is not set on this path,
     * so it stays 0. b() must not return null, because setExtras copies it.
     */
    public static AdConfig2 fromMediationConfig(com.bytedance.sdk.openadsdk.mediation.ad.le.br.le.v config) {
        if (config != null) {
            Builder builder = new Builder(config.le());
            builder.setWidth(config.br()).setTimeout(config.v()).setHeight(config.cw()).setOrientation(config.sp()).setTimeout2(config.o()).setDuration(config.zh()).setMaxCount(config.nl()).setImageSize(config.uq()).setRefreshInterval(config.eq()).setBitrate(config.n()).setFrameRate(config.go()).setExtras(config.b());
            return builder.build();
        } else {
            return null;
        }
    }

    /**
     * Null in, null out; otherwise each call creates a new le that wraps config.
     */
    public static com.bytedance.msdk.le.v.br.le toSdkConfig(AdConfig2 config) {
        return config != null ? new com.bytedance.msdk.le.v.br.le(config) : null;
    }

    /**
     * Each setter writes one field and returns this, so chains work in any order. Go by the field
     * a setter writes, not by its name or parameter name: for example, setBitrate's parameter
     * called orientation lands in bitrate.
     */
    public static class Builder {
        protected int adType;
        protected int width;
        protected int height;
        protected int timeout;
        protected int refreshInterval;
        protected int bitrate;
        protected int frameRate;
        protected int orientation;
        protected int quality;
        protected int duration;
        protected int imageSize;
        protected int maxCount;
        protected int flag;

        protected Map<String, Integer> extras = Collections.emptyMap();

        /**
         * adType has no setter and is fixed here. The emptyMap default is replaced by a fresh
         * HashMap, so extras starts out mutable.
         */
        public Builder(int adType) {
            this.adType = adType;
            this.extras = new HashMap<>();
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setBitrate(int orientation) {
            this.bitrate = orientation;
            return this;
        }

        public Builder setOrientation(int quality) {
            this.orientation = quality;
            return this;
        }

        /**
         * Writes quality: setTimeout2(5).build() yields quality 5 and leaves timeout unchanged, or
         * 0 if it was never set.
         */
        public Builder setTimeout2(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setFrameRate(int maxVideoDuration) {
            this.frameRate = maxVideoDuration;
            return this;
        }

        public Builder setImageSize(int maxVideoDuration) {
            this.imageSize = maxVideoDuration;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setRefreshInterval(int refreshInterval) {
            this.refreshInterval = refreshInterval;
            return this;
        }

        /**
         * Copies the map so later edits by the caller do not reach the Builder; a null argument
         * throws NullPointerException from the HashMap copy constructor.
         */
        public Builder setExtras(Map<String, Integer> extras) {
            this.extras = new HashMap<>(extras);
            return this;
        }

        /**
         * Each call makes a new AdConfig2 that shares the current extras map, so two builds with
         * no setExtras between them share one map.
         */
        public AdConfig2 build() {
            return new AdConfig2(this);
        }
    }
}
