package com.my.adpoymer.model;

import com.my.adpoymer.model.ConfigResponseModel;

/** Native ad info handed to the host app: texts, images, the entry config it came from and the network's own ad object (origin). */
public class MyNativeADInfo {
    private String title;
    private String desc;
    private String iconUrl;
    private String imgUrl;
    private String adLogoUrl;
    private String ration;
    private int adtype;
    private boolean appAd;
    private boolean show;
    private int mPosition;
    private Object origin;
    private ConfigResponseModel.Config mBean;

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
    public String getRation() { return ration; }
    public void setRation(String ration) { this.ration = ration; }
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
    public ConfigResponseModel.Config getmBean() { return mBean; }
    public void setmBean(ConfigResponseModel.Config mBean) { this.mBean = mBean; }
}
