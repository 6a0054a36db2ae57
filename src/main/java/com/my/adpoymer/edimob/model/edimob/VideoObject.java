package com.my.adpoymer.edimob.model.edimob;

/** Video of an own-DSP creative (JSON). */
public class VideoObject {
    private String vurl;
    private int duration;

    public String getVurl() { return vurl; }
    public void setVurl(String vurl) { this.vurl = vurl; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
}
