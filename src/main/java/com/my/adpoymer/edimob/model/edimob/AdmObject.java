package com.my.adpoymer.edimob.model.edimob;

/** Creative of an own-DSP bid (JSON): texts, images, logo, template type, video, app facts, options. */
public class AdmObject {
    private String title;
    private String desc;
    private String iconurl;
    private String imageurl;
    private String logo;
    private int drawtype;
    private VideoObject videoObject;
    private AppObject appObject;
    private OptimizeObject optimizeObject;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getIconurl() { return iconurl; }
    public void setIconurl(String iconurl) { this.iconurl = iconurl; }
    public String getImageurl() { return imageurl; }
    public void setImageurl(String imageurl) { this.imageurl = imageurl; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public int getDrawtype() { return drawtype; }
    public void setDrawtype(int drawtype) { this.drawtype = drawtype; }
    public VideoObject getVideoObject() { return videoObject; }
    public void setVideoObject(VideoObject videoObject) { this.videoObject = videoObject; }
    public AppObject getAppObject() { return appObject; }
    public void setAppObject(AppObject appObject) { this.appObject = appObject; }
    public OptimizeObject getOptimizeObject() { return optimizeObject; }
    public void setOptimizeObject(OptimizeObject optimizeObject) { this.optimizeObject = optimizeObject; }
}
