package com.zq.qf.entity;

/**
 * One launch (guide) image.
 */
public class LaunchImg {
    private String bannerUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }

    @Override
    public String toString() {
        return "LaunchImg{" +
                "bannerUrl=" + bannerUrl +
                "}";
    }
}
