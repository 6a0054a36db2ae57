package com.my.adpoymer.model;

/**
 * Config reply as the config server sends it and as it is cached: status and message, the
 * AES-encrypted platform list (data, key from the sdk version and ts), and the space-wide
 * settings. saveTime and lim are kept by the cache.
 */
public class ConfigOriginalModel {
    private int status;
    private String msg;
    private String data;
    private long ts;
    private int cv;
    private int ocv;
    private int lim;
    private int ct;
    private long saveTime;
    private int dblsc;
    private int dblsp;
    private int to;
    private int tot;
    private double brate;
    private double rpr;
    private int allt;
    private int tc;
    private int jt;
    private int mp;
    private int wt;

    public int getStatus() { return status; }
    public String getMsg() { return msg; }
    public String getData() { return data; }
    public long getTs() { return ts; }
    public int getCv() { return cv; }
    public int getOcv() { return ocv; }
    public int getLim() { return lim; }
    public void setLim(int lim) { this.lim = lim; }
    public int getCT() { return ct; }
    public long getSaveTime() { return saveTime; }
    public void setSaveTime(long saveTime) { this.saveTime = saveTime; }
    public int getDblsc() { return dblsc; }
    public int getDblsp() { return dblsp; }
    public int getTo() { return to; }
    public int getTot() { return tot; }
    public double getBrate() { return brate; }
    public double getRPR() { return rpr; }
    public int getAllt() { return allt; }
    public int getTc() { return tc; }
    public int getJT() { return jt; }
    public int getMp() { return mp; }
    public int getWT() { return wt; }
}
