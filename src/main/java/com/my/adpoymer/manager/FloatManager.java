/*
 * Requests floating-window ads. requestAd stores the context, initialises the base manager with
 * "_float", stamps the time and, after registering the listener, submits a ConfigRequestTask.
 * handle parses the config text, finds the platformId of the randomly chosen uid, copies the
 * response's rpr onto that entry and dispatches on the id. "zxr" and "jdzxr" go to
 * TencentAdAdapter and "kuaishouzxr" goes to KuaishouAdapter. Any other id, a non-zero code or an
 * unparseable response sets isNotRequestInsert and fails the space's listener on the UI thread.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.my.adpoymer.adapter.KuaishouAdapter;
import com.my.adpoymer.adapter.TencentAdAdapter;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.FloatWinListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.AppIdUtil;
import com.my.adpoymer.util.SpUtil;

public class FloatManager extends BaseAdManager {

    /**
     * Public volatile singleton used by the double-checked locking in getInstance.
     */
    public static volatile FloatManager manager;

    /**
     * Passed to every adapter as its fetchAdOnly argument; stays 0 here.
     */
    private int fetchAdOnly = 0;
    /**
     * Fetch delay in milliseconds for the adapters, 4000 unless changed elsewhere.
     */
    private int mFetchDelay = 4000;

    private Context mSContext;
    private long mCurrentTime;

    protected FloatManager(Context context) {
        super(context);
    }

    /**
     * The context from the first call builds the instance; later calls reuse it and ignore their
     * argument.
     */
    public static FloatManager getInstance(Context context) {
        if (manager == null) {
            synchronized (FloatManager.class) {
                if (manager == null) {
                    manager = new FloatManager(context);
                }
            }
        }
        return manager;

    }

    public void init(AdConfig config) {
        // Reads mSContext, so requestAd assigns it before calling this.
        super.init(config, AppIdUtil.getAppId(mSContext), "_float");
    }

    @Override
    protected void handle(final Context context, final String spaceId, String result, int localRequestId, String requestId) {
        // Stored before the result is validated, so every response updates it.
        SpUtil.put(context, "allot_plant_time", System.currentTimeMillis());
        // An empty result or one starting with "http" is dropped without notifying the listener.
        if (!TextUtils.isEmpty(result) && !result.startsWith("http")) {
            // The context must be an Activity for runOnUiThread; any other Context throws here.
            Activity activity = (Activity) context;
            final ConfigResponseModel model = parseJson(result,requestId);
            if (model != null) {
                if (model.getCode() == 0) {
                    final String platformType = getRandomPlatform(model);
                    // Stays empty when no entry matches the chosen uid, which ends in the "无相应平台"
                    // failure branch.
                    String platformId = "";
                    if (!"".equals(platformType)) {
                        // Only the matching entry gets the response's rpr; if several entries
                        // share the uid, the last one's platformId wins.
                        for (int i = 0; i < model.getData().size(); i++) {
                            if (platformType.equals(model.getData().get(i).getUid())) {
                                model.getData().get(i).setRpr(model.getRpr());
                                platformId = model.getData().get(i).getPlatformId();
                            }
                        }
                    }
                    ConfigResponseModel.Config platForm = getPlatFormBean(model, platformType);
                    // Unless keepsPlatformParams is true, the response-level tc and mp replace the
                    // platform's values.
                    if (!ActivityUtil.keepsPlatformParams(context)) {
                        platForm.setTc(model.getTc());
                        platForm.setMp(model.getMp());
                    }
                    // For example, platformId "jdzxr" builds a TencentAdAdapter, and "kuaishou"
                    // (without "zxr") falls through to the failure branch.
                    if (platformId.equals("zxr") ||  platformId.equals("jdzxr")) {
                        new TencentAdAdapter(
                                context, spaceId, model.getBrt(), floatWinListenerList.get(spaceId),
                                "_float", platForm, null, model.getData(), null,
                                null, null, null, null, null,
                                localRequestId, fetchAdOnly,
                                mCurrentTime, mFetchDelay
                        );
                    }
                    else if (platformId.equals("kuaishouzxr")) {
                        new KuaishouAdapter(
                                context, spaceId,
                                model.getBrt(), floatWinListenerList.get(spaceId), "_float",
                                platForm, null,
                                model.getData(),
                                null, null, null, null, null, null,
                                localRequestId, fetchAdOnly, mCurrentTime,
                                mFetchDelay
                        );
                    }
                    else {
                        // An unsupported platform id is reported as a failure rather than ignored.
                        isNotRequestInsert = true;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                floatWinListenerList.get(spaceId).onAdFailed("无相应平台");
                            }
                        });
                    }
                } else {
                    isNotRequestInsert = true;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Appending "" turns a null message into the text "null" instead of
                            // passing null.
                            floatWinListenerList.get(spaceId).onAdFailed(model.getMsg() + "");
                        }
                    });
                }
            } else {
                isNotRequestInsert = true;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        floatWinListenerList.get(spaceId).onAdFailed("加载失败");
                    }
                });
            }
        }
    }

    /**
     * 请求悬浮窗广告
     */
    public void requestAd(Context context, final String spaceId, final FloatWinListener floatWinListener) {
        try {
            // Context and init sit inside the try here, so failures in init are swallowed too.
            this.mSContext = context;
            init(new AdConfig(context));
            if (isContextTrue(mSContext)) {
                this.mCurrentTime = System.currentTimeMillis();
                if (setAdListener(spaceId, "_float", floatWinListener)) {
                    httpConnect.getInstance().execute(new ConfigRequestTask(context, this, spaceId, "_float", 1));
                }
            } else {
                // A non-Activity context fails the listener on the main thread; unlike the other
                // failure paths, this one leaves isNotRequestInsert unchanged.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        floatWinListener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions are printed only, and the listener gets no callback.
            e.printStackTrace();
        }
    }
}
