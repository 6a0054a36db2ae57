/*
 * Requests one bid for an ad space as soon as it is constructed and turns the reply into ad
 * objects or a failure callback. The network callbacks only store the reply text or the error in a
 * field and post message 314 or 315 to a main-looper handler, so parsing and listener calls run on
 * the main thread. The handler AES-decrypts the reply data with a key built from a fixed version
 * string and the reply timestamp, picks a bid from the first seat, and derives its price and
 * switch flags. It then hands native ads or a cached video to the listener the base class chose,
 * and show(), getPrice() and onAdTouch() later read that stored bid state.
 */
package com.my.adpoymer.edimob.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.my.adpoymer.edimob.activity.MobVideoActivity;
import com.my.adpoymer.edimob.http.HttpRequester;
import com.my.adpoymer.edimob.manager.MyBannerManager;
import com.my.adpoymer.edimob.manager.MyInsertManager;
import com.my.adpoymer.edimob.manager.MyNativeManger;
import com.my.adpoymer.edimob.manager.MySplashManager;
import com.my.adpoymer.edimob.manager.MyVideoManger;
import com.my.adpoymer.edimob.model.ClientParam;
import com.my.adpoymer.edimob.model.MobNativeADInfo;
import com.my.adpoymer.edimob.model.MobNativeInfo;
import com.my.adpoymer.edimob.model.edimob.AdmObject;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.model.edimob.DataBean;
import com.my.adpoymer.edimob.model.edimob.EdimobEntry;
import com.my.adpoymer.edimob.model.edimob.OptimizeObject;
import com.my.adpoymer.edimob.model.edimob.SeatBidObject;
import com.my.adpoymer.edimob.util.AdClickReporter;
import com.my.adpoymer.edimob.view.MobAdView;
import com.my.adpoymer.http.ErrorCallback;
import com.my.adpoymer.http.ResponseCallback;
import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.parse.encryption.Cipher;
import com.my.adpoymer.parse.encryption.CryptoManager;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Edimob通道的适配器：请求广告，解密并解析返回的竞价数据，按广告类型回调。
 */
public class EdimobAdapter extends EdimobBaseAdapter {

    /**
     * Built in the constructor from the app and space ids and attached to the selected bid;
     * spaceId is written both as ad space id and as space id.
     */
    private ConfigResponseModel.Config config;

    private String mobAdSpaceId;
    /**
     * Written by bidCallback just before message 314 is posted; the handler reads it back, so it
     * must be set before the message is sent.
     */
    private String responseBody;
    /**
     * Same pattern for failures: set by errorCallback before message 315, then passed unchanged to
     * the listener.
     */
    private String errorMessage;
    /**
     * Zero until a reply is parsed; then the selected bid's price plus, for creatives whose
     * drawtype is not 4, the prices of its adx list entries.
     */
    private int price;
    /**
     * Width and height are sent with the bid request and passed to each MobAdView built for native
     * ads.
     */
    private int width;
    private int height;
    /**
     * Selected bid from the last successful parse; onAdTouch reports clicks only when it is
     * non-null.
     */
    private BidObject bidObject;
    /**
     * Set only for the video ad type; show() needs it non-null to start playback.
     */
    private BidObject videoBid;
    //实体类
    private EdimobEntry entry = new EdimobEntry();
    /**
     * Same manager the base class stores as videoMrg; the handler sets its adapter to this
     * instance when a video bid is cached, which show() then checks.
     */
    private MyVideoManger videoManagerRef;

    /**
     * The request is sent from the constructor, so results arrive only through the listener passed
     * as mCallback, never from load(). bidCallback, errorCallback and messageHandler are field
     * initializers, which Java runs right after super() and before this body, so they are already
     * non-null when passed to requestBid.
     */
    public EdimobAdapter(Context context, String channelId, String appId, String spaceId, String deviceName, int width,
                         int height, String suffix, Object mCallback, ViewGroup container,
                         MyInsertManager insertMgr, MyVideoManger videoMgr, MyBannerManager bannerMgr, MySplashManager splashMgr,
                         MyNativeManger nativeMgr, ViewGroup container2, int buploadAdInfo) {
        super(context, spaceId, suffix, mCallback, container, insertMgr, videoMgr, bannerMgr, splashMgr, nativeMgr, container2);

        this.container = container;
        videoManagerRef = videoMgr;
        this.width = width;
        this.height = height;

        //装载options配置内容--config对象
        config = new ConfigResponseModel.Config();
        config.setAppId(appId);
        config.setAdSpaceId(spaceId);
        config.setSpaceId(spaceId);
        mobAdSpaceId = spaceId;
        HttpRequester.getInstance(context).requestBid(context, bidCallback, errorCallback, channelId, appId, spaceId, deviceName, width, height);
    }

    /**
     * Message handler: 314 = response received, 315 = request failed
     */
    Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is bound to the main looper, so both branches run on the UI thread
            // whichever thread the callbacks fire on; each branch reads the field its callback
            // filled in.
            switch (msg.what) {
                case 314:
                    try {
                        // A parse error, a failed decryption or a null value anywhere below is
                        // caught at the end of this case and reported as "20001".
                        entry = (EdimobEntry) JsonParser2.fromJson(responseBody, EdimobEntry.class);
                        if (responseBody != null && entry.getStatus() == 0) {
                            // key and iv: version digits followed by the timestamp, first 16 chars
                            String s1 = "5.7.15".replace(".", "");
                            String appKeys = s1 + entry.getTs();
                            // For example "5715" followed by a 13-digit timestamp is 17 characters
                            // and loses its last digit; fewer than 16 characters makes substring
                            // throw, which the outer catch turns into "20001".
                            final String appKey = appKeys.substring(0, 16);
                            // The same 16 bytes serve as both the AES key and the IV; the
                            // decrypted text is parsed as the bid data JSON.
                            String decrypt = CryptoManager.getInstance().getCipher(Cipher.AES).decrypt(entry.getData(), appKey.getBytes(), appKey.getBytes());
                            DataBean data = (DataBean) JsonParser2.fromJson(decrypt, DataBean.class);
                            // Only the first seat is examined; a missing or empty seat list, an
                            // empty bid list or a null selection all fall through to the "20001"
                            // failure below.
                            if (data.getSeatbid() != null && !data.getSeatbid().isEmpty()) {
                                SeatBidObject seatBid = (SeatBidObject) data.getSeatbid().get(0);
                                if (seatBid != null && !seatBid.getBidObjectList().isEmpty()) {
                                    bidObject = DensityUtil.selectBid(seatBid.getBidObjectList());
                                    if (bidObject != null) {
                                        // The bid now carries the config, the space id and the
                                        // reply's ycc, dcc and ncc values wherever it is passed
                                        // next.
                                        bidObject.setConfig(config);
                                        bidObject.setMobAdSpcaeId(mobAdSpaceId);
                                        bidObject.setYcc(data.getYcc());
                                        bidObject.setDcc(data.getDcc());
                                        bidObject.setNcc(data.getNcc());
                                        price = bidObject.getPrice();

                                        // For creatives whose drawtype is not 4 the adx list
                                        // prices are added to the bid price, e.g. a bid of 100
                                        // with adx entries of 20 and 30 gives 150; drawtype 4
                                        // keeps the bid price alone. An exception here is only
                                        // printed, leaving price at whatever it had reached.
                                        try {
                                            if (bidObject.getAdmObject().getDrawtype() != 4) {
                                                if (bidObject.getAdxListInfo() != null && !bidObject.getAdxListInfo().isEmpty()) {
                                                    for (BidObject adxListInfo : bidObject.getAdxListInfo()) {
                                                        price += adxListInfo.getPrice();
                                                    }
                                                }
                                            } else {
                                                price = bidObject.getPrice();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        OptimizeObject optimizeObj = bidObject.getAdmObject().getOptimizeObject();
                                        if (optimizeObj != null) {
                                            // sw is a bit field read from bit 0 upward: bit 0
                                            // click-through, 1 screen click, 2 xxlc, 3 re, 4
                                            // close-button click, 5 close button, 6 mute, 7
                                            // download confirmation, 8 pop; sw = 5 (binary 101)
                                            // sets only bits 0 and 2.
                                            long sw = optimizeObj.getSw();
                                            optimizeObj.setClickThrough((sw & (1L << 0)) == 1);
                                            optimizeObj.setScreenclick(((sw >> 1) & (1L)) == 1);
                                            optimizeObj.setXxlc(((sw >> 2) & (1L)) == 1);
                                            optimizeObj.setRe(((sw >> 3) & (1L)) == 1);
                                            optimizeObj.setCloseBtnClick(((sw >> 4) & (1L)) == 1);
                                            optimizeObj.setClosebtn(((sw >> 5) & (1L)) == 1);
                                            optimizeObj.setMute(((sw >> 6) & (1L)) == 1);
                                            optimizeObj.setDownConfirm(((sw >> 7) & (1L)) == 1);
                                            optimizeObj.setPop(((sw >> 8) & (1L)) == 1);
                                            optimizeObj.setPop(((sw >> 8) & (1L)) == 1);
                                            // Screen click, click-through and mute are then
                                            // inverted, so for these three a set bit means off;
                                            // with sw = 5 click-through ends false, screen click
                                            // true and mute true, while xxlc stays true.
                                            optimizeObj.setScreenclick(!optimizeObj.isScreenclick());
                                            optimizeObj.setClickThrough(!optimizeObj.isClickThrough());

                                            optimizeObj.setMute(!optimizeObj.isMute());

                                        }

                                        LogUtil.log("suffix :" + suffix + ",drawType:" + adType);
                                        // Only the native and video types return here; for open,
                                        // insert and banner the code continues past these blocks
                                        // to notifyFailed("20001") even when a bid was selected.
                                        if (adType.equals(ClientParam.AdType.natives)) {

                                            nativeMrg.adapter = EdimobAdapter.this;
                                            // buildNativeInfos returns a single entry, so exactly
                                            // one MobAdView is built and delivered.
                                            ArrayList<MobNativeInfo> nativeInfos = buildNativeInfos(bidObject);
                                            // Drawtype 4 delivers plain MobNativeADInfo data
                                            // through onAdReceived instead of ready-made views
                                            // through OnAdViewReceived.
                                            if (bidObject.getAdmObject().getDrawtype() != 4) {
                                                List<MobAdView> nativeList = new ArrayList<>();
                                                for (int i = 0; i < nativeInfos.size(); i++) {
                                                    MobAdView mAdView = new MobAdView(context, nativeInfos.get(i), bidObject, optimizeObj, nativeMyCallBack, width, height);
                                                    nativeList.add(mAdView);
                                                }
                                                nativeMyCallBack.OnAdViewReceived(nativeList);
                                            } else {
                                                ArrayList<MobNativeADInfo> mobNativeADInfos = buildNativeAdInfos(bidObject);
                                                nativeMyCallBack.onAdReceived(mobNativeADInfos);
                                            }
                                            return;
                                        } else if (adType.equals(ClientParam.AdType.videos)) {
                                            // The video is not played here: the bid is stored and
                                            // onRewardVideoCached tells the listener that show()
                                            // can now be called.
                                            videoManagerRef.adapter = EdimobAdapter.this;
                                            videoBid = bidObject;
                                            if (videoBid != null) {
                                                videoMyCallback.onRewardVideoCached();
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                            // Reached when no bid could be selected or when the type is neither
                            // native nor video.
                            notifyFailed("20001");
                        } else {
                            // A non-zero status calls the same per-type listener with "20001" as
                            // notifyFailed does.
                            if (adType.equals(ClientParam.AdType.open)) {
                                splashMyCallBack.onAdFailed("20001");
                            } else if (adType.equals(ClientParam.AdType.insert)) {
                                insertMyCallBack.onAdFailed("20001");
                            } else if (adType.equals(ClientParam.AdType.banner)) {
                                bannerMyCallBack.onAdFailed("20001");
                            } else if (adType.equals(ClientParam.AdType.natives)) {
                                nativeMyCallBack.onAdFailed("20001");
                            } else if (adType.equals(ClientParam.AdType.videos)) {
                                videoMyCallback.onAdFailed("20001");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        notifyFailed("20001");
                    }
                    break;
                case 315:
                    // Request failures pass the error text from errorCallback on unchanged to the
                    // listener for the current type.
                    if (adType.equals(ClientParam.AdType.open)) {
                        splashMyCallBack.onAdFailed(errorMessage);
                    } else if (adType.equals(ClientParam.AdType.insert)) {
                        insertMyCallBack.onAdFailed(errorMessage);
                    } else if (adType.equals(ClientParam.AdType.banner)) {
                        bannerMyCallBack.onAdFailed(errorMessage);
                    } else if (adType.equals(ClientParam.AdType.natives)) {
                        nativeMyCallBack.onAdFailed(errorMessage);
                    } else if (adType.equals(ClientParam.AdType.videos)) {
                        videoMyCallback.onAdFailed(errorMessage);
                    }
                    break;
            }
        }
    };

    /**
     * Runs on whatever thread HttpRequester calls back on; the field is written before posting so
     * the handler reads the new reply.
     */
    ResponseCallback bidCallback = new ResponseCallback() {
        @Override
        public void onResponse(String response) {
            responseBody = response;
            messageHandler.sendEmptyMessage(314);
        }
    };

    ErrorCallback errorCallback = new ErrorCallback() {
        @Override
        public void onError(String errorMsg) {
            errorMessage = errorMsg;
            messageHandler.sendEmptyMessage(315);
        }
    };

    @Override
    public void show() {
        // Plays only after the handler has cached a video bid; before that, or for other ad types,
        // show() does nothing. The intent carries no extras, so the listener and bid are handed
        // over through MobVideoActivity.setPlaybackData beforehand.
        if (videoMrg.adapter != null && videoBid != null) {
            Intent intent = new Intent();
            MobVideoActivity.setPlaybackData(videoMyCallback, videoBid);
            intent.setClass(context, MobVideoActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Left empty because the request is already sent from the constructor.
     */
    @Override
    public void load() {

    }

    @Override
    public void onVisibilityChanged(int visibility) {

    }

    @Override
    public void bindContainer(ViewGroup container) {

    }

    /**
     * 由竞价结果构建MobNativeInfo列表
     */
    private ArrayList buildNativeInfos(BidObject bid) {
        // Builds exactly one MobNativeInfo at position 1 from the bid's adm object; adtype is 2
        // when the creative has a video object, otherwise 1. Unlike buildNativeAdInfos there is no
        // null check, so bid must be non-null.
        ArrayList<MobNativeInfo> nativeInfos = new ArrayList<>();
        MobNativeInfo nativeInfo;
        AdmObject admObject = bid.getAdmObject();
        nativeInfo = new MobNativeInfo();
        nativeInfo.setDescription(admObject.getDesc());
        nativeInfo.setIconUrl(admObject.getIconurl());
        nativeInfo.setImgUrl(admObject.getImageurl());
        nativeInfo.setTitle(admObject.getTitle());
        nativeInfo.setOrigin(bid);
        nativeInfo.setmPosition(1);
        nativeInfo.setAdtype(admObject.getVideoObject() != null ? 2 : 1);
        nativeInfos.add(nativeInfo);
        return nativeInfos;
    }

    /**
     * 由竞价结果构建MobNativeADInfo列表
     */
    private ArrayList buildNativeAdInfos(BidObject bid) {
        // Same mapping as buildNativeInfos plus a fixed logo URL and app-ad and shown flags set to
        // false; a null bid yields an empty list.
        ArrayList<MobNativeADInfo> nativeInfos = new ArrayList<>();
        MobNativeADInfo nativeInfo;
        if (bid != null) {
            AdmObject admObject = bid.getAdmObject();
            nativeInfo = new MobNativeADInfo();
            nativeInfo.setDesc(admObject.getDesc());
            nativeInfo.setIconUrl(admObject.getIconurl());
            nativeInfo.setImgUrl(admObject.getImageurl());
            nativeInfo.setTitle(admObject.getTitle());
            nativeInfo.setAppAd(false);
            nativeInfo.setOrigin(bid);
            nativeInfo.setmPosition(1);
            nativeInfo.setShow(false);
            nativeInfo.setAdtype(admObject.getVideoObject() != null ? 2 : 1);
            nativeInfo.setAdLogoUrl("http://resource.example/img/ssp/logos/my_logo.png");
            nativeInfos.add(nativeInfo);
        }
        return nativeInfos;
    }


    /**
     * Returns 0 until message 314 has parsed a bid, then the value from the price rule in the
     * handler.
     */
    @Override
    public int getPrice() {
        return price;
    }

    /**
     * Touches before a bid exists are ignored; afterwards the coordinates and the selected bid go
     * to AdClickReporter.
     */
    @Override
    public void onAdTouch(int xPos, int yPos) {
        if (bidObject != null) {
            AdClickReporter.reportClick(context, bidObject, yPos, xPos);
        }
    }

    @Override
    public void unbindContainer(ViewGroup container) {

    }

    /**
     * This adapter produces no view of its own; native ads reach the listener as MobAdView objects
     * instead.
     */
    @Override
    public View getView() {
        return null;
    }

    /**
     * Sends the error to the one listener the base class set for adType; a type matching no branch
     * calls nothing.
     */
    private void notifyFailed(String errorMessage) {
        if (adType.equals(ClientParam.AdType.open)) {
            splashMyCallBack.onAdFailed(errorMessage);
        } else if (adType.equals(ClientParam.AdType.insert)) {
            insertMyCallBack.onAdFailed(errorMessage);
        } else if (adType.equals(ClientParam.AdType.banner)) {
            bannerMyCallBack.onAdFailed(errorMessage);
        } else if (adType.equals(ClientParam.AdType.natives)) {
            nativeMyCallBack.onAdFailed(errorMessage);
        } else if (adType.equals(ClientParam.AdType.videos)) {
            videoMyCallback.onAdFailed(errorMessage);
        }
    }

}
