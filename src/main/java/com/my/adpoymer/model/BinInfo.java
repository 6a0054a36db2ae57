package com.my.adpoymer.model;

/** Bid outcome sent with a report: upper price, out price, winner and loss reason. */
public class BinInfo {
    private int upperPrice;
    private int bidFailPrice;
    private int bidFailReason;
    private String bidSucPlatform;
    private double currerntRate;
    private int outPrice;
    private int undisplayReason;

    public int getUpperPrice() { return upperPrice; }
    public void setUpperPrice(int upperPrice) { this.upperPrice = upperPrice; }
    public int getBidFailPrice() { return bidFailPrice; }
    public void setBidFailPrice(int bidFailPrice) { this.bidFailPrice = bidFailPrice; }
    public int getBidFailReason() { return bidFailReason; }
    public void setBidFailReason(int bidFailReason) { this.bidFailReason = bidFailReason; }
    public String getBidSucPlatform() { return bidSucPlatform; }
    public void setBidSucPlatform(String bidSucPlatform) { this.bidSucPlatform = bidSucPlatform; }
    public double getCurrerntRate() { return currerntRate; }
    public void setCurrerntRate(double currerntRate) { this.currerntRate = currerntRate; }
    public int getOutPrice() { return outPrice; }
    public void setOutPrice(int outPrice) { this.outPrice = outPrice; }
    public int getUndisplayReason() { return undisplayReason; }
    public void setUndisplayReason(int undisplayReason) { this.undisplayReason = undisplayReason; }
}
