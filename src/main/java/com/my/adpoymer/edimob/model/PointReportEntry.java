package com.my.adpoymer.edimob.model;

/** Touch and motion facts of a click, sent with the click report. */
public class PointReportEntry {
    private float downx;
    private float downy;
    private float upx;
    private float upy;
    private float downPx;
    private float downPy;
    private float upPx;
    private float upPy;
    private long downTime;
    private long upTime;
    private int pw;
    private int ph;
    private int adltx;
    private int adlty;
    private int adrbx;
    private int adrby;
    private int sld;
    private long turntime;
    private int turnx;
    private int turny;
    private int turnz;
    private int xmaxacc;
    private int ymaxacc;
    private int zmaxacc;

    public float getDownx() { return downx; }
    public void setDownx(float downx) { this.downx = downx; }
    public float getDowny() { return downy; }
    public void setDowny(float downy) { this.downy = downy; }
    public float getUpx() { return upx; }
    public void setUpx(float upx) { this.upx = upx; }
    public float getUpy() { return upy; }
    public void setUpy(float upy) { this.upy = upy; }
    public float getDownPx() { return downPx; }
    public void setDownPx(float downPx) { this.downPx = downPx; }
    public float getDownPy() { return downPy; }
    public void setDownPy(float downPy) { this.downPy = downPy; }
    public float getUpPx() { return upPx; }
    public void setUpPx(float upPx) { this.upPx = upPx; }
    public float getUpPy() { return upPy; }
    public void setUpPy(float upPy) { this.upPy = upPy; }
    public long getDownTime() { return downTime; }
    public void setDownTime(long downTime) { this.downTime = downTime; }
    public long getUpTime() { return upTime; }
    public void setUpTime(long upTime) { this.upTime = upTime; }
    public int getPw() { return pw; }
    public void setPw(int pw) { this.pw = pw; }
    public int getPh() { return ph; }
    public void setPh(int ph) { this.ph = ph; }
    public int getAdltx() { return adltx; }
    public void setAdltx(int adltx) { this.adltx = adltx; }
    public int getAdlty() { return adlty; }
    public void setAdlty(int adlty) { this.adlty = adlty; }
    public int getAdrbx() { return adrbx; }
    public void setAdrbx(int adrbx) { this.adrbx = adrbx; }
    public int getAdrby() { return adrby; }
    public void setAdrby(int adrby) { this.adrby = adrby; }
    public int getSld() { return sld; }
    public void setSld(int sld) { this.sld = sld; }
    public long getTurntime() { return turntime; }
    public void setTurntime(long turntime) { this.turntime = turntime; }
    public int getTurnx() { return turnx; }
    public void setTurnx(int turnx) { this.turnx = turnx; }
    public int getTurny() { return turny; }
    public void setTurny(int turny) { this.turny = turny; }
    public int getTurnz() { return turnz; }
    public void setTurnz(int turnz) { this.turnz = turnz; }
    public int getXmaxacc() { return xmaxacc; }
    public void setXmaxacc(int xmaxacc) { this.xmaxacc = xmaxacc; }
    public int getYmaxacc() { return ymaxacc; }
    public void setYmaxacc(int ymaxacc) { this.ymaxacc = ymaxacc; }
    public int getZmaxacc() { return zmaxacc; }
    public void setZmaxacc(int zmaxacc) { this.zmaxacc = zmaxacc; }
}
