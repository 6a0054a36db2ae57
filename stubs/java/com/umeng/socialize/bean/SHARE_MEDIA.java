// Stand-in for Umeng share (U-Share, closed SDK): the share platforms, each with its label and, where it has one, its app's package.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("微信朋友圈", "com.tencent.mm"),
    MORE("更多", null),
    SMS("短信", null),
    EMAIL("邮件", null),
    FLICKR("Flickr", null),
    FOURSQUARE("Foursquare", null),
    TUMBLR("Tumblr", null),
    POCKET("Pocket", null),
    PINTEREST("Pinterest", null),
    INSTAGRAM("Instagram", null),
    GOOGLEPLUS("Google+", null),
    YNOTE("有道云笔记", null),
    EVERNOTE("印象笔记", null);

    private final String showWord;
    private final String packageName;

    SHARE_MEDIA(String showWord, String packageName) {
        this.showWord = showWord;
        this.packageName = packageName;
    }

    public String getShowWord() {
        return showWord;
    }

    /** The app that receives this platform's shares, or null when the system picks one. */
    public String getPackageName() {
        return packageName;
    }
}
