// Stand-in for the brasavik ad SDK's ad position types (cn.brasavik.sdk.core.ad.AdType, closed SDK).
package cn.brasavik.sdk.core.ad;

public enum AdType {
    SPLASH(1), INTERSTITIAL(2), FEED_MIX(3);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
