/*
 * Loads native ads for one ad space by getting a placement config, choosing one ad platform from
 * it and handing the request to that platform's adapter. Each entry point (the constructors and
 * requestAd) checks the privacy switch, the activity and the space id. It then stores the size,
 * count and start time in fields, registers the listener and starts a ConfigRequestTask on the
 * HTTP executor. When a stored marker matches, it also schedules a delayed message that replays a
 * cached config. A fetched config string is processed in handle and the cached one in the handler;
 * both go to executeTask, where the hasexcute flag lets only the first config with code 0 build an
 * adapter. The other methods render, resume or destroy returned views by type and forward bid
 * results and eCPM through the adapter field.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.my.adpoymer.adapter.AdBaseAdapter;
import com.my.adpoymer.adapter.GdtAdAdapter;
import com.my.adpoymer.adapter.JingdongAdapter;
import com.my.adpoymer.adapter.KuaishouAdapter;
import com.my.adpoymer.adapter.MyAdAdapter;
import com.my.adpoymer.adapter.TelronoAdapter;
import com.my.adpoymer.adapter.SplashFeedAdapter;
import com.my.adpoymer.adapter.SplashInterstitialNativeAdapter;
import com.my.adpoymer.adapter.ZhangyuAdapter;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.edimob.view.MobAdView;
import com.my.adpoymer.interfaces.AdRequestListener;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.AppIdUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.AdNativeView;
import com.my.adpoymer.view.telrono.NativeTemplateView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.UUID;

/**
 * One instance is shared through getInstance, but the public constructors also build separate
 * instances. Every entry point overwrites the same per-request fields, so a new request on an
 * instance replaces the space id, size, count and start time of the previous one.
 */
public class NativeManager extends BaseAdManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile NativeManager manager;
    /**
     * Holds the requested express size under the keys "width" and "high". executeTask copies both
     * onto every config entry, so this map must be filled before a config is executed.
     */
    private HashMap<String, Float> sizeHash;
    private Context mSContext;
    /**
     * What code of the fallback message; handle removes pending messages with this code once a
     * fetched config has been executed.
     */
    private int messageWhat = 6862;
    private String mSpaceId;
    /**
     * mConfigWait is the delay in milliseconds before the cached config is tried; each entry point
     * reloads it from storage for its space id.
     */
    private int mCount, mConfigWait = 500;
    private ViewGroup mLayout;
    /**
     * Timeout handed to adapters. executeTask replaces it with the config's allt value when to is
     * 1 and allt is positive; otherwise it keeps its current value, e.g. to = 1 and allt = 3000
     * gives 3000.
     */
    private int mFetchDelay = 2500;
    private long mCurrentTime;//记录请求的起始时间
    /**
     * Set only when a config with code 0 is executed. Once set, later configs in handle and in the
     * fallback handler are ignored. Each entry point that passes its checks resets it for the new
     * request.
     */
    private boolean hasexcute = false;
    /**
     * Forwarded unchanged to every adapter constructor.
     */
    private int fetchAdOnly = 0;
    private int mCateTemplateType = 1;//默认：1
    /**
     * Read by the bid-report and eCPM methods, which do nothing or return 0 while it is null;
     * executeTask stores the adapter it builds in mIObjectAdBaseAdapter.
     */
    public AdBaseAdapter adapter = null;

    private NativeManager(Context context) {
        super(context);
    }

    /**
     * Double-checked locking: the check outside the lock skips locking once the instance exists,
     * and the check inside stops two threads that both saw null from creating two instances. Only
     * the first call uses its context; later calls return the existing instance and ignore their
     * argument.
     */
    public static NativeManager getInstance(Context context) {

        if (manager == null) {

            synchronized (NativeManager.class) {

                if (manager == null) {

                    manager = new NativeManager(context);

                }

            }

        }

        return manager;

    }

    /**
     * 超时下发广告的机制
     */
    Handler shandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The Handler is created with the no-argument constructor, so messages run on the
            // looper of the thread that built this manager. Only the fallback code is handled, and
            // only when a cached config exists and no config has been executed yet.
            if (msg.what == messageWhat) {
                String openKey = mSpaceId + "_natives";
                // The cached config is stored as a string under the space id plus "_natives"; an
                // empty string means nothing is cached.
                String msgtemp = SpUtil.getString(mSContext, openKey);
                if (!"".equals(msgtemp) && !hasexcute) {

                    try {
                        // A fresh request id for the cached path: a random UUID with its dashes
                        // removed, lower-cased, giving 32 hex characters.
                        String requestId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                        ConfigResponseModel configModel = parseJson(msgtemp, requestId);
                        if (configModel != null) {
                            // Type 2 marks the cached path, so executeTask records
                            // use_cache_config for this space. The count is passed as stored,
                            // without the at-least-one clamp that handle applies.
                            executeTask(configModel, mSContext, mSpaceId, mCount, 2, requestId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };


    /**
     * Entry point with a caller size and a container layout. It is the only one that stores
     * mLayout, which executeTask passes only to the GdtAdAdapter and SplashFeedAdapter branches.
     * Its fallback delay defaults to 500 ms where the others use 2000 ms.
     */
    public NativeManager(Context context, String spaceId, int count, ViewGroup layout, NativeListener nativeListener,
                         float width, float high) {
        super(context);
        try {

            //开关,总控开关
            boolean isCanPrivacyAd = ActivityUtil.isCanPrivacyAd(context);
            Log.d("MySDK", "isCanPrivacyAd :" + isCanPrivacyAd);
            // Each early exit reports failure through the listener and returns before any request
            // field is assigned.
            if (!isCanPrivacyAd) {//总控开关关闭策略
                Log.d("MySDK", "isCanPrivacyAd false");
                nativeListener.onAdFailed("-201");
                return;
            }

            // The activity resolved from the context becomes mSContext; a null result fails the
            // call with the cast message.
            Activity activity = ActivityUtil.getActivity(context);

            if (activity == null) {
                nativeListener.onAdFailed("android.app.ContextImpl cannot be cast to android.app.Activity");
                return;
            }

            // Only the empty string is rejected here; a null space id passes this check.
            if ("".equals(spaceId)) {
                AdEventReporter.report(activity, new ConfigResponseModel.Config(), 1, "8319");
                nativeListener.onAdFailed("8319");
                return;
            }

            // mSContext must be set before init, because init reads the app id from it.
            mSContext = activity;
            AdConfig adConfig = new AdConfig(activity);
            init(adConfig);


            sizeHash = new HashMap<String, Float>();
            sizeHash.put("width", width);
            sizeHash.put("high", high);

            mLayout = layout;

            mSpaceId = spaceId;
            mCount = count;
            hasexcute = false;
            // Start time of this request, handed to the adapter together with mFetchDelay.
            mCurrentTime = System.currentTimeMillis();
            // Work starts only when setAdListener returns true. Otherwise the constructor ends
            // after storing the fields, with no timer and no config request.
            if (setAdListener(spaceId, "_natives", nativeListener)) {
                // A stored timeout of 0 is treated as missing, so a stored 0 becomes the default
                // of 500.
                mConfigWait = com.my.adpoymer.util.SpUtil.getInt(activity, "config_request_timeout_cache" + spaceId, 500);
                if (mConfigWait == 0) {
                    mConfigWait = 500;
                }
                String openKey = mSpaceId + "_natives";
                String vConfigPreKey = "SDKV";
                String vConfigKey = "5.7.15";
                // The storage key is "SDKV" plus the open key, and the expected value is the
                // constant string plus the open key; for space id "abc" the key is
                // "SDKVabc_natives". The cached-config fallback is scheduled only when the stored
                // value matches; otherwise only the network request runs.
                String preVersion = vConfigKey + openKey;
                String vConfig = vConfigPreKey + openKey;
                String vKey = SpUtil.getString(mSContext, vConfig);

                if (preVersion.equals(vKey)) {
                    shandler.sendEmptyMessageDelayed(messageWhat, mConfigWait);
                } else {
                    LogUtil.log("版本不一致2");
                }

                // The config request runs on the executor's thread, so it can finish before or
                // after the fallback delay; hasexcute decides which result is used.
                ConfigRequestTask configRequestTask = new ConfigRequestTask(activity, NativeManager.this, spaceId, "_natives", count);
                httpConnect.getExecutor().execute(configRequestTask);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a fixed size of 320 wide by 0 high and a 2000 ms default fallback delay; mLayout is
     * left as it was.
     */
    public NativeManager(Context context, String spaceId, int count, NativeListener nativeListener) {
        super(context);
        try {
            boolean isCanPrivacyAd = ActivityUtil.isCanPrivacyAd(context);
            Log.d("MySDK", "isCanPrivacyAd :" + isCanPrivacyAd);
            if (!isCanPrivacyAd) {
                Log.d("MySDK", "isCanPrivacyAd false");
                nativeListener.onAdFailed("-201");
                return;
            }

            Activity activity = ActivityUtil.getActivity(context);

            if (activity == null) {
                nativeListener.onAdFailed("android.app.ContextImpl cannot be cast to android.app.Activity");
                return;
            }

            if ("".equals(spaceId)) {
                AdEventReporter.report(activity, new ConfigResponseModel.Config(), 1, "8319");
                nativeListener.onAdFailed("8319");
                return;
            }

            mSContext = activity;
            AdConfig adConfig = new AdConfig(activity);
            init(adConfig);


            sizeHash = new HashMap<String, Float>();
            sizeHash.put("width", 320f);
            sizeHash.put("high", 0f);


            mSpaceId = spaceId;
            mCount = count;
            mCurrentTime = System.currentTimeMillis();
            hasexcute = false;
            if (setAdListener(spaceId, "_natives", nativeListener)) {
                mConfigWait = com.my.adpoymer.util.SpUtil.getInt(activity, "config_request_timeout_cache" + spaceId, 2000);
                if (mConfigWait == 0) {
                    mConfigWait = 2000;
                }
                String openKey = mSpaceId + "_natives";
                String vConfigPreKey = "SDKV";
                String vConfigKey = "5.7.15";
                String preVersion = vConfigKey + openKey;
                String vConfig = vConfigPreKey + openKey;
                String vKey = SpUtil.getString(mSContext, vConfig);

                if (preVersion.equals(vKey)) {
                    shandler.sendEmptyMessageDelayed(messageWhat, mConfigWait);
                } else {
                    LogUtil.log("版本不一致2");
                }

                ConfigRequestTask configRequestTask = new ConfigRequestTask(activity, NativeManager.this, spaceId, "_natives", count);
                httpConnect.getExecutor().execute(configRequestTask);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a size like the first constructor but no layout. A width of 0 is replaced by 320 while
     * the height is kept, so (0, 0) becomes 320 by 0.
     */
    public NativeManager(Context context, String spaceId, int count, NativeListener nativeListener,
                         float width, float high) {
        super(context);
        try {
            boolean isCanPrivacyAd = ActivityUtil.isCanPrivacyAd(context);
            Log.d("MySDK", "isCanPrivacyAd :" + isCanPrivacyAd);
            if (!isCanPrivacyAd) {
                Log.d("MySDK", "isCanPrivacyAd false");
                nativeListener.onAdFailed("-201");
                return;
            }

            Activity activity = ActivityUtil.getActivity(context);

            if (activity == null) {
                nativeListener.onAdFailed("android.app.ContextImpl cannot be cast to android.app.Activity");
                return;
            }

            if ("".equals(spaceId)) {
                AdEventReporter.report(activity, new ConfigResponseModel.Config(), 1, "8319");
                nativeListener.onAdFailed("8319");
                return;
            }

            mSContext = activity;
            AdConfig adConfig = new AdConfig(activity);
            init(adConfig);

            if (width == 0) {
                width = 320f;
            }

            sizeHash = new HashMap<String, Float>();
            sizeHash.put("width", width);
            sizeHash.put("high", high);


            mSpaceId = spaceId;
            mCount = count;
            mCurrentTime = System.currentTimeMillis();
            hasexcute = false;
            if (setAdListener(spaceId, "_natives", nativeListener)) {
                mConfigWait = com.my.adpoymer.util.SpUtil.getInt(activity, "config_request_timeout_cache" + spaceId, 2000);
                if (mConfigWait == 0) {
                    mConfigWait = 2000;
                }
                String openKey = mSpaceId + "_natives";
                String vConfigPreKey = "SDKV";
                String vConfigKey = "5.7.15";
                String preVersion = vConfigKey + openKey;
                String vConfig = vConfigPreKey + openKey;
                String vKey = SpUtil.getString(mSContext, vConfig);

                if (preVersion.equals(vKey)) {
                    shandler.sendEmptyMessageDelayed(messageWhat, mConfigWait);
                } else {
                    LogUtil.log("版本不一致2");
                }

                ConfigRequestTask configRequestTask = new ConfigRequestTask(activity, NativeManager.this, spaceId, "_natives", count);
                httpConnect.getExecutor().execute(configRequestTask);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts a new request on this instance and returns this on every path, including rejected
     * input and caught exceptions. It sets the same fields as the constructors, with a fixed size
     * of 320 by 0.
     */
    public NativeManager requestAd(Context context, String spaceId, int count, NativeListener nativeListener) {
        try {
            //开关,总控开关
            boolean isCanPrivacyAd = ActivityUtil.isCanPrivacyAd(context);
            Log.d("MySDK", "isCanPrivacyAd :" + isCanPrivacyAd);
            if (!isCanPrivacyAd) {//总控开关关闭策略
                Log.d("MySDK", "isCanPrivacyAd false");
                nativeListener.onAdFailed("-201");
                return this;

            }
            Activity activity = ActivityUtil.getActivity(context);
            if (activity == null) {
                nativeListener.onAdFailed("android.app.ContextImpl cannot be cast to android.app.Activity");
                return this;
            }


            if ("".equals(spaceId)) {
                AdEventReporter.report(activity, new ConfigResponseModel.Config(), 1, "8319");
                nativeListener.onAdFailed("8319");
                return this;
            }

            mSContext = activity;
            AdConfig adConfig = new AdConfig(activity);
            init(adConfig);


            sizeHash = new HashMap<String, Float>();
            sizeHash.put("width", 320f);
            sizeHash.put("high", 0f);


            mSpaceId = spaceId;
            mCount = count;
            mCurrentTime = System.currentTimeMillis();
            hasexcute = false;
            if (setAdListener(spaceId, "_natives", nativeListener)) {
                mConfigWait = com.my.adpoymer.util.SpUtil.getInt(activity, "config_request_timeout_cache" + spaceId, 2000);
                if (mConfigWait == 0) {
                    mConfigWait = 2000;
                }
                String openKey = mSpaceId + "_natives";
                String vConfigPreKey = "SDKV";
                String vConfigKey = "5.7.15";
                String preVersion = vConfigKey + openKey;
                String vConfig = vConfigPreKey + openKey;
                String vKey = SpUtil.getString(mSContext, vConfig);

                if (preVersion.equals(vKey)) {
                    shandler.sendEmptyMessageDelayed(messageWhat, mConfigWait);
                } else {
                    LogUtil.log("版本不一致5");
                }

                ConfigRequestTask configRequestTask = new ConfigRequestTask(activity, NativeManager.this, spaceId, "_natives", count);
                httpConnect.getExecutor().execute(configRequestTask);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Same as the other requestAd but with the caller's size; unlike the third constructor, it
     * keeps a width of 0 as given.
     */
    public NativeManager requestAd(Context context, String spaceId, int count, NativeListener nativeListener,
                                   float width, float high) {
        try {
            //开关,总控开关
            boolean isCanPrivacyAd = ActivityUtil.isCanPrivacyAd(context);
            Log.d("MySDK", "isCanPrivacyAd :" + isCanPrivacyAd);
            if (!isCanPrivacyAd) {//总控开关关闭策略
                Log.d("MySDK", "isCanPrivacyAd false");
                nativeListener.onAdFailed("-201");
                return this;

            }
            Activity activity = ActivityUtil.getActivity(context);
            if (activity == null) {
                nativeListener.onAdFailed("android.app.ContextImpl cannot be cast to android.app.Activity");
                return this;
            }


            if ("".equals(spaceId)) {
                AdEventReporter.report(activity, new ConfigResponseModel.Config(), 1, "8319");
                nativeListener.onAdFailed("8319");
                return this;
            }

            mSContext = activity;
            AdConfig adConfig = new AdConfig(activity);
            init(adConfig);


            sizeHash = new HashMap<String, Float>();
            sizeHash.put("width", width);
            sizeHash.put("high", high);

            mSpaceId = spaceId;
            mCount = count;
            mCurrentTime = System.currentTimeMillis();
            hasexcute = false;
            if (setAdListener(spaceId, "_natives", nativeListener)) {
                mConfigWait = com.my.adpoymer.util.SpUtil.getInt(activity, "config_request_timeout_cache" + spaceId, 2000);
                if (mConfigWait == 0) {
                    mConfigWait = 2000;
                }
                String openKey = mSpaceId + "_natives";
                String vConfigPreKey = "SDKV";
                String vConfigKey = "5.7.15";
                String preVersion = vConfigKey + openKey;
                String vConfig = vConfigPreKey + openKey;
                String vKey = SpUtil.getString(mSContext, vConfig);

                if (preVersion.equals(vKey)) {
                    shandler.sendEmptyMessageDelayed(messageWhat, mConfigWait);
                } else {
                    LogUtil.log("版本不一致5");
                }

                ConfigRequestTask configRequestTask = new ConfigRequestTask(activity, NativeManager.this, spaceId, "_natives", count);
                httpConnect.getExecutor().execute(configRequestTask);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Destroys a view returned by an adapter according to its type; null and other view types are
     * ignored.
     */
    public void NativeDestory(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof NativeExpressADView) {
            ((NativeExpressADView) view).destroy();
        } else if (view instanceof AdNativeView) {
            ((AdNativeView) view).destroyAd();
        }
    }

    /**
     * Renders a returned view through the render or bind method of its type. The checks run in
     * order, so a view that matches several types takes the first branch.
     */
    public void NativeRender(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof NativeExpressADView) {
            ((NativeExpressADView) view).render();
        } else if (view instanceof AdNativeView) {
            ((AdNativeView) view).bindAdData();
        } else if (view instanceof com.my.adpoymer.view.telrono.NativeTemplateView) {
            ((NativeTemplateView) view).bindData();
        } else if (view instanceof com.my.adpoymer.edimob.view.MobAdView) {
            ((MobAdView) view).render();
        }
    }

    /**
     * Only AdNativeView has a resume step; every other view is ignored.
     */
    public void NativeResume(View view){
        if (view == null) {
            return;
        }
        if (view instanceof AdNativeView) {
            ((AdNativeView) view).resumeAd();
        }
    }

    /**
     * 上报当前获胜竞价
     * @param winNoticePrice 竞胜价格
     */
    public void setWinNotice(int winNoticePrice){
        // Forwards the winning price to the adapter field; with no adapter the notice is dropped.
        if(adapter != null){
            adapter.reportCurrentPrice(winNoticePrice);
        }
    }


    /**
     * 上报竞价失败结果
     */
    public void setlossNotice(int loseNoticeBid, int loseNoticeLower, int bzMp) {
        // Forwards the losing bid details to the adapter field; they are dropped when no adapter
        // is set.
        if(adapter != null){
            adapter.reportBidResult(loseNoticeBid, loseNoticeLower, bzMp);
        }
    }
    /**
     * 获取eCPM
     *
     * @return 返回eCPM，不小于0
     */
    public int getEcpm() {
        // Negative values from the adapter are clamped, e.g. -1 becomes 0.
        if (adapter != null) {
            return Math.max(adapter.getEcpm(), 0);
        } else {
            LogUtil.log("为空啊啊");
            return 0;
        }

    }

    /**
     * Processes a fetched config string for openKey. An empty string, or one starting with "http",
     * fails the listener at once. This check runs before the hasexcute check, so such a string
     * still reports failure after an ad has already been chosen. A null parse result also fails
     * the listener.
     */
    @Override
    protected void handle(Context context, String openKey, String msg, int count, String requestId) {
        if (TextUtils.isEmpty(msg) || msg.startsWith("http")) {
            nativeListenerList.get(openKey).onAdFailed("加载失败");
            return;
        }

        if (hasexcute) {
            return;
        }

        ConfigResponseModel configModel = parseJson(msg, requestId);
        if (configModel != null) {
            // Saved under the key prefix that the entry points read back as mConfigWait.
            SpUtil.saveValue(context, "config_request_timeout_cache" + openKey, configModel.getConfigtimeout());
            // Type 1 marks the network path. A count of 0 or below becomes 1, e.g. -3 is sent as
            // 1.
            executeTask(configModel, context, openKey, count > 0 ? count : 1, 1, requestId);
            // Removing the message after executeTask stops the cached config from running as well,
            // even when this config's code was not 0.
            shandler.removeMessages(messageWhat);
        } else {
            nativeListenerList.get(openKey).onAdFailed("加载失败");
            return;
        }
    }

    /**
     * 根据不同的广告平台，执行自己的请求代码
     */
    private void executeTask(ConfigResponseModel configModel, Context context, String spaceId, int count, int type, String requestId) {
        // Persists config side data inside its own try, so a failure there does not stop adapter
        // selection: the ocv value, the op entry as JSON and four switch flags. It then records
        // the use time and flags cache use for type 2. For code 0 it picks the winning platform
        // and builds its adapter; any other code fails the listener with the config's msg.
        try {
            SpUtil.saveValue(mSContext, mSpaceId + "_nativesocv", configModel.getOcv());
            if (configModel.getTo() == 1 && configModel.getAllt() > 0) {//超时转投
                mFetchDelay = configModel.getAllt();
            }
            if (configModel.getOpEntry() != null) {//功能项
                String opStr = JsonParser2.toJson(configModel.getOpEntry());
                SpUtil.putValue(mSContext, mSpaceId + "op_config", opStr);
            }
            // Bits 0 to 3 of com become the comdev, comrec, comsle and complay flags; e.g. com = 5
            // (binary 0101) stores true, false, true, false.
            long com = configModel.getCom();
            //com 的低四位分别存为开关
            SpUtil.saveValue(mSContext, "comdev", ((com & 0x01) == 0x01) ? true : false);
            SpUtil.saveValue(mSContext, "comrec", (((com >> 1) & 0x01) == 0x01) ? true : false);
            SpUtil.saveValue(mSContext, "comsle", (((com >> 2) & 0x01) == 0x01) ? true : false);
            SpUtil.saveValue(mSContext, "complay", (((com >> 3) & 0x01) == 0x01) ? true : false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Recorded on both the network and the cached path.
        SpUtil.putValue(context, "allot_plant_time", System.currentTimeMillis());//记录配置使用时间
        if (type == 2) {//使用缓存的配置时置1
            SpUtil.saveValue(context, "use_cache_config" + spaceId, 1);
        }
        if (configModel.getCode() == 0) {
            // Set before the platform is chosen, so any later config in handle or the handler is
            // ignored even if the chosen platform then fails; a non-zero code leaves it false, so
            // a later config may still run.
            hasexcute = true;
            String platformString = "";
            // An empty winner id skips the loop and leaves platformString empty, which falls to
            // the default branch and fails with 8305.
            String winnerid = getRandomPlatform(configModel);
            if (!"".equals(winnerid)) {
                // Every data entry gets the rpr value and the requested size, not only the winner.
                // The platform id comes from the entry whose uid equals the winner id; if several
                // match, the last one is used.
                for (int i = 0; i < configModel.getData().size(); i++) {
                    configModel.getData().get(i).setRpr(configModel.getRpr());
                    configModel.getData().get(i).setExpressWidth(sizeHash.get("width"));
                    configModel.getData().get(i).setExpressHigh(sizeHash.get("high"));
                    if (winnerid.equals(configModel.getData().get(i).getUid())) {
                        platformString = configModel.getData().get(i).getPlatformId();
                    }
                }
            }

            ConfigResponseModel.Config config = getPlatFormBean(configModel, winnerid);
            // tc, mp and WT are copied onto the chosen config only for contexts that ActivityUtil
            // does not report as restricted.
            if (!ActivityUtil.isRestrictedContext(context)) {
                config.setTc(configModel.getTc());
                config.setMp(configModel.getMp());
                config.setWT(configModel.getWT());
            }
            String msg = "NativeManager platformString：" + platformString + ",Type:" + config.getTemplateDrawType() + ",isTemplateDrawSwitch:" + config.isTemplateDrawSwitch();
            LogUtil.log(msg);

            // Each known platform id builds its adapter with the same listener, config list,
            // count, start time and delay. "jd" and "gdt" share the GdtAdAdapter branch, and an
            // unknown id fails the listener with 8305 and reports it.
            switch (platformString) {
                case "my":
                    mIObjectAdBaseAdapter = new MyAdAdapter(context, spaceId, configModel.getBrt(), nativeListenerList.get(spaceId), "_natives",
                            config, null, configModel.getData(), null, null, null,
                            null, NativeManager.this, null, count, fetchAdOnly, mCurrentTime, mFetchDelay);
                    break;
                case "jd":
                case "gdt":
                    mIObjectAdBaseAdapter = new GdtAdAdapter(context, spaceId, configModel.getBrt(), nativeListenerList.get(spaceId), "_natives",
                            config, null, configModel.getData(), null, null, null,
                            null, NativeManager.this, mLayout, count, fetchAdOnly, mCurrentTime, mFetchDelay);
                    break;
                case "toutiao":
                    mIObjectAdBaseAdapter = new SplashFeedAdapter(context, spaceId, configModel.getBrt(), nativeListenerList.get(spaceId), "_natives",
                            config,
                            null, configModel.getData(), null, null, null,
                            null, NativeManager.this, mLayout, count, fetchAdOnly, mCurrentTime, mFetchDelay);
                    break;
                case "kuaishou":
                    mIObjectAdBaseAdapter = new KuaishouAdapter(context, spaceId, configModel.getBrt(), nativeListenerList.get(spaceId), "_natives",
                            config,
                            null, configModel.getData(), null, null, null,
                            null, NativeManager.this, null, count, fetchAdOnly, mCurrentTime, mFetchDelay);
                    break;
                case "telrono":
                    mIObjectAdBaseAdapter = new TelronoAdapter(context, spaceId, configModel.getBrt(), nativeListenerList.get(spaceId), "_natives",
                            config, null, configModel.getData(), null, null, null,
                            null, NativeManager.this, null, count, fetchAdOnly, mCurrentTime, mFetchDelay);
                    break;
                case "ms":
                    mIObjectAdBaseAdapter = new ZhangyuAdapter(context, spaceId, configModel.getBrt(), nativeListenerList.get(spaceId), "_natives",
                            config,
                            null, configModel.getData(), null, null, null,
                            null, NativeManager.this, null, count, fetchAdOnly, mCurrentTime, mFetchDelay);
                    break;
                case "beizi":
                    // Only this branch writes the platform id to AdConfig2.appName and passes
                    // mCateTemplateType, which setBzCateTemplateType sets.
                    AdConfig2.appName = platformString;
                    mIObjectAdBaseAdapter = new SplashInterstitialNativeAdapter(context, spaceId, configModel.getBrt(), nativeListenerList.get(spaceId), "_natives",
                            config,
                            null, configModel.getData(), null, null, null,
                            null, NativeManager.this, null, count, fetchAdOnly, mCurrentTime, mFetchDelay, mCateTemplateType);
                    break;
                case "jingdong":
                    mIObjectAdBaseAdapter = new JingdongAdapter(context, spaceId, configModel.getBrt(), nativeListenerList.get(spaceId), "_natives",
                            config,
                            null, configModel.getData(), null, null, null,
                            null, NativeManager.this, null, count, fetchAdOnly, mCurrentTime, mFetchDelay);
                    break;
                default:
                    nativeListenerList.get(spaceId).onAdFailed("8305");
                    AdEventReporter.report(context, config, 1, "8305");
                    LogUtil.log("NativeManager:8305=== platformName ==" + platformString);
                    break;
            }

            // The listener from setAdRequestListener is attached only when the adapter field holds
            // an AdBaseAdapter.
            if (mIObjectAdBaseAdapter != null && mIObjectAdBaseAdapter instanceof AdBaseAdapter) {
                ((AdBaseAdapter) mIObjectAdBaseAdapter).setRequestListener(adManagerRequestListener);
            }
        } else {
            // Concatenating with "" turns a null msg into the text "null".
            nativeListenerList.get(spaceId).onAdFailed("" + configModel.getMsg());
        }

    }


    /**
     * Passes the app id read from mSContext and the native tag to the base init, so mSContext has
     * to be set first.
     */
    public void init(AdConfig adConfig) {
        super.init(adConfig, AppIdUtil.getAppId(mSContext), "_natives");
    }

    public void setAdRequestListener(AdRequestListener listener) {
        // A null listener is ignored and the previously set one is kept.
        if (listener != null) {
            adManagerRequestListener = listener;
        }
    }

    /**
     * 贴片广告类型
     * @param cateTemplateType
     */
    public void setBzCateTemplateType(int cateTemplateType) {

        // Read only by the AdConfig2.appName branch in executeTask; the default is 1.
        mCateTemplateType = cateTemplateType;
    }
}
