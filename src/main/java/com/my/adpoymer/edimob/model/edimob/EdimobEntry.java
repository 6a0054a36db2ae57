package com.my.adpoymer.edimob.model.edimob;

/** Own-DSP reply envelope (JSON): status, time stamp (key of data) and the AES data. */
public class EdimobEntry {
    private int status;
    private long ts;
    private String data;

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getTs() { return ts; }
    public void setTs(long ts) { this.ts = ts; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
