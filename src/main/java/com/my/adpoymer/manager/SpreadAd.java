package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.my.adpoymer.adapter.AdBaseAdapter;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.json.JsonParser2;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.AppIdUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.view.AdEventReporter;

import java.util.UUID;

/**
 * Splash ad of one space. Creating it starts the load: the config request for the space races
 * a cached config that is tried after the config wait (the first one with code 0 wins); the
 * config's top entry by priority picks the platform adapter, which loads the network's ad
 * into the container. With fetchAdOnly 1 the host shows the ad itself with
 * {@link #showSplash} once onRenderSuccess arrives; with 0 it shows at once.
 * <p>
 * The host hears one end of the splash: the first failure or close. When no ad is ready
 * (onRenderSuccess) within fetchDelay ms, the load fails with "8304" and a late ad is dropped.
 */
public class SpreadAd extends BaseAdManager {

    /** The adapter whose ad is loaded; set by the adapter. */
    public AdBaseAdapter adapter = null;

    private final Context mContext;
    private final String mSpaceId;
    private final FrameLayout mContainer;
    private final int mFetchDelay;
    private final int fetchAdOnly;
    private final long mCurrentTime;
    private int mConfigWait = 5000;
    private boolean hasexcute = false;
    private final int messageWhat = 6864;
    private final int timeoutWhat = 6865;
    private boolean rendered = false;
    private boolean timedOut = false;
    private boolean ended = false;

    private final Handler shandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == messageWhat) {
                String configNetValue = SpUtil.getString(mContext, mSpaceId + "_open");
                if (!"".equals(configNetValue) && !hasexcute) {
                    // 配置请求超时后，使用缓存的配置
                    String requestId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
                    ConfigResponseModel model = parseJson(configNetValue, requestId);
                    if (model != null) {
                        executeTask(model, mContext, mSpaceId, 2);
                    }
                }
            } else if (msg.what == timeoutWhat && !rendered) {
                timedOut = true;
                guard.onAdFailed("8304");
            }
        }
    };

    private SpreadListener host;

    /** What the adapters call: passes each event on to the host, ending the splash once. */
    private final SpreadListener guard = new SpreadListener() {
        @Override
        public void onAdReceived(String s) {
            if (!timedOut && !ended) {
                host.onAdReceived(s);
            }
        }

        @Override
        public void onRenderSuccess() {
            if (!timedOut && !ended && !rendered) {
                rendered = true;
                shandler.removeMessages(timeoutWhat);
                host.onRenderSuccess();
            }
        }

        @Override
        public void onAdDisplay(String s) {
            if (!timedOut && !ended) {
                host.onAdDisplay(s);
            }
        }

        @Override
        public void onADTick(long l) {
            if (!ended) {
                host.onADTick(l);
            }
        }

        @Override
        public void onAdClick() {
            if (!ended) {
                host.onAdClick();
            }
        }

        @Override
        public void onAdFailed(String s) {
            if (!ended) {
                ended = true;
                shandler.removeMessages(timeoutWhat);
                host.onAdFailed(s);
            }
        }

        @Override
        public void onAdClose(String s) {
            if (!ended) {
                ended = true;
                host.onAdClose(s);
            }
        }

        @Override
        public void isSupportSplashClickEye(boolean isSupport) {
            host.isSupportSplashClickEye(isSupport);
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            host.onSplashClickEyeAnimationFinish();
        }
    };

    public SpreadAd(Activity activity, String spaceId, FrameLayout container, SpreadListener listener, int fetchDelay, int fetchAdOnly) {
        super(activity);
        this.mContext = activity;
        this.mSpaceId = spaceId;
        this.mContainer = container;
        this.mFetchDelay = fetchDelay;
        this.fetchAdOnly = fetchAdOnly;
        this.mCurrentTime = System.currentTimeMillis();
        this.host = listener;
        shandler.sendEmptyMessageDelayed(timeoutWhat, fetchDelay);
        requestAd(guard);
    }

    private void requestAd(final SpreadListener listener) {
        try {
            if (!ActivityUtil.isCanPrivacyAd(mContext)) {
                Log.d("MySDK", "isCanPrivacyAd false");
                listener.onAdFailed("-201");
                return;
            }
            if (TextUtils.isEmpty(mSpaceId)) {
                AdEventReporter.report(mContext, new ConfigResponseModel.Config(), 1, "8318");
                listener.onAdFailed("8318");
                return;
            }
            init(new AdConfig(mContext), AppIdUtil.getAppId(mContext), "_open");
            if (setAdListener(mSpaceId, "_open", listener)) {
                mConfigWait = SpUtil.getInt(mContext, "config_request_timeout_cache" + mSpaceId, 5000);
                if (mConfigWait == 0) {
                    mConfigWait = 5000;
                }
                String key = mSpaceId + "_open";
                if (("5.7.15" + key).equals(SpUtil.getString(mContext, "SDKV" + key))) {
                    shandler.sendEmptyMessageDelayed(messageWhat, mConfigWait);
                }
                httpConnect.getExecutor().execute(new ConfigRequestTask(mContext, this, mSpaceId, "_open", 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the loaded splash in container. */
    public void showSplash(FrameLayout container) {
        if (adapter != null) {
            adapter.showAd(container);
        }
    }

    @Override
    protected void handle(Context context, String spaceId, String result, int requestType, String requestId) {
        if (hasexcute || TextUtils.isEmpty(result) || result.startsWith("http")) {
            return;
        }
        ConfigResponseModel model = parseJson(result, requestId);
        if (model != null) {
            SpUtil.save(context, "config_request_timeout_cache" + spaceId, model.getConfigtimeout());
            executeTask(model, context, spaceId, 1);
            shandler.removeMessages(messageWhat);
        } else {
            spreadListenerList.get(spaceId).onAdFailed("加载失败");
        }
    }

    /**
     * Applies a config from the network (source 1) or the cache (source 2): keeps its side
     * settings and builds the adapter of the top entry's platform.
     */
    private void executeTask(ConfigResponseModel model, Context context, String spaceId, int source) {
        SpreadListener listener = spreadListenerList.get(spaceId);
        SpUtil.save(context, spaceId + "_openocv", model.getOcv());
        if (model.getOpEntry() != null) {
            SpUtil.put(context, spaceId + "op_config", JsonParser2.toJson(model.getOpEntry()));
        }
        SpUtil.put(context, "allot_plant_time", System.currentTimeMillis());
        if (source == 2) {
            SpUtil.save(context, "use_cache_config" + spaceId, 1);
        }
        if (model.getCode() != 0) {
            listener.onAdFailed(model.getMsg() + "");
            return;
        }
        hasexcute = true;
        String uid = getRandomPlatform(model);
        ConfigResponseModel.Config platForm = "".equals(uid) ? null : getPlatFormBean(model, uid);
        if (platForm == null) {
            listener.onAdFailed("8305");
            return;
        }
        for (ConfigResponseModel.Config c : model.getData()) {
            c.setRpr(model.getRpr());
            if (!ActivityUtil.keepsPlatformParams(context)) {
                c.setTc(model.getTc());
                c.setMp(model.getMp());
                c.setWT(model.getWT());
            }
        }
        int fetchDelay = model.getTo() == 1 && model.getAllt() > 0 ? model.getAllt() : mFetchDelay;
        LogUtil.log("Spread: 类型：" + platForm.getPlatformId());
        mIObjectAdBaseAdapter = AdBaseAdapter.create(context, spaceId, model.getBrt(), listener, "_open", platForm,
                mContainer, model.getData(), null, null, null, this, null, null,
                1, fetchAdOnly, mCurrentTime, fetchDelay);
        if (mIObjectAdBaseAdapter == null) {
            listener.onAdFailed("8305");
            AdEventReporter.report(context, platForm, 1, "8305");
        } else {
            ((AdBaseAdapter) mIObjectAdBaseAdapter).setRequestListener(adManagerRequestListener);
        }
    }
}
