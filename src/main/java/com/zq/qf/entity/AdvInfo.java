package com.zq.qf.entity;

/**
 * One banner of the notice list.
 */
public class AdvInfo {
    private int priority;
    private String title;
    private String bannerUrl;

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    @Override
    public String toString() {
        return "AdvInfo{" +
                "priority=" + priority + ", " +
                "title=" + title + ", " +
                "bannerUrl=" + bannerUrl +
                "}";
    }
}
