package com.my.adpoymer.config;

/**
 * Fixed values of the ad part: platform ids, the class names by which an ad network's SDK is
 * found in the app, the networks' landing activities, timeouts and intervals.
 */
public class AdConfig2 {
    public static String appName = "";
    /** 1 while the first config of the run is not applied yet, 0 after. */
    public static int initState = 1;

    public static final String gdtPlatform = "zxr";
    public static final String kuaishouPlatform = "kuaishouzxr";
    public static final String toutiaoPlatform = "toutiaozxr";
    public static final String telronoPlatform = "qumengzxr";
    public static final String huaweiPlatform = "huaweizxr";

    public static final String gdtSdkClassName = "com.qq.e.ads.splash.SplashAD";
    public static final String ksSdkClassName = "com.kwad.sdk.api.KsAdSDK";
    public static final String csjSdkClassName = "com.bytedance.sdk.openadsdk.TTAdSdk";
    public static final String jdSdkClassName = "com.jd.ad.sdk.bl.initsdk.JADYunSdk";
    public static final String telronoSdkClassName = "com.telrono.advlib.api.AiClkAdManager";
    public static final String brasavikSdkClassName = "cn.brasavik.sdk.core.AdSdk";

    public static final String gdtActivity = "com.qq.e.ads.PortraitADActivity";
    public static final String toutiaoActivity = "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity";
    public static final String beiziActivity = "com.beizi.ad.AdActivity";
    public static final String msActivity = "cn.brasavik.sdk.activity.HRInterstitialActivity";

    /** Default timeout of a network load, ms. */
    public static final int timeoutMs = 5000;
    /** Delay between the steps of a show (display check, close), ms. */
    public static final int intervalMs = 500;
    public static final int displayCheckDelay = 1000;
    /** Splash countdown, ms. */
    public static final int countDownDuration = 5000;
}
