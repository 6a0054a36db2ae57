package com.my.adpoymer.edimob.model;

import android.content.Context;
import android.view.View;

import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.util.AdClickReporter;

/** Own-DSP creative as the views show it. */
public class MobNativeInfo {
    private String title;
    private String description;
    private String iconUrl;
    private String imgUrl;
    private int adtype;
    private int mPosition;
    private BidObject origin;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public int getAdtype() { return adtype; }
    public void setAdtype(int adtype) { this.adtype = adtype; }
    public int getmPosition() { return mPosition; }
    public void setmPosition(int mPosition) { this.mPosition = mPosition; }
    public BidObject getOrigin() { return origin; }
    public void setOrigin(BidObject origin) { this.origin = origin; }

    /** The ad was shown in view: its impression is tracked once. */
    public void onDisplay(Context context, View view) {
        if (!displayed && origin != null) {
            displayed = true;
            AdClickReporter.reportExposure(origin.getIurl(), context, origin, null);
        }
    }

    /** The ad was clicked: the click is tracked and the landing page opens. */
    public void onClick(Context context, View view, PointReportEntry entry) {
        if (origin != null) {
            AdClickReporter.reportClick(context, origin, entry);
        }
    }

    private boolean displayed;
}
