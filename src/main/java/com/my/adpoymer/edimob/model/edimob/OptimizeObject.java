package com.my.adpoymer.edimob.model.edimob;

/** Display and interaction options of an own-DSP ad (JSON; sw holds the switches the adapter unpacks). */
public class OptimizeObject {
    private long sw;
    private int dis;
    private int dresp;
    private int fre;
    private int jb;
    private String shake;
    private String twist;
    private boolean clickThrough;
    private boolean screenclick;
    private boolean xxlc;
    private boolean re;
    private boolean closeBtnClick;
    private boolean closebtn;
    private boolean mute;
    private boolean downConfirm;
    private boolean pop;

    public long getSw() { return sw; }
    public void setSw(long sw) { this.sw = sw; }
    public int getDis() { return dis; }
    public void setDis(int dis) { this.dis = dis; }
    public int getDresp() { return dresp; }
    public void setDresp(int dresp) { this.dresp = dresp; }
    public int getFre() { return fre; }
    public void setFre(int fre) { this.fre = fre; }
    public int getJb() { return jb; }
    public void setJb(int jb) { this.jb = jb; }
    public String getShake() { return shake; }
    public void setShake(String shake) { this.shake = shake; }
    public String getTwist() { return twist; }
    public void setTwist(String twist) { this.twist = twist; }
    public boolean isClickThrough() { return clickThrough; }
    public void setClickThrough(boolean clickThrough) { this.clickThrough = clickThrough; }
    public boolean isScreenclick() { return screenclick; }
    public void setScreenclick(boolean screenclick) { this.screenclick = screenclick; }
    public boolean isXxlc() { return xxlc; }
    public void setXxlc(boolean xxlc) { this.xxlc = xxlc; }
    public boolean isRe() { return re; }
    public void setRe(boolean re) { this.re = re; }
    public boolean isCloseBtnClick() { return closeBtnClick; }
    public void setCloseBtnClick(boolean closeBtnClick) { this.closeBtnClick = closeBtnClick; }
    public boolean isClosebtn() { return closebtn; }
    public void setClosebtn(boolean closebtn) { this.closebtn = closebtn; }
    public boolean isMute() { return mute; }
    public void setMute(boolean mute) { this.mute = mute; }
    public boolean isDownConfirm() { return downConfirm; }
    public void setDownConfirm(boolean downConfirm) { this.downConfirm = downConfirm; }
    public boolean isPop() { return pop; }
    public void setPop(boolean pop) { this.pop = pop; }
}
