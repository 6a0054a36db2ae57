/*
 * Holds the shared state of a channel adapter and decides, from the ad-type suffix, which ad type
 * it serves and which of five listener fields receives the caller's callback. Subclasses use
 * adType to pick the right listener and implement the abstract show, touch, price, visibility and
 * container hooks.
 */
package com.my.adpoymer.edimob.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.my.adpoymer.edimob.interfaces.MyBannerListener;
import com.my.adpoymer.edimob.interfaces.MyInsertListener;
import com.my.adpoymer.edimob.interfaces.MyNativeListener;
import com.my.adpoymer.edimob.interfaces.MySplashListener;
import com.my.adpoymer.edimob.interfaces.MyVideoListener;
import com.my.adpoymer.edimob.manager.MyBannerManager;
import com.my.adpoymer.edimob.manager.MyInsertManager;
import com.my.adpoymer.edimob.manager.MyNativeManger;
import com.my.adpoymer.edimob.manager.MySplashManager;
import com.my.adpoymer.edimob.manager.MyVideoManger;
import com.my.adpoymer.edimob.model.ClientParam;

/**
 * Adapter基类，保存公共参数，并按广告类型后缀确定广告类型和对应的回调。
 */
public abstract class EdimobBaseAdapter {
    /**
     * Context
     */
    protected Context context;
    /**
     * 广告位id
     */
    protected String spaceId;
    /**
     * 广告类型后缀
     */
    protected String suffix;

    /**
     * EdimobAdapter assigns this again in its own constructor with the same value.
     */
    protected ViewGroup container;

    protected ViewGroup secondContainer;

    /**
     * Managers are stored as given; a subclass may set a manager's adapter field to itself so the
     * manager can reach it.
     */
    protected MyInsertManager insertMrg;

    protected MyVideoManger videoMrg;

    protected MyBannerManager bannerMrg;

    protected MySplashManager splashMrg;

    protected MyNativeManger nativeMrg;

    /**
     * Stays null when the suffix matches none of the five known values.
     */
    protected ClientParam.AdType adType;

    /**
     * At most one of the five listener fields is non-null, the one matching adType, so callers
     * must branch on adType before using one.
     */
    protected MySplashListener splashMyCallBack;

    protected MyInsertListener insertMyCallBack;

    protected MyBannerListener bannerMyCallBack;

    protected MyNativeListener nativeMyCallBack;

    protected MyVideoListener videoMyCallback;

    /**
     * suffix must be non-null, since equals is called on it. mCallback is cast to the listener
     * type of the suffix, e.g. "_video" gives AdType.videos and a MyVideoListener; a callback of
     * another type throws ClassCastException here.
     */
    public EdimobBaseAdapter(Context context, String spaceId, String suffix, Object mCallback, ViewGroup container,
                            MyInsertManager insertMgr, MyVideoManger videoMgr, MyBannerManager bannerMgr, MySplashManager splashMgr,
                            MyNativeManger nativeMgr, ViewGroup container2) {
        this.context = context;
        this.spaceId = spaceId;
        this.suffix = suffix;
        this.container = container;
        this.secondContainer = container2;

        this.insertMrg = insertMgr;
        this.videoMrg = videoMgr;
        this.bannerMrg = bannerMgr;
        this.splashMrg = splashMgr;
        this.nativeMrg = nativeMgr;
        if (suffix.equals("_open")) {
            adType = ClientParam.AdType.open;
            splashMyCallBack = (MySplashListener) mCallback;
        } else if (suffix.equals("_insert")) {
            adType = ClientParam.AdType.insert;
            insertMyCallBack = (MyInsertListener) mCallback;
        } else if (suffix.equals("_banner")) {
            adType = ClientParam.AdType.banner;
            bannerMyCallBack = (MyBannerListener) mCallback;
        } else if (suffix.equals("_natives")) {
            adType = ClientParam.AdType.natives;
            nativeMyCallBack = (MyNativeListener) mCallback;
        } else if (suffix.equals("_video")) {
            adType = ClientParam.AdType.videos;
            videoMyCallback = (MyVideoListener) mCallback;
        }
    }

    /**
     * 展示广告
     */
    public abstract void show();

    public abstract void load();

    /**
     * Click callback
     */
    public abstract void onAdTouch(int xPos, int yPos);

    public abstract void onVisibilityChanged(int visibility);

    public abstract void bindContainer(ViewGroup container);

    /**
     * 价格
     */
    public abstract int getPrice();

    /**
     * Lifecycle hooks with empty defaults; subclasses override them only when needed.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public abstract void unbindContainer(ViewGroup container);

    /**
     * May return null, as EdimobAdapter does.
     */
    public abstract View getView();
}
