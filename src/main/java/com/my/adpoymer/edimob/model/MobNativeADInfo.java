package com.my.adpoymer.edimob.model;

/** Own-DSP native ad as the host gets it. */
public class MobNativeADInfo {
    private String title;
    private String desc;
    private String iconUrl;
    private String imgUrl;
    private String adLogoUrl;
    private int adtype;
    private boolean appAd;
    private boolean show;
    private int mPosition;
    private Object origin;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getAdLogoUrl() { return adLogoUrl; }
    public void setAdLogoUrl(String adLogoUrl) { this.adLogoUrl = adLogoUrl; }
    public int getAdtype() { return adtype; }
    public void setAdtype(int adtype) { this.adtype = adtype; }
    public boolean isAppAd() { return appAd; }
    public void setAppAd(boolean appAd) { this.appAd = appAd; }
    public boolean isShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
    public int getmPosition() { return mPosition; }
    public void setmPosition(int mPosition) { this.mPosition = mPosition; }
    public Object getOrigin() { return origin; }
    public void setOrigin(Object origin) { this.origin = origin; }
}
