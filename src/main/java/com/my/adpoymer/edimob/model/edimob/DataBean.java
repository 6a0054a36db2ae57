package com.my.adpoymer.edimob.model.edimob;

import java.util.List;

/** Decrypted own-DSP reply (JSON): seats and the click/display/close tracking addresses. */
public class DataBean {
    private List<SeatBidObject> seatbid;
    private String dcc;
    private String ncc;
    private String ycc;

    public List<SeatBidObject> getSeatbid() { return seatbid; }
    public void setSeatbid(List<SeatBidObject> seatbid) { this.seatbid = seatbid; }
    public String getDcc() { return dcc; }
    public void setDcc(String dcc) { this.dcc = dcc; }
    public String getNcc() { return ncc; }
    public void setNcc(String ncc) { this.ncc = ncc; }
    public String getYcc() { return ycc; }
    public void setYcc(String ycc) { this.ycc = ycc; }
}
