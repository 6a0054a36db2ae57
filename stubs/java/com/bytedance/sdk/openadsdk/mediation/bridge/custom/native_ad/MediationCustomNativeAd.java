// Stand-in for the closed CSJ ad SDK's MediationCustomNativeAd: one ad a custom native loader delivers.
// Subclasses fill the texts or give an express view; the SDK's TTFeedAd wrapper reads them and
// receives the call* events.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class MediationCustomNativeAd {
    /** What the SDK's wrapper listens with. */
    public interface Listener {
        void onEvent(String event, Object arg);
    }

    private double biddingPrice = -1;
    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private List<String> imageList;
    private int adImageMode;
    private boolean expressAd;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setBiddingPrice(double price) {
        this.biddingPrice = price;
    }

    public double getBiddingPrice() {
        return biddingPrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setAdImageMode(int mode) {
        this.adImageMode = mode;
    }

    public int getAdImageMode() {
        return adImageMode;
    }

    public void setExpressAd(boolean expressAd) {
        this.expressAd = expressAd;
    }

    public boolean isExpressAd() {
        return expressAd;
    }

    /** The template view of an express ad; null for a self-rendered one. */
    public View getExpressView() {
        return null;
    }

    public void render() {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, List<View> directDownloadViews) {
    }

    public void onDestroy() {
    }

    public void callAdShow() {
        event("show", null);
    }

    public void callAdClick() {
        event("click", null);
    }

    public void callDislikeShow() {
        event("dislikeShow", null);
    }

    public void callDislikeSelected(int position, String value) {
        event("dislikeSelected", value);
    }

    public void callDislikeCancel() {
        event("dislikeCancel", null);
    }

    public void callRenderSuccess(float width, float height) {
        event("renderSuccess", new float[]{width, height});
    }

    public void callRenderFail(View view, int code, String message) {
        event("renderFail", message);
    }

    private void event(String name, Object arg) {
        if (listener != null) {
            listener.onEvent(name, arg);
        }
    }
}
