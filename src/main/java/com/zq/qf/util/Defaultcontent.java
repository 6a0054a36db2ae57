/*
 * Holds shared static strings for the app: relative web paths, remote page addresses, share text,
 * and local asset fallback pages built by prefixing basePath. Each _default field is computed once
 * when the class initializes, so reassigning basePath afterwards does not change them. Fields
 * without final can be reassigned at runtime by other code, while the final ones stay fixed.
 */
package com.zq.qf.util;

public class Defaultcontent {
    /**
     * Prefix for every *_default page, so all fallbacks resolve inside the app's bundled default
     * asset folder rather than over the network.
     */
    public static String basePath = "file:///android_asset/default/";
    public static final String localPayIndex = "alipay/payIndex.html";
    public static String midKefuUrl = "/qfh5/help.html";
    public static String realKfUrl = "https://links.example/support";
    public static final String redeemCenterUrl = "/qfh5/myRedeemCode.html";
    public static final String shareMidPath = "/qfh5/invite.html";
    /**
     * Default share payload: title, text and url are kept mutable so other code can replace them
     * before sharing.
     */
    public static String text = "欢迎使用【、友盟+】社会化组件U-Share，SDK包最小，集成成本最低，助力您的产品开发、运营与推广";
    public static String title = "【友盟+】社会化组件U-Share";
    public static String url = "https://mobile.umeng.com/";
    /**
     * Ends with a question mark so query parameters can be appended directly to this path.
     */
    public static String vipLink = "/qfh5/AndroidBuy.html?";
    /**
     * Resolves to the same asset page as aboutUrl_default, so both fall back to one local page.
     */
    public static String kefuUrl_default = basePath + "app_aboutus.html";
    public static String assistantUrl = "https://links.example/help";
    public static final String helpUrl_default = basePath + "app_help.html";
    public static String aboutUrl = "https://links.example/about";
    public static final String aboutUrl_default = basePath + "app_aboutus.html";
    public static String ABOUT_URL_VIVO = "https://links.example/about2";
    public static final String aboutUrl_default_vivo = basePath + "app_aboutus_vivo.html";
    public static String protocolUrl = "https://links.example/protocol";
    public static final String protocolUrl_default = basePath + "linkpage.html";
    public static String privacyUrl = "https://links.example/privacy";
    public static final String privacyUrl_default = basePath + "privacy.html";
    public static String agreementUrl = "https://links.example/agreement";
    public static final String agreementUrl_default = basePath + "agreement.html";
    public static String permissionUrl = "https://links.example/permission";
    public static final String permissionUrl_default = basePath + "permission.html";
    public static String purchaseUrl = "https://links.example/purchase";
    public static final String purchaseUrl_default = basePath + "purchaseaggre.html";
    public static String liveChat = "https://links.example/support";
    //兜底域名
    public static String lastHost = "backup.example";

    /**
     * Always reports false and reads no theme state.
     */
    private static boolean isDark(){
        return false;
    }

}
