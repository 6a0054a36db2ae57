package com.my.adpoymer.model;

/**
 * One report line sent to the ad part's report endpoint: which space and platform entry,
 * the event type, status message and price, the bid info and a click's touch points.
 */
public class MyReportBody {
    private String spaceId;
    private String platformId;
    private String uid;
    private String adSpaceId;
    private int type;
    private String msg;
    private double price;
    private long time;
    private BinInfo bidInfo;
    // touch points (down, up, raw down, raw up) of a single event; null, so left out, elsewhere
    private Float downX, downY, upX, upY, rawDownX, rawDownY, rawUpX, rawUpY;

    public MyReportBody(String spaceId, String platformId, String uid, String adSpaceId, int type, String msg, double price) {
        this.spaceId = spaceId;
        this.platformId = platformId;
        this.uid = uid;
        this.adSpaceId = adSpaceId;
        this.type = type;
        this.msg = msg;
        this.price = price;
        this.time = System.currentTimeMillis();
    }

    public String getSpaceId() { return spaceId; }
    public String getPlatformId() { return platformId; }
    public String getUid() { return uid; }
    public int getType() { return type; }
    public String getMsg() { return msg; }
    public double getPrice() { return price; }
    public BinInfo getBidInfo() { return bidInfo; }
    public void setBidInfo(BinInfo bidInfo) { this.bidInfo = bidInfo; }

    public void setTouchPoints(float downX, float downY, float upX, float upY,
                               float rawDownX, float rawDownY, float rawUpX, float rawUpY) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
        this.rawDownX = rawDownX;
        this.rawDownY = rawDownY;
        this.rawUpX = rawUpX;
        this.rawUpY = rawUpY;
    }
}
