/*
 * A mutable holder for ad metadata strings, a timestamp and two extra maps, filled and read
 * through getter and setter pairs. Setters store values as given, with no checks. Maps are kept by
 * reference, so later changes by the caller show through the getters.
 */
package com.bytedance.msdk.api.v.le.uq;

import java.util.Map;

public class AdInfo2 {
    /**
     * Accessor pairs are matched by the backing field they share, which often differs from the
     * accessor name. Title lives in appId, appId in title, adSlotId in imageUrl, mediaId in
     * description, adNetworkName in slotId, sourceName in sdkVersion, extraParams in extraStrings
     * and mediaExtra in extraObjects. Only timestamp and adType keep matching names, so reach
     * fields only through the accessors.
     */
    private long timestamp;
    private String adType;
    private String slotId;
    private String title;
    private String appId;
    private String description;
    private String imageUrl;
    private Map<String, String> extraStrings;
    private String sdkVersion;
    private Map<String, Object> extraObjects;

    public String getTitle() {
        return this.appId;
    }

    public void setTitle(String title) {
        this.appId = title;
    }

    public String getAdSlotId() {
        return this.imageUrl;
    }

    public void setAdSlotId(String adSlotId) {
        this.imageUrl = adSlotId;
    }

    public String getAppId() {
        return this.title;
    }

    public void setAppId(String appId) {
        this.title = appId;
    }

    public String getMediaId() {
        return this.description;
    }

    public void setMediaId(String mediaId) {
        this.description = mediaId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAdNetworkName() {
        return this.slotId;
    }

    public void setAdNetworkName(String adNetworkName) {
        this.slotId = adNetworkName;
    }

    public Map<String, String> getExtraParams() {
        return this.extraStrings;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraStrings = extraParams;
    }

    public String getAdType() {
        return this.adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getSourceName() {
        return this.sdkVersion;
    }

    public void setSourceName(String sourceName) {
        this.sdkVersion = sourceName;
    }

    public Map<String, Object> getMediaExtra() {
        return this.extraObjects;
    }

    public void setMediaExtra(Map<String, Object> mediaExtra) {
        this.extraObjects = mediaExtra;
    }
}
