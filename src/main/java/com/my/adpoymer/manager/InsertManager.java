/*
 * Requests interstitial ads and can fall back to a cached config. requestAd resets per-request
 * state and registers the listener. If the stored version marker matches, it schedules a delayed
 * message on a main-thread handler, then always sends the network config request. The network
 * response (handle) and the delayed message (shandler) both lead to executeTask. A code-0 run sets
 * hasexcute, which makes the other path skip. executeTask saves values from the config, picks a
 * platform, builds the matching adapter into mIObjectAdBaseAdapter and attaches the request
 * listener. The show, eCPM, bid-notice and destroy methods delegate to the adapter field and act
 * as a no-op, return 0 or return false while it is null.
 */
package com.my.adpoymer.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.my.adpoymer.adapter.AdBaseAdapter;
import com.my.adpoymer.adapter.GdtAdAdapter;
import com.my.adpoymer.adapter.KuaishouAdapter;
import com.my.adpoymer.adapter.KuaishouZxrAdapter;
import com.my.adpoymer.adapter.MyAdAdapter;
import com.my.adpoymer.adapter.TelronoAdapter;
import com.my.adpoymer.adapter.TelronoZxrAdapter;
import com.my.adpoymer.adapter.SplashFeedAdapter;
import com.my.adpoymer.adapter.SplashInterstitialNativeAdapter;
import com.my.adpoymer.adapter.TencentAdAdapter;
import com.my.adpoymer.adapter.ToutiaoZxrAdapter;
import com.my.adpoymer.adapter.ZhangyuAdapter;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.AdRequestListener;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.AppIdUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.view.AdEventReporter;

import java.util.UUID;

public class InsertManager extends BaseAdManager {
    private static volatile InsertManager manager;

    /**
     * Adapter the public methods delegate to; each of them checks it for null first.
     */
    public AdBaseAdapter adapter = null;
    /**
     * Starts at 4000 ms; executeTask overwrites it from the config. requestAd does not reset it,
     * so the value carries over to later requests on the singleton.
     */
    private int mFetchDelay = 4000;
    private Context mSContext;
    private long mCurrentTime;
    /**
     * The handler reads this when the delayed message fires, so it reflects the most recent
     * requestAd call.
     */
    private String mSpaceId;
    /**
     * Request count passed on as the adapters' count and as the config task's request number.
     */
    private int mCount;
    /**
     * The what code that identifies the delayed cache-fallback message; handle removes it after a
     * network config is used.
     */
    private int messageWhat = 6863;
    /**
     * Milliseconds to wait for the network config before trying the cache; a stored 0 is replaced
     * by 5000.
     */
    private int mConfigWait = 5000;
    /**
     * Guard shared by both config paths; set by a code-0 executeTask and cleared at the start of
     * each requestAd.
     */
    private boolean hasexcute = false;
    private int fetchAdOnly = 0;

    /**
     * Runs on the main looper, so the cache fallback executes on the main thread.
     */
    Handler shandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == messageWhat) {
                // For space id "abc" this reads the cached config stored under "abc_insert".
                String key = mSpaceId + "_insert";
                String configNetValue = "";
                configNetValue = SpUtil.getString(mSContext, key);
                // Nothing happens if no config is cached or if one path has already executed.
                if (!"".equals(configNetValue)) {
                    if (!hasexcute) {
                        try {  // 配置请求超时后，使用缓存的配置
                            // A fresh request id is made for the cached run: a UUID with dashes
                            // removed and lower-cased, 32 characters.
                            String requestId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                            ConfigResponseModel model = parseJson(configNetValue, requestId);
                            if (model != null) {
                               // Source 2 marks the cache path, and executeTask records it under
                               // use_cache_config.
                               executeTask(model, mSContext, mSpaceId, mCount, 2, requestId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    /*
        *   请求插屏广告
        * */
    public InsertManager requestAd(Context context, String spaceId, InsertListener insertListener) {
        try {
            // Privacy gate first: the listener fails synchronously with "-201" and no state is
            // changed.
            if (!ActivityUtil.isCanPrivacyAd(context)) {
                Log.d("MySDK", "isCanPrivacyAd false");
                insertListener.onAdFailed("-201");
                return this;
            }
            // Only the empty string is caught here; a null space id carries on.
            if ("".equals(spaceId)) {
                AdEventReporter.report(context, new ConfigResponseModel.Config(), 1, "8318");
                insertListener.onAdFailed("8318");
                return this;
            }
            // The context is assigned before init because init reads mSContext.
            mSContext = context;
            AdConfig adConfig = new AdConfig(context);
            init(adConfig);
            mSpaceId = spaceId;
            mCount = 1;
            // Cleared so this request can run even if an earlier one already executed.
            hasexcute = false;
            mCurrentTime = System.currentTimeMillis();
            if (isContextTrue(mSContext)) {
                if (setAdListener(spaceId, "_insert", insertListener)) {
                    // Per-space timeout saved by handle from the last config; 5000 if nothing is
                    // stored.
                    mConfigWait = SpUtil.getInt(context, "config_request_timeout_cache" + mSpaceId, 5000);
                    if (mConfigWait == 0) {
                        mConfigWait = 5000;
                    }
                    String key = mSpaceId + "_insert";
                    // The cache is used only when the stored marker matches: for space "abc" the
                    // value under "SDKVabc_insert" must equal "5.7.15abc_insert".
                    if (("5.7.15" + key).equals(SpUtil.getString(mSContext, "SDKV" + key))) {
                        // Schedules the cache fallback to fire after mConfigWait unless handle
                        // removes it first.
                        shandler.sendEmptyMessageDelayed(messageWhat, mConfigWait);
                    } else {   // sdk版本不一致，不使用缓存配置
                        LogUtil.log("版本不一致1");
                    }
                    // The network request goes out whether or not a fallback was scheduled; the
                    // first code-0 config to reach executeTask wins.
                    httpConnect.getInstance().execute(new ConfigRequestTask(context, InsertManager.this, spaceId, "_insert", mCount));
                }
            } else {
                isNotRequestInsert = true;
                // Posted to the main thread so the failure is delivered there even without an
                // Activity.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        insertListener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions are printed only, and the listener receives no callback.
            e.printStackTrace();
        }
        return this;
    }

    /*
   *   请求插屏广告
   * */
    public InsertManager requestAd(Context context, String spaceId, InsertListener insertListener, int count) {
        // Same flow as the overload above, except mCount comes from the caller instead of being
        // fixed at 1; changes should be made to both.
        try {
            if (!ActivityUtil.isCanPrivacyAd(context)) {
                Log.d("MySDK", "isCanPrivacyAd false");
                insertListener.onAdFailed("-201");
                return this;
            }
            if ("".equals(spaceId)) {
                AdEventReporter.report(context, new ConfigResponseModel.Config(), 1, "8318");
                insertListener.onAdFailed("8318");
                return this;
            }
            mSContext = context;
            AdConfig adConfig = new AdConfig(context);
            init(adConfig);
            mSpaceId = spaceId;
            // The caller's count is sent with the config request and later passed to the adapter.
            mCount = count;
            hasexcute = false;
            mCurrentTime = System.currentTimeMillis();
            if (isContextTrue(mSContext)) {
                if (setAdListener(spaceId, "_insert", insertListener)) {
                    mConfigWait = SpUtil.getInt(context, "config_request_timeout_cache" + mSpaceId, 5000);
                    if (mConfigWait == 0) {
                        mConfigWait = 5000;
                    }
                    String key = mSpaceId + "_insert";
                    if (("5.7.15" + key).equals(SpUtil.getString(mSContext, "SDKV" + key))) {
                        shandler.sendEmptyMessageDelayed(messageWhat, mConfigWait);
                    } else {   // sdk版本不一致，不使用缓存配置
                        LogUtil.log("版本不一致1");
                    }
                    httpConnect.getInstance().execute(new ConfigRequestTask(context, InsertManager.this, spaceId, "_insert", mCount));
                }
            } else {
                isNotRequestInsert = true;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        insertListener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    /**
     * Private, so instances come only from getInstance.
     */
    private InsertManager(Context context) {
        super(context);
    }

    /**
     * Double-checked locking; the first context passed builds the shared instance.
     */
    public static InsertManager getInstance(Context context) {
        if (manager == null) {
            synchronized (InsertManager.class) {
                if (manager == null) {
                    manager = new InsertManager(context);
                }
            }
        }
        return manager;
    }

    public void destoryAd() {
        if (this.adapter != null) {
            this.adapter.destroyAd();
        }
    }

    public int getEcpm() {
        if (this.adapter != null) {
            // Negative eCPM values are clamped, so an adapter reporting -1 yields 0.
            return Math.max(this.adapter.getEcpm(), 0);
        } else {
            LogUtil.log("为空啊啊");
            return 0;
        }
    }

    public void init(AdConfig config) {
        super.init(config, AppIdUtil.getAppId(mSContext), "_insert");
    }

    /**
     * Readiness means only that the adapter field is non-null; no load state is checked.
     */
    public boolean isReady() {
        if (this.adapter != null) {
            LogUtil.log("adapter not null , is ");
            return true;
        } else {
            LogUtil.log("adpter is null");
            return false;
        }
    }

    public void setAdRequestListener(AdRequestListener requestListener) {
        // A null listener is ignored and the previous one is kept; executeTask attaches this
        // listener to new adapters.
        if (requestListener != null) {
            this.adManagerRequestListener = requestListener;
        }
    }

    public void setWinNotice(int price) {
        if (this.adapter != null) {
            // Passes the winning price straight to the adapter.
            this.adapter.reportCurrentPrice(price);
        }
    }

    public void setlossNotice(int loseReason, int winBidPrice, int secondPrice) {
        if (this.adapter != null) {
            // Passes the loss reason, winning bid and second price to the adapter unchanged.
            this.adapter.reportBidResult(loseReason, winBidPrice, secondPrice);
        }
    }

    private void executeTask(ConfigResponseModel model, Context context, String spaceId, int count, int source, String requestId) {
        try {
            // Persists settings from the config before dispatch; any exception here is swallowed
            // so dispatch still runs.
            SpUtil.save(mSContext, mSpaceId + "_insertocv", model.getOcv());
            // The config's allt is used only when to is 1 and allt is positive: to=1 and allt=3000
            // set the delay to 3000, while allt=0 keeps the old value.
            if (model.getTo() == 1 && model.getAllt() > 0) {
                mFetchDelay = model.getAllt();
            }
            if (model.getOpEntry()!=null){
                // The op entry is stored as JSON under the space id followed by "op_config".
                SpUtil.put(mSContext,mSpaceId+"op_config", JsonParser2.toJson(model.getOpEntry()));
            }
            // The low four bits of com become four flags: com=5 (binary 0101) stores comdev true,
            // comrec false, comsle true and complay false.
            long powerF = model.getCom();
            SpUtil.save(mSContext, "comdev", ((powerF >> 0) & 1) == 1);
            SpUtil.save(mSContext, "comrec", ((powerF >> 1) & 1) == 1);
            SpUtil.save(mSContext, "comsle", ((powerF >> 2) & 1) == 1);
            SpUtil.save(mSContext, "complay", ((powerF >> 3) & 1) == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // May stay null; the failure branches check it before calling.
        InsertListener mAdListener2 = null;
        if (insertListenerList.get(spaceId) != null) {
            mAdListener2 = insertListenerList.get(spaceId);
        }
        SpUtil.put(context, "allot_plant_time", System.currentTimeMillis());
        // Only the cache path writes this marker; the network path leaves it unchanged.
        if (source == 2){
            SpUtil.save(context,"use_cache_config"+spaceId,1);
        }

        if (model.getCode() == 0) {
            // Set before dispatch so a pending fallback message or a late network response skips
            // this request.
            hasexcute = true;
            String platform = "";
            String platformType = getRandomPlatform(model);
            if (!"".equals(platformType)) {
                for (int i = 0; i < model.getData().size(); i++) {
                    // Unlike the float manager, every entry receives the response's rpr; platform
                    // takes the id of the entry whose uid matches.
                    model.getData().get(i).setRpr(model.getRpr());
                    if (platformType.equals(model.getData().get(i).getUid())) {
                        platform = model.getData().get(i).getPlatformId();
                    }
                }
            }
            ConfigResponseModel.Config platForm = getPlatFormBean(model, platformType);
            // Besides tc and mp, the insert path also copies WT onto the platform config.
            if (!ActivityUtil.keepsPlatformParams(context)) {
                platForm.setTc(model.getTc());
                platForm.setMp(model.getMp());
                platForm.setWT(model.getWT());
            }
            LogUtil.log("Insert: 类型：" + platform);
            // Dispatch on the platform id; pairs such as "gdt"/"jd" and "my"/"myzxr" share one
            // adapter type.
            if (platform.equals("gdt")|| platform.equals("jd")) {
                mIObjectAdBaseAdapter = new GdtAdAdapter(
                        context, spaceId, model.getBrt(),insertListenerList.get(spaceId),
                        "_insert", platForm, null,
                        model.getData(),
                        InsertManager.this, null, null, null,
                        null, null, count,
                        fetchAdOnly, mCurrentTime,mFetchDelay
                );
            }else if (platform.equals("zxr")||platform.equals("jdzxr")){
                mIObjectAdBaseAdapter = new TencentAdAdapter(
                        context, spaceId, model.getBrt(), insertListenerList.get(spaceId),
                        "_insert", platForm, null, model.getData(), InsertManager.this,
                        null, null,null,
                        null, null, count ,fetchAdOnly, mCurrentTime,mFetchDelay
                );
            } else if (platform.equals("kuaishou")) {
                mIObjectAdBaseAdapter = new KuaishouAdapter(
                        context, spaceId, model.getBrt(), insertListenerList.get(spaceId),
                        "_insert", platForm, null, model.getData(), InsertManager.this,
                        null, null, null,
                        null, null, count,
                        fetchAdOnly, mCurrentTime,mFetchDelay
                );
            } else if (platform.equals("kuaishouzxr")) {
                mIObjectAdBaseAdapter = new KuaishouZxrAdapter(
                        context, spaceId, model.getBrt(), insertListenerList.get(spaceId),
                        "_insert", platForm, null, model.getData(), InsertManager.this,
                        null, null, null,
                        null, null, count,
                        fetchAdOnly, mCurrentTime,mFetchDelay
                );
            } else if (platform.equals("toutiao")) {
                mIObjectAdBaseAdapter = new SplashFeedAdapter(context, spaceId, model.getBrt(), insertListenerList.get(spaceId), "_insert",
                        platForm, null,
                        model.getData(), InsertManager.this,
                        null, null,
                        null, null, null, count,
                        fetchAdOnly, mCurrentTime, mFetchDelay);
            } else if (platform.equals("my") || platform.equals("myzxr")) {
                mIObjectAdBaseAdapter = new MyAdAdapter(
                        context, spaceId, model.getBrt(), insertListenerList.get(spaceId),
                        "_insert", platForm, null, model.getData(), InsertManager.this,
                        null, null, null,
                        null, null, count,
                        fetchAdOnly, mCurrentTime,mFetchDelay
                );
            } else if (platform.equals("beizi")) {
                mIObjectAdBaseAdapter = new SplashInterstitialNativeAdapter(context, spaceId, model.getBrt(), insertListenerList.get(spaceId), "_insert", platForm, null
                        , model.getData(), InsertManager.this, null, null, null, null, null, count, fetchAdOnly, mCurrentTime, mFetchDelay, 1);
            } else if(platform.equals("telrono")) {
                mIObjectAdBaseAdapter = new TelronoAdapter(
                        context, spaceId, model.getBrt(), insertListenerList.get(spaceId),
                        "_insert", platForm, null, model.getData(),
                        InsertManager.this, null, null, null,
                        null, null, count,
                        fetchAdOnly, mCurrentTime,mFetchDelay
                );
            } else if(platform.equals("qumengzxr")){
                mIObjectAdBaseAdapter = new TelronoZxrAdapter(
                        context, spaceId, model.getBrt(),insertListenerList.get(spaceId),
                        "_insert", platForm, null, model.getData(),
                        InsertManager.this, null, null, null,
                        null, null, count,
                        fetchAdOnly, mCurrentTime,mFetchDelay
                );
            } else if (platform.equals("toutiaozxr")) {
                mIObjectAdBaseAdapter = new ToutiaoZxrAdapter(
                        context, spaceId, model.getBrt(),insertListenerList.get(spaceId),
                        "_insert", platForm, null, model.getData(),
                        InsertManager.this, null, null, null,
                        null, null, count,
                        fetchAdOnly, mCurrentTime,mFetchDelay
                );
            }else if(platform.equals("ms")){
                mIObjectAdBaseAdapter = new ZhangyuAdapter(
                        context, spaceId, model.getBrt(), insertListenerList.get(spaceId),
                        "_insert", platForm, null, model.getData(),
                        InsertManager.this, null, null,
                        null, null, null, count,
                        fetchAdOnly, mCurrentTime,mFetchDelay
                );
            } else {
                // An unknown or empty platform id fails with "8305", both to the listener and
                // through the event reporter.
                isNotRequestInsert = true;
                if (mAdListener2 != null) {
                    mAdListener2.onAdFailed("8305");
                }
                AdEventReporter.report(context, platForm, 1, "8305");
            }
            // 给适配器设置请求回调
            if (this.mIObjectAdBaseAdapter != null && mIObjectAdBaseAdapter instanceof AdBaseAdapter) {
                ((AdBaseAdapter) mIObjectAdBaseAdapter).setRequestListener(adManagerRequestListener);
            }
        } else {
            // A non-zero code fails with the server message and leaves hasexcute false, so the
            // cache fallback can still run.
            isNotRequestInsert = true;
            if (mAdListener2 != null) {
                mAdListener2.onAdFailed(model.getMsg() + "");
            }
        }
    }

    @Override
    protected void handle(Context context, String spaceId, String result, int localRequestId, String requestIds) {
        // Unlike the float and video managers, an empty or "http" result here fails the listener
        // with a load error.
        if (!TextUtils.isEmpty(result) && !result.startsWith("http")) {
            // The cache fallback already ran, so this network result is dropped.
            if (hasexcute) {
                return;
            }
            ConfigResponseModel model = parseJson(result,requestIds);
            if (model != null) {
                // Saves the server's timeout so the next requestAd for this space waits that long
                // before using the cache.
                SpUtil.save(context, "config_request_timeout_cache" + spaceId, model.getConfigtimeout());
                executeTask(model, context, spaceId, localRequestId, 1, requestIds);
                // Cancels the pending fallback only after executeTask returns.
                shandler.removeMessages(messageWhat);
            } else {
                insertListenerList.get(spaceId).onAdFailed("加载失败");
            }
        } else {
            insertListenerList.get(spaceId).onAdFailed("加载失败");
        }
    }

    /**
     * 显示广告
     */
    public void showAd() {
        if (this.adapter != null) {
            // The flag is set before the interstitial is shown, and only when an adapter exists.
            isNotRequestInsert = true;
            this.adapter.showInterstitial();
        }

    }

}
