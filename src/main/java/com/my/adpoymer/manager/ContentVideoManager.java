/*
 * Requests content-video ads. request stores the caller's context, initialises the base manager
 * with the "_videos" suffix and stamps the request time. Once the listener for the space id is
 * registered, it submits a ConfigRequestTask to the shared HTTP executor. handle then receives the
 * config text, parses it, resolves a platform Config and passes it to a KuaishouAdapter along with
 * the request time and fetch delay. Failures go to the listener registered for the space id and
 * are posted to the UI thread.
 */
package com.my.adpoymer.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.my.adpoymer.adapter.KuaishouAdapter;
import com.my.adpoymer.config.AdConfig;
import com.my.adpoymer.interfaces.ContentVideoListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.AppIdUtil;
import com.my.adpoymer.util.SpUtil;

public class ContentVideoManager extends BaseAdManager {

    /**
     * Single shared instance; volatile so the double-checked locking in getInstance sees a fully
     * built object.
     */
    private static volatile ContentVideoManager contentVideoManager;

    /**
     * Fetch delay in milliseconds handed to the adapter; 4000 by default and not changed in this
     * class.
     */
    private int mFetchDelay = 4000;
    /**
     * Context of the latest request; init reads it to resolve the app id, so it must be set before
     * init runs.
     */
    private Context mSContext;
    /**
     * Time of the latest request, passed to the adapter as its start time.
     */
    private long mCurrentTime;

    public ContentVideoManager(Context mContext) {
        super(mContext);
    }

    /**
     * Only the first call's context builds the instance; later calls return the same object and
     * ignore their argument.
     */
    public static ContentVideoManager getInstance(Context context) {
        if (contentVideoManager == null) {
            synchronized (ContentVideoManager.class) {
                if (contentVideoManager == null) {
                    contentVideoManager = new ContentVideoManager(context);
                }
            }
        }
        return contentVideoManager;
    }

    public void init(AdConfig config) {
        // Depends on mSContext already being assigned, as request does before calling this.
        super.init(config, AppIdUtil.getAppId(mSContext), "_videos");
    }

    @Override
    protected void handle(final Context context, final String spaceId, String result, int localRequestId, String requestId) {
        // The timestamp is written before the result is checked, so it is stored even for unusable
        // responses.
        SpUtil.put(context, "allot_plant_time", System.currentTimeMillis());
        // An empty result or one starting with "http" is dropped without calling the listener.
        if (!TextUtils.isEmpty(result) && !result.startsWith("http")) {
            // Precondition: the context must be an Activity, because runOnUiThread is used below;
            // any other Context throws here.
            Activity activity = (Activity) context;
            final ConfigResponseModel model = parseJson(result, requestId);
            if (model != null) {
                if (model.getCode() == 0) {
                    // An empty string means no platform was chosen; getPlatFormBean still runs
                    // with it.
                    final String platformType = getRandomPlatform(model);
                    if (!"".equals(platformType)) {
                        for (int i = 0; i < model.getData().size(); i++) {
                            if (platformType.equals(model.getData().get(i).getUid())) {
                                String platformId = model.getData().get(i).getPlatformId();
                            }
                        }
                    }
                    // Looks up the Config entry that matches the chosen uid.
                    ConfigResponseModel.Config platForm = getPlatFormBean(model, platformType);
                    // Unless keepsPlatformParams returns true, the response-level tc and mp
                    // overwrite the platform's own values.
                    if (!ActivityUtil.keepsPlatformParams(context)) {
                        platForm.setTc(model.getTc());
                        platForm.setMp(model.getMp());
                    }
                    // Always a KuaishouAdapter here, whatever platform was chosen; fetchAdOnly is
                    // passed as 0.
                    new KuaishouAdapter(context, spaceId, model.getBrt(), contentVideoListenerList.get(spaceId), "_videos", platForm, null, model.getData(), null, null, null, null, null, null, localRequestId, 0, mCurrentTime, mFetchDelay);
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-zero code reports the server message with a hint appended to
                            // check the key configuration.
                            contentVideoListenerList.get(spaceId).onAdFailed(model.getMsg() + ",请检查key是否配置正确");
                        }
                    });
                }

            } else {
                // An unparseable response sets the flag and reports a generic load failure.
                isNotRequestVideo = true;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentVideoListenerList.get(spaceId).onAdFailed("加载失败");
                    }
                });
            }
        }
    }

    /**
     * 请求内容视频广告
     */
    public void request(Context context, final String spaceId, final ContentVideoListener adListener) {
        // Stored first because init reads mSContext.
        mSContext = context;
        init(new AdConfig(context));
        try {
            if (isContextTrue(mSContext)) {
                // The time is stamped only after the context check passes.
                this.mCurrentTime = System.currentTimeMillis();
                // The network request is sent only when setAdListener accepts the listener.
                if (setAdListener(spaceId, "_videos", adListener)) {
                    httpConnect.getInstance().execute(new ConfigRequestTask(context, this, spaceId, "_videos", 1));
                }
            } else {
                // Posted through the main looper so the listener runs on the main thread even
                // without an Activity.
                isNotRequestVideo = true;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        adListener.onAdFailed("android.app.Application cannot be cast to android.app.Activity");
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions are only printed, and the listener is not told.
            e.printStackTrace();
        }
    }
}
