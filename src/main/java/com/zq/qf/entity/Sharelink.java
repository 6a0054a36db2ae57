package com.zq.qf.entity;

/**
 * Share link reply: the page to share, its image and its text.
 */
public class Sharelink extends ResponseCode {
    private String linkUrl;
    private String imgUrl;
    private String doc;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDoc() {
        return doc;
    }

    @Override
    public String toString() {
        return "Sharelink{" +
                "linkUrl=" + linkUrl + ", " +
                "imgUrl=" + imgUrl + ", " +
                "doc=" + doc + ", " +
                "code=" + code + ", msg=" + msg +
                "}";
    }
}
