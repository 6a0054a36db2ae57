package com.zq.qf.entity;

/**
 * Main-page ad reply: open is 1 or more when the image should show.
 */
public class InitPageRsp extends ResponseCode {
    private int open;
    private String img;

    public int getOpen() {
        return open;
    }

    public String getImg() {
        return img;
    }

    @Override
    public String toString() {
        return "InitPageRsp{" +
                "open=" + open + ", " +
                "img=" + img + ", " +
                "code=" + code + ", msg=" + msg +
                "}";
    }
}
