package com.my.adpoymer.model;

/**
 * Operation settings sent with a space's config: frequencies and switches (bits of sw) of
 * the float, interstitial-after-splash and skip features, and the ids they use.
 */
public class OpEntry {
    private long sw;
    private int at;
    private int dis;
    private String fai = "";
    private String fc = "";
    private int fo;
    private int fr;
    private int fre;
    private int fs;
    private String fsi = "";
    private String pisai = "";
    private int pisr;
    private String pissi = "";
    private int syt;
    private String twi = "";
    private int xxln;
    private boolean quickApp;
    private boolean fdcp;
    private boolean sc;
    private boolean flo;
    private boolean pis;
    private boolean clos;
    private boolean sk;
    private boolean re;

    public long getSw() { return sw; }
    public int getAt() { return at; }
    public int getDis() { return dis; }
    public String getFai() { return fai; }
    public String getFc() { return fc; }
    public int getFo() { return fo; }
    public int getFr() { return fr; }
    public int getFre() { return fre; }
    public int getFs() { return fs; }
    public String getFsi() { return fsi; }
    public String getPisai() { return pisai; }
    public int getPisr() { return pisr; }
    public String getPissi() { return pissi; }
    public int getSyt() { return syt; }
    public String getTwi() { return twi; }
    public int getXxln() { return xxln; }
    public boolean isSk() { return sk; }
    public void setSk(boolean sk) { this.sk = sk; }
    public void setQuickApp(boolean quickApp) { this.quickApp = quickApp; }
    public void setFdcp(boolean fdcp) { this.fdcp = fdcp; }
    public void setSc(boolean sc) { this.sc = sc; }
    public void setFlo(boolean flo) { this.flo = flo; }
    public void setPis(boolean pis) { this.pis = pis; }
    public void setClos(boolean clos) { this.clos = clos; }
    public void setRe(boolean re) { this.re = re; }
}
