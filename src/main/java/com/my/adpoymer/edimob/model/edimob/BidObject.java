package com.my.adpoymer.edimob.model.edimob;

import com.my.adpoymer.model.ConfigResponseModel;
import java.util.List;

/**
 * One bid of the own DSP (JSON): price, creative, impression and click tracking addresses, interaction type, the ADX bids shown with it; plus the space it serves.
 * Tracking: iurl on display, curl on click, ncc on close (dcc, ycc are kept from the reply).
 */
public class BidObject {
    private int price;
    private AdmObject admObject;
    private String iurl;
    private String curl;
    private int interact;
    private String landingUrl;
    private List<BidObject> adxListInfo = new java.util.ArrayList<>();
    private String mobAdSpcaeId;
    private String dcc;
    private String ncc;
    private String ycc;
    private transient ConfigResponseModel.Config config;

    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public AdmObject getAdmObject() { return admObject; }
    public void setAdmObject(AdmObject admObject) { this.admObject = admObject; }
    public String getIurl() { return iurl; }
    public void setIurl(String iurl) { this.iurl = iurl; }
    public String getCurl() { return curl; }
    public void setCurl(String curl) { this.curl = curl; }
    public int getInteract() { return interact; }
    public void setInteract(int interact) { this.interact = interact; }
    public String getLandingUrl() { return landingUrl; }
    public void setLandingUrl(String landingUrl) { this.landingUrl = landingUrl; }
    public List<BidObject> getAdxListInfo() { return adxListInfo; }
    public void setAdxListInfo(List<BidObject> adxListInfo) { this.adxListInfo = adxListInfo; }
    public String getMobAdSpcaeId() { return mobAdSpcaeId; }
    public void setMobAdSpcaeId(String mobAdSpcaeId) { this.mobAdSpcaeId = mobAdSpcaeId; }
    public String getDcc() { return dcc; }
    public void setDcc(String dcc) { this.dcc = dcc; }
    public String getNcc() { return ncc; }
    public void setNcc(String ncc) { this.ncc = ncc; }
    public String getYcc() { return ycc; }
    public void setYcc(String ycc) { this.ycc = ycc; }
    public ConfigResponseModel.Config getConfig() { return config; }
    public void setConfig(ConfigResponseModel.Config config) { this.config = config; }
}
