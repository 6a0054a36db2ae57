/*
 * Fetches one encrypted ad response for a space, decrypts and parses it, picks a bid, and builds
 * the view that fits the requested slot (splash, banner or interstitial) before signalling the
 * matching callback. The constructor sends the HTTP request at once; responseListener then decodes
 * the data, totals the price, sets the option flags and posts view creation to the UI thread,
 * where the drawtype picks the view class. Later calls from the managers (show, load,
 * bindContainer, unbindContainer) act on whichever view field was set. Failures report code 20001,
 * or the request layer's error text, through reportError.
 */
package com.my.adpoymer.edimob.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.my.adpoymer.edimob.interfaces.MyInsertListener;
import com.my.adpoymer.edimob.manager.MyBannerManager;
import com.my.adpoymer.edimob.manager.MyInsertManager;
import com.my.adpoymer.edimob.manager.MyNativeManger;
import com.my.adpoymer.edimob.manager.MySplashManager;
import com.my.adpoymer.edimob.manager.MyVideoManger;
import com.my.adpoymer.edimob.model.ClientParam;
import com.my.adpoymer.edimob.model.MobNativeInfo;
import com.my.adpoymer.edimob.model.edimob.AdmObject;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.model.edimob.DataBean;
import com.my.adpoymer.edimob.model.edimob.EdimobEntry;
import com.my.adpoymer.edimob.model.edimob.OptimizeObject;
import com.my.adpoymer.edimob.model.edimob.SeatBidObject;
import com.my.adpoymer.edimob.util.AdTouchUtil;
import com.my.adpoymer.edimob.view.MobApi.MobSplashChangeView;
import com.my.adpoymer.edimob.view.MobBannerChangeView;
import com.my.adpoymer.edimob.view.insert.MobAdInsertChangeView;
import com.my.adpoymer.edimob.http.HttpRequester;
import com.my.adpoymer.http.ErrorCallback;
import com.my.adpoymer.http.ResponseCallback;
import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.parse.encryption.Cipher;
import com.my.adpoymer.parse.encryption.CryptoManager;
import com.my.adpoymer.util.BidUtil;
import com.my.adpoymer.util.LogUtil;

import java.util.ArrayList;

/**
 * Only one view field of each slot kind is set per response, so the null checks in the methods
 * below work out which kind was built.
 */
public class EdimobAdapter2 extends EdimobBaseAdapter {

    private com.my.adpoymer.edimob.view.insert.InterstitialNativeView interstitialNativeView;
    private com.my.adpoymer.edimob.view.insert.InterstitialAltView interstitialAltView;
    private com.my.adpoymer.edimob.view.insert.InterstitialView insertView;
    private com.my.adpoymer.edimob.view.MobApi.MobSplashView nativeView;
    private com.my.adpoymer.edimob.view.MobApi.MobSplashAdView nativeChangeView;
    private com.my.adpoymer.edimob.view.BannerView bannerView;
    private com.my.adpoymer.edimob.view.MobApi.SplashRecommendAd changeView;
    private MobSplashChangeView splashView;
    private MobAdInsertChangeView insertChangeView;
    private MobBannerChangeView bannerChangeView;
    private EdimobEntry entry;
    private BidObject bid;
    /**
     * Set from the constructor; when it is 0, a splash ad is put into container2 as soon as its
     * view is built.
     */
    private int type = 0;
    /**
     * Stays 0 until a response with a usable bid arrives, so getPrice reads 0 before that.
     */
    private int price;
    private ViewGroup container2;
    private String spaceId2;
    private ConfigResponseModel.Config config;
    private int drawType;

    /**
     * The base class and the local config both get adSpaceId2, while adSpaceId travels only in the
     * request.
     */
    public EdimobAdapter2(Context context, String adSpaceId, String appId, String adSpaceId2, String adSpaceName, int width, int height,
                          String suffix, Object data, ViewGroup mCpuBannerMainLayout, MyInsertManager myInsertManager, MyVideoManger videoManger,
                          MyBannerManager myBannerManager, MySplashManager mySplashManager, MyNativeManger myNativeManger, ViewGroup vg2, int type) {
        super(context, adSpaceId2, suffix, data, mCpuBannerMainLayout, myInsertManager, videoManger, myBannerManager, mySplashManager, myNativeManger, vg2);
        this.container2 = mCpuBannerMainLayout;
        this.type = type;
        config = new ConfigResponseModel.Config();
        config.setAppId(appId);
        config.setAdSpaceId(adSpaceId2);
        config.setSpaceId(adSpaceId2);
        this.spaceId2 = adSpaceId2;
        // Field initializers run right after the super call, so responseListener and errorListener
        // are already set when the request is sent here.
        HttpRequester.getInstance(context).requestAd(context, responseListener, errorListener, adSpaceId, appId, adSpaceId2, adSpaceName, width, height);
    }

    /**
     * Dismisses the interstitial that was built. The manager's adapter reference is cleared only
     * after dismissing an InterstitialNativeView or InterstitialAltView; the other branches return
     * first and leave it in place.
     */
    @Override
    public void load() {
        if (interstitialNativeView != null) {
            interstitialNativeView.onDismiss();
        } else if (interstitialAltView != null) {
            interstitialAltView.onDismiss();
        } else if (insertView != null) {
            insertView.onDismiss();
            return;
        } else {
            if (insertChangeView != null) {
                insertChangeView.onDismiss();
            }
            return;
        }
        insertMrg.adapter = null;
    }

    @Override
    public void onVisibilityChanged(int type) {

    }

    @Override
    public void bindContainer(ViewGroup container) {
        if (bannerView != null) {
            bannerView.render();
            container.addView(bannerView);
            bannerView.onDisplayOut(container);
        }
        if (bannerChangeView != null) {
            bannerChangeView.render();
            container.addView(bannerChangeView);
            bannerChangeView.onDisplayOut(container);
        }
    }

    @Override
    public void unbindContainer(ViewGroup container) {
        if (nativeView != null)
            nativeView.loadBitmap(container);
        if (changeView != null)
            changeView.loadBitmap(container);
        if (nativeChangeView != null)
            nativeChangeView.loadBitmap(container);
        if (splashView != null)
            splashView.loadBitmap(container);
    }

    @Override
    public View getView() {
        return bannerView;
    }

    @Override
    public void show() {
        if (interstitialNativeView != null) {
            interstitialNativeView.show();
        } else if (interstitialAltView != null) {
            interstitialAltView.show();
        } else if (insertView != null) {
            insertView.show();
            return;
        } else if (insertChangeView != null) {
            insertChangeView.show();
            return;
        } else {
            LogUtil.log("insertview is null");
            return;
        }
        insertMrg.adapter = null;
    }

    @Override
    public void onAdTouch(int downUpType, int showType) {
        if (bid != null)
            AdTouchUtil.reportTouch(context, bid, showType, downUpType);
    }

    @Override
    public int getPrice() {
        //获取当前的总和净价
        return price;
    }

    /**
     * Runs the whole decode pipeline; any exception on the way, such as bad JSON, a failed decrypt
     * or a missing adm object, falls into the catch and reports 20001.
     */
    ResponseCallback responseListener = new ResponseCallback() {
        @Override
        public void onResponse(String result) {
            EdimobEntry entry;
            try {
                entry = (EdimobEntry) JsonParser2.fromJson(result, EdimobEntry.class);
                EdimobAdapter2.this.entry = entry;
                // A non-zero status means no ad; the error is posted to the UI thread before
                // anything is decrypted.
                if (result == null || entry.getStatus() != 0) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            reportError("20001");
                        }
                    });
                    return;
                }

                // The AES key and IV are the same 16 characters: the literal with its dots removed
                // followed by the response timestamp, cut to 16. For example, a ts of
                // "1234567890123" gives "57151234567890123", so the key is "5715123456789012"; a
                // ts shorter than 12 characters makes substring throw.
                String shuzu_Mob = "5.7.15".replace(".", "") + entry.getTs();
                String sk = shuzu_Mob.substring(0, 16);
                String result2 = CryptoManager.getInstance().getCipher(Cipher.AES)
                        .decrypt(entry.getData(), sk.getBytes(), sk.getBytes());

                DataBean dataBean = (DataBean) JsonParser2.fromJson(result2, DataBean.class);
                if (dataBean.getSeatbid() == null || dataBean.getSeatbid().isEmpty()) {
                    reportError("20001");
                    return;
                }
                // Only the first seat is used; bids in later seats are ignored.
                SeatBidObject seatBidObject = (SeatBidObject) dataBean.getSeatbid().get(0);
                if (seatBidObject == null || seatBidObject.getBidObjectList().isEmpty()) {
                    reportError("20001");
                    return;
                }
                // The bid is stored in the field before the checks below, so onAdTouch may see it
                // even if view building later fails.
                bid = BidUtil.pickBid(seatBidObject.getBidObjectList());
                if (bid == null) {
                    reportError("20001");
                    return;
                }
                // The bid carries the space config and the response-level cc values so the views
                // built from it can read them.
                bid.setConfig(config);
                bid.setMobAdSpcaeId(spaceId2);
                bid.setYcc(dataBean.getYcc());
                bid.setDcc(dataBean.getDcc());
                bid.setNcc(dataBean.getNcc());
                // The reported price is the picked bid's price plus every nested adx bid's price;
                // for example 100 with nested prices 20 and 30 gives 150.
                price = bid.getPrice();
                if (bid.getAdxListInfo() != null && !bid.getAdxListInfo().isEmpty()) {
                    for (BidObject object2 : bid.getAdxListInfo()) {
                        price += object2.getPrice();
                    }
                }
                // A null adm object throws here and ends up as 20001 through the catch.
                OptimizeObject optimizeObject = bid.getAdmObject().getOptimizeObject();
                // 获取sw后得计算赋值优化的值
                if (optimizeObject != null) {
                    // Each bit of sw sets one flag, bit 0 being the lowest. For sw = 5 (binary
                    // 101), bits 0 and 2 are set and bit 1 is clear: clickThrough and xxlc start
                    // true, screenclick starts false.
                    long sw = optimizeObject.getSw();
                    optimizeObject.setClickThrough((sw & 1) == 1);// 点击是否跳转
                    optimizeObject.setScreenclick((sw >> 1 & 1) == 1);// 是否全屏点击

                    optimizeObject.setXxlc((sw >> 2 & 1) == 1);
                    optimizeObject.setRe((sw >> 3 & 1) == 1);

                    optimizeObject.setCloseBtnClick((sw >> 4 & 1) == 1);
                    optimizeObject.setClosebtn((sw >> 5 & 1) == 1); // 是否关闭按钮

                    optimizeObject.setMute((sw >> 6 & 1) == 1); //是否开启静音模式

                    optimizeObject.setDownConfirm((sw >> 7 & 1) == 1); // 是否开启下载提示

                    // these three bits are stored inverted
                    optimizeObject.setScreenclick(!optimizeObject.isScreenclick());
                    // With sw = 5, clickThrough ends false and screenclick ends true after this
                    // step, while mute, from a clear bit 6, ends true.
                    optimizeObject.setClickThrough(!optimizeObject.isClickThrough());
                    optimizeObject.setMute(!optimizeObject.isMute());
                }

                // Built off the UI thread so the Runnable only creates views; the list always
                // holds exactly one entry, read below as get(0).
                ArrayList<MobNativeInfo> nativeInfoList = toNativeInfoList(bid);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // drawtype chooses the view class inside each slot; the same number maps
                        // to different classes for splash, banner and interstitial.
                        drawType = bid.getAdmObject().getDrawtype();
                        int jb = 0;
                        if (bid.getAdmObject() != null && bid.getAdmObject().getOptimizeObject() != null) {
                            jb = bid.getAdmObject().getOptimizeObject().getJb();
                        }
                        LogUtil.log("suffix :" + suffix + "," + "drawType:" + drawType +
                                "," + "跳过按钮位置【jb】:" + jb);

                        // suffix comes from the base class; any other value builds no view and
                        // fires no callback.
                        switch (suffix) {
                            case "_open":
                                if (drawType == 1) {
                                    nativeView = new com.my.adpoymer.edimob.view.MobApi.MobSplashView(context, container2,
                                            nativeInfoList.get(0), bid, optimizeObject, splashMyCallBack);
                                } else if (drawType == 2) {
                                    nativeChangeView = new com.my.adpoymer.edimob.view.MobApi.MobSplashAdView(context, container2,
                                            nativeInfoList.get(0), bid, optimizeObject, splashMyCallBack);
                                } else if (drawType >= 21 && drawType <= 33) {
                                    splashView = new MobSplashChangeView(drawType, context, container2, nativeInfoList.get(0), bid,
                                            optimizeObject, splashMyCallBack);
                                } else {
                                    changeView = new com.my.adpoymer.edimob.view.MobApi.SplashRecommendAd(context, container2,
                                            nativeInfoList.get(0), bid, optimizeObject, splashMyCallBack);
                                }
                                // The manager is pointed at this adapter before onAdReceived so it
                                // can reach the built view from inside that callback.
                                splashMrg.adapter = EdimobAdapter2.this;
                                splashMyCallBack.onAdReceived("");
                                if (type == 0) {
                                    unbindContainer(container2);
                                }
                                break;
                            case "_banner":
                                bannerMrg.adapter = EdimobAdapter2.this;
                                // Banner accepts only drawtypes 1 to 7; any other value fails with
                                // 20001 and onAdReady is not called.
                                if (drawType >= 1 && drawType <= 6) {
                                    bannerView = new com.my.adpoymer.edimob.view.BannerView(context, nativeInfoList.get(0), bid.getAdmObject().getDrawtype(), bid,optimizeObject, bannerMyCallBack);
                                } else if (drawType == 7) {
                                    bannerChangeView = new MobBannerChangeView(context, nativeInfoList.get(0), bid.getAdmObject().getDrawtype(), bid,optimizeObject, bannerMyCallBack);
                                } else {
                                    bannerMyCallBack.onAdFailed("20001");
                                    break;
                                }
                                bannerMyCallBack.onAdReady("");
                                break;
                            case "_insert":
                                insertMrg.adapter = EdimobAdapter2.this;
                                drawType = bid.getAdmObject().getDrawtype();
                                if (drawType == 1) {
                                    interstitialNativeView = new com.my.adpoymer.edimob.view.insert.InterstitialNativeView(context, nativeInfoList.get(0), bid,optimizeObject, insertListener2);
                                } else if (drawType == 2) {
                                    interstitialAltView = new com.my.adpoymer.edimob.view.insert.InterstitialAltView(context, nativeInfoList.get(0), bid,optimizeObject, insertListener2);
                                } else if (drawType >= 11 && drawType <= 18) {
                                    insertChangeView = new MobAdInsertChangeView(drawType, context, nativeInfoList.get(0), bid,optimizeObject, insertListener2);
                                } else {
                                    insertView = new com.my.adpoymer.edimob.view.insert.InterstitialView(context, nativeInfoList.get(0), bid,optimizeObject, insertListener2);
                                }
                                // Received and render success are both signalled as soon as the
                                // view object exists, without waiting for its content.
                                insertListener2.onAdReceived("");
                                insertListener2.onRenderSuccess();
                                break;
                            default:
                                break;
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                reportError("20001");
            }

        }
    };

    /**
     * Request failures are posted to the UI thread and passed on with the request layer's own
     * message rather than 20001.
     */
    ErrorCallback errorListener = new ErrorCallback() {

        @Override
        public void onError(final String errorInfo) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    reportError(errorInfo);
                }
            });
        }
    };

    /**
     * Routes a failure to the callback for the inherited adType; when adType matches none of the
     * four kinds, nothing is reported.
     */
    private void reportError(String code) {
        if (adType.equals(ClientParam.AdType.open)) {
            splashMyCallBack.onAdFailed(code);
        } else if (adType.equals(ClientParam.AdType.insert)) {
            insertMyCallBack.onAdFailed(code);
        } else if (adType.equals(ClientParam.AdType.banner)) {
            bannerMyCallBack.onAdFailed(code);
        } else if (adType.equals(ClientParam.AdType.natives)) {
            nativeMyCallBack.onAdFailed(code);
        }
    }

    /**
     * Copies the adm text and image fields into one MobNativeInfo; adtype is 2 when a video object
     * exists and 1 otherwise, and the position is fixed at 1.
     */
    private ArrayList<MobNativeInfo> toNativeInfoList(BidObject bidObject) {
        ArrayList<MobNativeInfo> list = new ArrayList<MobNativeInfo>();
        MobNativeInfo nativeInfo = new MobNativeInfo();
        AdmObject admObject = bidObject.getAdmObject();
        nativeInfo.setDescription(admObject.getDesc());
        nativeInfo.setIconUrl(admObject.getIconurl());
        nativeInfo.setImgUrl(admObject.getImageurl());
        nativeInfo.setTitle(admObject.getTitle());
        nativeInfo.setOrigin(bidObject);
        if (admObject.getVideoObject() != null) {
            nativeInfo.setAdtype(2);
        } else {
            nativeInfo.setAdtype(1);
        }
        nativeInfo.setmPosition(1);
        list.add(nativeInfo);
        return list;
    }


    /**
     * Passed to every interstitial view; each method forwards unchanged to the base
     * insertMyCallBack, so views never call it directly.
     */
    private MyInsertListener insertListener2 = new MyInsertListener() {

        @Override
        public void onAdReceived(String side) {
            insertMyCallBack.onAdReceived(side);
        }

        @Override
        public void onAdFailed(String message) {
            insertMyCallBack.onAdFailed(message);
        }

        @Override
        public void onAdDisplay(String side) {
            insertMyCallBack.onAdDisplay(side);
        }

        @Override
        public void onAdClick(String side) {
            insertMyCallBack.onAdClick(side);
        }

        @Override
        public void onAdDismiss(String side) {
            insertMyCallBack.onAdDismiss(side);
        }

        @Override
        public void onRenderSuccess() {
            insertMyCallBack.onRenderSuccess();
        }
    };
}
