package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import cn.brasavik.sdk.core.ad.splash.SplashAdLoader;

import com.beizi.fusion.SplashAd;
import com.my.adpoymer.adapter.controller.BeiziAdController;
import com.my.adpoymer.adapter.controller.MsAdController;
import com.my.adpoymer.config.ConfigLoader;
import com.my.adpoymer.interfaces.AdEventCallback;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.splash.SplashAD;

/**
 * One bid request of a splash bidding round: it readies the entry's network and loads its ad
 * without showing it (GDT splash, express or unified native; BeiZi splash; brasavik splash).
 * The load callbacks keep the loaded ad here and report the bid (price) to the result
 * callback; show events go to the event callback. An entry of another network reports 8305.
 */
public class BidRequest {
    final Context context;
    final ConfigResponseModel.Config config;
    SplashAD gdtSplashAd;
    NativeExpressAD gdtNativeExpressAd;
    NativeUnifiedAD gdtNativeUnifiedAd;
    SplashAd beiziSplashAd;
    SplashAdLoader splashLoader;
    boolean clicked = false;

    public BidRequest(Context context, ConfigResponseModel.Config config, AdResultCallback resultCallback, AdEventCallback eventCallback) {
        this.context = context;
        this.config = config;
        String platform = config.getPlatformId();
        if ("gdt".equals(platform) || "zxr".equals(platform)) {
            new ConfigLoader(context, config.getAppId(), new GdtLoadCallback(this, config, context, eventCallback, resultCallback));
        } else if ("beizi".equals(platform)) {
            new BeiziAdController(context, config.getAppId(), new BeiziSplashLoadCallback(this, context, config, eventCallback, resultCallback));
        } else if ("ms".equals(platform)) {
            new MsAdController(context, config.getAppId(), "", new SplashLoadCallback(this, context, config, resultCallback, eventCallback));
        } else {
            config.setLoaded(false);
            config.onFailMessage(8305, "no bidding request for " + platform);
            resultCallback.onResult(config, config.getPrice(), 1, "8305");
        }
    }
}
