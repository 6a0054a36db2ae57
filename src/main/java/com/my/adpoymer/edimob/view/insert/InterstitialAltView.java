/*
 * Shows a bid's interstitial ad as a full-screen PopupWindow over an Activity, with an image or a
 * video, optional app details and optional shake or twist gestures that count as a click. The
 * constructor stores the ad data and calls initViews, which inflates the layout, wires touch and
 * click handlers and preloads video for type 2 ads. show() then opens the popup, loads the image
 * or starts the video, sets up the close icon and the sensors, and fills the app-info panel.
 * Clicks from a tap or a sensor gesture pass through doneClick or doneshakeAndniuyiniuClick, which
 * update per-slot counters in SpUtil and report to the MobNativeInfo, the listener and the corner
 * mark. close() and onDismiss() both set dismissHandled, so the popup's own dismiss callback does
 * not run the close path a second time.
 */
package com.my.adpoymer.edimob.view.insert;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.my.adpoymer.R;
import com.my.adpoymer.edimob.interfaces.MyInsertListener;
import com.my.adpoymer.edimob.jzvd.MyJzvdStd;
import com.my.adpoymer.edimob.model.MobNativeInfo;
import com.my.adpoymer.edimob.model.PointReportEntry;
import com.my.adpoymer.edimob.model.edimob.AppObject;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.model.edimob.OptimizeObject;
import com.my.adpoymer.edimob.view.MobApi.AbstractSplashAd;
import com.my.adpoymer.edimob.view.OutFrameLayout;
import com.my.adpoymer.edimob.view.ViewStatusListener;
import com.my.adpoymer.edimob.util.AdClickReporter;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.weiget.AdCornerMarkView;
import com.my.adpoymer.weiget.AdCornerView;

/**
 * Settings such as btnTh, shake_support, niu_support, shake_num, shakevibrate, niuyiniu_distance,
 * adSpaceid and context come from AbstractSplashAd and are filled by BaseFre() or the constructor.
 * This class also serves as the SensorEventListener for both motion sensors.
 */
public class InterstitialAltView extends AbstractSplashAd implements SensorEventListener {
    private TextView dialogTitleView;
    private LinearLayout dialogLayout;
    private Button dialogCloseButton;
    private WebView dialogWebView;
    private TextView dialogDescView;
    private LinearLayout appInfoLayout;
    private TextView appNameView;
    private TextView appVersionView;
    private TextView appDeveloperView;
    private TextView appPermissionView;
    private TextView appPrivacyView;
    private TextView appFunctionView;
    private ImageView imageView;
    //摇一摇
    private FrameLayout shakeFrame;
    private ImageView shakeImage;
    private AnimationDrawable shakeAnimation;
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private FrameLayout mediaContainer;
    private View rootView;
    private MyJzvdStd videoPlayer;
    private AdCornerView cornerView;
    private AdCornerMarkView cornerMarkView;
    private MobNativeInfo nativeInfo;
    private BidObject bidObject;
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private float downRawX;
    private float downRawY;
    private float upRawX;
    private float upRawY;
    private long upTime;
    private long downTime;
    private PopupWindow popupWindow;
    private Activity activity;
    private String imageUrl = "";
    private MyInsertListener listener;
    private TextView titleView;
    private TextView descView;
    private TextView openButton;
    private ImageView logoImageView;
    private TextView logoTextView;
    private ImageView closeImageView;
    private OutFrameLayout adContainer;
    /**
     * Placeholder written into every touch coordinate of a report when the click comes from a
     * sensor gesture, since no touch took place.
     */
    private float noValue = -999;
    /**
     * Set on the first sensor-gesture click that passes the visibility check, so a shake or twist
     * is reported at most once per instance.
     */
    private boolean hasReported = false;
    /**
     * Kept up to date by the container's window-visibility callback; gesture clicks are ignored
     * while it is false.
     */
    private boolean isVisible = false;
    /**
     * Set before the popup is dismissed in code, so the popup's OnDismissListener knows the close
     * path has already run.
     */
    private boolean dismissHandled = false;
    /**
     * NaN means no gyroscope reading yet; the first reading stores its values here and starts the
     * twist timer.
     */
    private float lastX = Float.NaN;
    private float lastY = Float.NaN;
    private float lastZ = Float.NaN;
    /**
     * Rotation angles summed per axis from gyroscope rate times elapsed time since the twist
     * gesture began.
     */
    private float sumX = 0;
    private float sumY = 0;
    private float sumZ = 0;
    /**
     * Timestamp of the previous gyroscope event in nanoseconds; 0 means no earlier event, so
     * nothing is integrated yet.
     */
    private long lastTime = 0;
    /**
     * Wall-clock time of the first gyroscope reading, used to report how long the twist took.
     */
    private long turnStartTime = 0;

    /**
     * Builds the view tree once and wires its handlers; show() depends on every field looked up
     * here, and the video player is created here only for adtype 2.
     */
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.mob_insert_onepic, null);
        cornerView = (AdCornerView) rootView.findViewById(R.id.ad_corner_view);
        if (null != cornerView) {
            cornerView.setTypeView(context, "_insert");
            cornerMarkView = (AdCornerMarkView) cornerView.findViewById(R.id.adx_corner_content);
        }
        imageView = rootView.findViewById(R.id.my_img_pic);
        titleView = rootView.findViewById(R.id.my_txt_title);
        descView = rootView.findViewById(R.id.my_txt_des);
        logoImageView = rootView.findViewById(R.id.my_img_logo);
        mediaContainer = rootView.findViewById(R.id.media_my_splash);
        adContainer = rootView.findViewById(R.id.myapi_native_ad_container);
        closeImageView = rootView.findViewById(R.id.my_txt_close);
        logoTextView = rootView.findViewById(R.id.mob_txt_logo);
        openButton = rootView.findViewById(R.id.ly_btn_open);
        //摇一摇
        shakeImage = rootView.findViewById(R.id.mob_img_shake);
        shakeFrame = rootView.findViewById(R.id.frame_shake);

        //应用信息
        appNameView = rootView.findViewById(R.id.my_app_name);
        appVersionView = rootView.findViewById(R.id.my_app_version);
        appDeveloperView = rootView.findViewById(R.id.my_app_version_develop);
        appPermissionView = rootView.findViewById(R.id.my_app_version_quanxian);
        appPrivacyView = rootView.findViewById(R.id.my_app_version_yinsixieyi);
        appFunctionView = rootView.findViewById(R.id.my_app_version_gongnengjieshao);

        //权限弹框
        dialogTitleView = rootView.findViewById(R.id.my_txt_tanchuang_title);
        dialogLayout = rootView.findViewById(R.id.my_linear_tanchuang);
        dialogCloseButton = rootView.findViewById(R.id.my_btn_close);
        dialogWebView = rootView.findViewById(R.id.my_tanchuang_web);
        dialogDescView = rootView.findViewById(R.id.my_quanxian_shuoming);
        appInfoLayout = rootView.findViewById(R.id.my_linder_appinfo);
        // The app-info dialog loads privacy, permission and feature pages in this WebView with
        // JavaScript turned on.
        dialogWebView.getSettings().setJavaScriptEnabled(true);
        dialogWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load followed links itself, so navigation stays
                // inside the dialog.
                return false;
            }
        });

        if (null != nativeInfo) {
            titleView.setText(nativeInfo.getTitle());
            descView.setText(nativeInfo.getDescription());
            imageUrl = nativeInfo.getImgUrl();
            // Preloading starts now so that show() or the image callback can later attach the
            // player and start it without waiting.
            if (nativeInfo.getAdtype() == 2) {
                videoPlayer = new MyJzvdStd(context, bidObject);
                videoPlayer.setUp(bidObject.getAdmObject().getVideoObject().getVurl(), "");
                videoPlayer.startPreloading();
            }

        }
        // A tap anywhere on the root or on the open button counts as a normal click through
        // doneClick.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneClick();
            }
        });
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneClick();
            }
        });
        // The touch listeners only record down and up positions and times for buildReportEntry;
        // ACTION_UP arrives before the click callback, so the coordinates are set by the time
        // doneClick reads them.
        openButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下
                        downX = motionEvent.getX();
                        downRawX = motionEvent.getRawX();
                        downY = motionEvent.getY();
                        downRawY = motionEvent.getRawY();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 移动
                        break;
                    case MotionEvent.ACTION_UP:
                        // 抬起
                        upX = motionEvent.getX();
                        upRawX = motionEvent.getRawX();
                        upY = motionEvent.getY();
                        upRawY = motionEvent.getRawY();
                        upTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still fires the OnClickListener.
                return false;
            }
        });
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下
                        downX = motionEvent.getX();
                        downRawX = motionEvent.getRawX();
                        downY = motionEvent.getY();
                        downRawY = motionEvent.getRawY();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 移动
                        break;
                    case MotionEvent.ACTION_UP:
                        // 抬起
                        upX = motionEvent.getX();
                        upRawX = motionEvent.getRawX();
                        upY = motionEvent.getY();
                        upRawY = motionEvent.getRawY();
                        upTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                }
                return false;
            }
        });

        // Ties sensor listening and the isVisible flag to the container's window state.
        adContainer.setViewStatusListener(new ViewStatusListener() {
            @Override
            public void onWindowFocusChanged(boolean isFocus) {
                try {
                    // When the window loses focus the sensors are unregistered; nothing shown here
                    // registers them again.
                    if (!isFocus) {
                        if (null != sensorManager) {
                            sensorManager.unregisterListener(InterstitialAltView.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onWindowVisibilityChanged(int visibility) {
                // Any value other than VISIBLE, such as INVISIBLE or GONE, clears the flag and
                // blocks gesture clicks.
                if (visibility == View.VISIBLE) {
                    isVisible = true;
                } else {
                    isVisible = false;
                }
            }
        });

    }

    /**
     * bidObject must be non-null because its ad space id is read here and initViews may read its
     * video object.
     */
    public InterstitialAltView(Context context, MobNativeInfo mobNativeInfo, BidObject bidObject, OptimizeObject optimizeObject, MyInsertListener myInsertListener) {
        this.context = context;
        this.listener = myInsertListener;
        this.nativeInfo = mobNativeInfo;
        this.mOptimizeObject = optimizeObject;
        this.bidObject = bidObject;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        adSpaceid = bidObject.getMobAdSpcaeId();
        // initViews runs last because it reads nativeInfo and bidObject, which must already be
        // assigned.
        initViews();
    }

    /**
     * Loads the image asynchronously and reports display only after the drawable is set; on
     * failure only onAdFailed is called.
     */
    private void loadImage(String url) {
        ActivityUtil.getScreenSize(context);
        ImageLoader.getInstance().load(url, new ImageLoader.LoadListener() {
            @Override
            public void onError(Exception exception) {
                // The listener receives the fixed code "8502" for any image load error.
                listener.onAdFailed("8502");
            }

            @Override
            public void onLoaded(Drawable drawable) {
                imageView.setImageDrawable(drawable);
                // The display is reported only once the image is on screen, never in advance.
                nativeInfo.onDisplay(context, rootView);
                // If the bid carries a video and its player was built, it is played over the loaded image.
                if (bidObject.getAdmObject().getVideoObject() != null && videoPlayer != null) {
                    mediaContainer.setVisibility(View.VISIBLE);
                    mediaContainer.addView(videoPlayer);
                    videoPlayer.startVideoAfterPreloading();
                }
                listener.onAdDisplay("");
                // The corner mark shows the ADX information and reports its own display along with
                // the main one.
                if (null != cornerMarkView) {
                    if (null != bidObject && null != bidObject) {
                        cornerMarkView.setAdxFramAdvertisement(context, bidObject.getAdxListInfo());
                        cornerMarkView.reportAdxDisplay(context, nativeInfo, bidObject.getAdxListInfo(), rootView);
                    }
                }
            }
        });
    }

    /**
     * Video path used by show() when adtype is not 1; it attaches the player preloaded in
     * initViews, hides the image and reports display right away.
     */
    private void showVideo() {
        mediaContainer.setVisibility(View.VISIBLE);
        mediaContainer.addView(videoPlayer);
        videoPlayer.startVideoAfterPreloading();
        imageView.setVisibility(View.GONE);
        nativeInfo.onDisplay(context, rootView);
        listener.onAdDisplay("");
    }

    //摇一摇初始化
    private void initShake() {

        // BaseFre() fills the base-class settings read below (btnTh and the gesture flags and
        // thresholds), so it must run before they are checked.
        BaseFre();
        // The close icon only gets a handler here when btnTh is set; otherwise it becomes active
        // after the first click, when doneClick or the gesture path attaches close().
        if (btnTh) {
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }

        // Either gesture flag shows the shake hint animation; each flag then registers only its
        // own sensor, and both may be active together.
        if (shake_support == 1||niu_support ==1) {
            shakeFrame.setVisibility(View.VISIBLE);
            shakeImage.setImageResource(R.drawable.mob_anim_shake);
            shakeAnimation = (AnimationDrawable) shakeImage.getDrawable();
            shakeAnimation.start();
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            //注册监听器
            if (shake_support == 1) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (niu_support == 1) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * 关闭广告弹框
     */
    private void close() {
        try {
            // The flag is set first because popupWindow.dismiss() below calls the
            // OnDismissListener, which would otherwise call close() again and report the close
            // twice.
            dismissHandled = true;
            AdClickReporter.reportClose(bidObject, context);
            listener.onAdDismiss("");
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
            if (null != sensorManager) {
                sensorManager.unregisterListener(this);
            }
            if (videoPlayer != null) {
                // Releases the video media interface so playback stops after the ad closes.
                videoPlayer.mediaInterface.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs the last recorded touch, as local and screen coordinates with times, together with the
     * root view size into the click report.
     */
    private PointReportEntry buildReportEntry() {
        PointReportEntry entry = new PointReportEntry();
        entry.setDownx(downX);
        entry.setDowny(downY);
        entry.setUpx(upX);
        entry.setUpy(upY);
        entry.setDownPx(downRawX);
        entry.setDownPy(downRawY);
        entry.setUpPx(upRawX);
        entry.setUpPy(upRawY);
        entry.setPw(rootView.getWidth());
        entry.setPh(rootView.getHeight());
        entry.setUpTime(upTime);
        entry.setDownTime(downTime);
        return entry;
    }
    //正常点击
    private void doneClick() {
        try {
            // Increments the per-slot click counter and stores the time of the click; for example,
            // a stored "mobfre" count of 3 becomes 4.
            SpUtil.putInt(context, "mobfre" + adSpaceid, SpUtil.getInt(context, "mobfre" + adSpaceid) + 1);
            SpUtil.putLong(context, "dis" + adSpaceid, System.currentTimeMillis());
            // After any click the close icon is given a close() handler, even when btnTh left it
            // without one.
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            PointReportEntry entry = buildReportEntry();
            // Normal taps have no once-only guard, so each tap is reported to the native info, the
            // listener and the corner mark.
            nativeInfo.onClick(context, rootView, entry);
            listener.onAdClick("");
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            if (cornerMarkView != null) {
                if (null != bidObject && null != bidObject) {
                    cornerMarkView.reportAdxCornerClick(context, bidObject.getAdxListInfo(), entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //摇一摇点击
    //type 2 摇一摇，5 扭一扭
    private void doneshakeAndniuyiniuClick(int type, float ax, float ay, float az, float turnX, float turnY, float turnZ, long t) {
        try {
            // Reports only once, and only while the window is visible; an event arriving while
            // hidden leaves hasReported false.
            if (!hasReported && isVisible) {
                hasReported = true;
                SpUtil.putInt(context, "mobfre" + adSpaceid, SpUtil.getInt(context, "mobfre" + adSpaceid) + 1);
                SpUtil.putLong(context, "dis" + adSpaceid, System.currentTimeMillis());
                PointReportEntry entry = new PointReportEntry();
                // No touch exists for a gesture, so all eight coordinate fields carry -999 while
                // the view size and the last touch times are still sent.
                entry.setDownx(noValue);
                entry.setDowny(noValue);
                entry.setUpx(noValue);
                entry.setUpy(noValue);
                entry.setDownPx(noValue);
                entry.setDownPy(noValue);
                entry.setUpPx(noValue);
                entry.setUpPy(noValue);
                entry.setPw(rootView.getWidth());
                entry.setPh(rootView.getHeight());
                entry.setUpTime(upTime);
                entry.setDownTime(downTime);
                // Acceleration is sent as an absolute value times 100 and truncated; for example,
                // ax = -15.37 becomes 1537.
                entry.setXmaxacc((int) (Math.abs(ax) * 100));
                entry.setYmaxacc((int) (Math.abs(ay) * 100));
                entry.setZmaxacc((int) (Math.abs(az) * 100));
                entry.setSld(type);
                // Turn values are cast to int, which drops the fraction; for example, 2.9 becomes
                // 2.
                entry.setTurnx((int) turnX);
                entry.setTurny((int) turnY);
                entry.setTurnz((int) turnZ);
                entry.setTurntime(t);
                closeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                    }
                });
                nativeInfo.onClick(context, rootView, entry);
                listener.onAdClick("");
                if (cornerMarkView != null) {
                    if (null != bidObject && null != bidObject) {
                        cornerMarkView.reportAdxCornerClick(context, bidObject.getAdxListInfo(), entry);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accuracy changes do not affect either gesture.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            // A shake fires when the absolute acceleration on any single axis exceeds shake_num;
            // for example, with a threshold of 12, ay = -13.5 triggers, since 13.5 > 12.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && isVisible) {
                float ax = event.values[0];
                float ay = event.values[1];
                float az = event.values[2];
                if (Math.abs(ax) > shake_num || Math.abs(ay) > shake_num || Math.abs(az) > shake_num) {
                    // The listener is removed before reporting so that further events from the
                    // same shake cannot trigger again.
                    sensorManager.unregisterListener(this);
                    vibrator.vibrate(shakevibrate);
                    doneshakeAndniuyiniuClick(2, ax, ay, az, 0, 0, 0, 0);
                }
            } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                // The first gyroscope event, detected by lastZ still being NaN, records the
                // starting readings and the start time.
                if (Float.isNaN(lastZ)) {
                    turnStartTime = System.currentTimeMillis();
                    lastX = event.values[0];
                    lastY = event.values[1];
                    lastZ = event.values[2];
                }
                // The very first event only sets lastTime, because there is no earlier timestamp
                // to measure elapsed time from.
                if (lastTime != 0) {
                    // 纳秒转秒，累计旋转角度
                    float dT = (event.timestamp - lastTime) * 1.0f / 1000000000;
                    float anglez = event.values[2] * dT;
                    float anglex = event.values[0] * dT;
                    float angley = event.values[1] * dT;
                    sumZ += anglez;
                    sumX += anglex;
                    sumY += angley;
                    // The threshold string is parsed on every event, and any parse error is caught
                    // below. Only a sum above the threshold triggers, so turning in the negative
                    // direction lowers the sums and never fires.
                    if (sumX > Double.parseDouble(niuyiniu_distance) || sumY > Double.parseDouble(niuyiniu_distance) || sumZ > Double.parseDouble(niuyiniu_distance)){
                        if (!hasReported) {
                            sensorManager.unregisterListener(this);
                            vibrator.vibrate(shakevibrate);
                            // Sends type 5 with each axis's first reading minus its accumulated
                            // angle, plus the milliseconds since the first gyroscope event.
                            doneshakeAndniuyiniuClick(5, 0, 0, 0, lastX - sumX, lastY - sumY, lastZ - sumZ, System.currentTimeMillis() - turnStartTime);
                        }
                    }
                }
                // Stored after integrating so that the next event measures its time step from this
                // one.
                lastTime = event.timestamp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after construction; it sizes the container, opens the popup, starts the media, sets
     * up gestures and the close icon, and fills the optional app-info panel. Any exception is
     * caught and only printed.
     */
    public void show() {
        try {
            int[] size = ActivityUtil.getScreenSize(context);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
            // The ad container takes 80% of the screen on each side; for example, 1080x2340 gives
            // 864x1872.
            layoutParams.width = (int) (size[0] * 0.8);
            layoutParams.height = (int) (size[1] * 0.8);
            // Passing -1 for width and height makes the popup fill the window; true makes it
            // focusable so it can receive key events.
            popupWindow = new PopupWindow(rootView, -1, -1, true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // A dismissal not started by close() or onDismiss(), such as the back key,
                    // still runs close() to report and notify.
                    if (!dismissHandled) {
                        close();
                    }
                }
            });
            // The popup is shown only if the Activity has a window and is neither finishing nor
            // destroyed; the setup below runs in either case.
            if (null != activity.getWindow() && !activity.isFinishing() && !activity.isDestroyed()) {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }

            imageUrl = nativeInfo.getImgUrl();
            // Adtype 1 loads the image; any other type takes the video path.
            if (nativeInfo.getAdtype() == 1) {
                loadImage(imageUrl);
            } else {
                showVideo();
            }
            setMobAdLogo(bidObject.getAdmObject(), logoTextView, logoImageView);
            // Gesture setup comes after the media starts, so sensors are registered only once the
            // ad is being shown.
            initShake();
            if (null != bidObject) {
                // When interact is 1 the panel shows the app name, version and developer, and its
                // three links open the in-layout dialog.
                if (bidObject.getInteract() == 1) {
                    AppObject appObject = bidObject.getAdmObject().getAppObject();
                    appInfoLayout.setVisibility(View.VISIBLE);
                    appNameView.setText(appObject.getAppname());
                    appVersionView.setText(appObject.getAppv());
                    appDeveloperView.setText(appObject.getDeveloper());
                    appPrivacyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogTitleView.setText("隐私协议");
                            dialogLayout.setVisibility(View.VISIBLE);
                            dialogWebView.setVisibility(View.VISIBLE);
                            dialogDescView.setVisibility(View.GONE);
                            dialogWebView.loadUrl(appObject.getPrivacy());

                        }
                    });
                    appPermissionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogTitleView.setText("权限列表");
                            dialogLayout.setVisibility(View.VISIBLE);
                            // If the permission URL is null or empty, the dialog shows the plain
                            // permission text instead of a web page.
                            if (appObject.getPermissionUrl() != null && !appObject.getPermissionUrl().equals("")) {
                                dialogWebView.setVisibility(View.VISIBLE);
                                dialogDescView.setVisibility(View.GONE);
                                dialogWebView.loadUrl(appObject.getPermissionUrl());
                            } else {
                                dialogWebView.setVisibility(View.GONE);
                                dialogDescView.setVisibility(View.VISIBLE);
                                dialogDescView.setText(appObject.getPermission());
                            }

                        }
                    });

                    appFunctionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogLayout.setVisibility(View.VISIBLE);
                            dialogWebView.setVisibility(View.VISIBLE);
                            dialogDescView.setVisibility(View.GONE);
                            dialogTitleView.setText("功能介绍");
                            dialogWebView.loadUrl(appObject.getAppdesc());

                        }
                    });
                    // Hiding the dialog layout returns to the ad; the WebView keeps whatever page
                    // it last loaded.
                    dialogCloseButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogLayout.setVisibility(View.GONE);

                        }
                    });
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the ad from outside without reporting a close or calling onAdDismiss, unlike
     * close(); it only tears down the popup and the sensors.
     */
    public void onDismiss() {
        try {
            // Set before dismissing so the popup's dismiss listener does not run close() and
            // report a close.
            dismissHandled = true;
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
            if (null != sensorManager) {
                sensorManager.unregisterListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
