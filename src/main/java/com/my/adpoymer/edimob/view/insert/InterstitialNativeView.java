/*
 * Shows a native interstitial ad in a full-screen focusable PopupWindow and turns taps, shakes and
 * rotations into click reports. The constructor inflates the layout, fills the title and
 * description, and preloads a video when adtype is 2; show() must run next to size the container,
 * show the popup, load the image or start the video, and register motion sensors. A tap goes
 * through doneClick() and a sensor trigger goes through doneshakeAndniuyiniuClick(). Both
 * increment the SpUtil counter "mobfre"+adSpaceid, store the time under "dis"+adSpaceid, report
 * through nativeInfo.onClick and call listener.onAdClick. close() and the popup's dismiss listener
 * share dismissHandled so the close report and callback run at most once per shown popup.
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
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.adpoymer.R;
import com.my.adpoymer.edimob.interfaces.MyInsertListener;
import com.my.adpoymer.edimob.jzvd.MyJzvdStd;
import com.my.adpoymer.edimob.model.MobNativeInfo;
import com.my.adpoymer.edimob.model.PointReportEntry;
import com.my.adpoymer.edimob.model.edimob.AppObject;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.model.edimob.OptimizeObject;
import com.my.adpoymer.edimob.util.AdClickReporter;
import com.my.adpoymer.edimob.view.MobApi.AbstractSplashAd;
import com.my.adpoymer.edimob.view.OutFrameLayout;
import com.my.adpoymer.edimob.view.ViewStatusListener;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.weiget.AdCornerMarkView;
import com.my.adpoymer.weiget.AdCornerView;

/**
 * Is its own SensorEventListener, so the same instance is registered in initSensors() and
 * unregistered in close(), onDismiss(), the focus callback and the sensor handler; context,
 * adSpaceid, mOptimizeObject and the shake flags are fields inherited from AbstractSplashAd.
 */
public class InterstitialNativeView extends AbstractSplashAd implements SensorEventListener {

    private OutFrameLayout adContainer;
    private Activity activity;
    private PopupWindow popupWindow;
    private FrameLayout mediaContainer;

    private View contentView;

    private AdCornerView adCornerView;
    private AdCornerMarkView adxCornerMark;

    private ImageView picView;
    private TextView titleText;
    private TextView descText;
    private ImageView logoImage;
    private ImageView closeImage;
    private TextView logoText;
    private MyJzvdStd videoPlayer;
    private ImageView shakeImage;

    private MobNativeInfo nativeInfo;
    private BidObject bidObject;
    private String imgUrl = "";
    private MyInsertListener listener;

    /**
     * The touch listener writes these on ACTION_DOWN and ACTION_UP, and buildReportEntry() copies
     * them into the tap click report; sensor reports copy only the two times.
     */
    private float downX, upX, downY, upY;
    private float downRawX, upRawX, downRawY, upRawY;
    private long downTime, upTime;

    private AnimationDrawable shakeAnimation;
    private FrameLayout shakeFrame;
    private SensorManager sensorManager;
    private Vibrator vibrator;

    /**
     * Placed in every coordinate field of a sensor-triggered report, because no finger position
     * exists for a shake or rotation.
     */
    private float noValue = -999;
    /**
     * Set by the first sensor click that gets reported, so later sensor events cannot report a
     * second click; taps do not check it.
     */
    private boolean reported = false;
    /**
     * Set from the container's visibility callback; accelerometer events and
     * doneshakeAndniuyiniuClick() do nothing while it is false.
     */
    private boolean windowVisible = false;
    /**
     * Set before popupWindow.dismiss() in close() and onDismiss(), so the dismiss listener in
     * show() does not call close() again.
     */
    private boolean dismissHandled = false;

    // 牛一牛
    private float initGravX = Float.NaN;
    private float initGravY = Float.NaN;
    private float initGravZ = Float.NaN;

    /**
     * Running sums of rotation in radians, built from gyroscope rate times elapsed seconds; the
     * initGrav values above stay NaN until the first gyroscope event stores that event's raw
     * rates.
     */
    private float turnX = 0;
    private float turnY = 0;
    private float turnZ = 0;

    /**
     * lastSensorTime holds the previous gyroscope event timestamp in nanoseconds, and 0 means no
     * event yet; shakeStartTime is the wall-clock time of the first gyroscope event and gives the
     * reported turn duration.
     */
    private long lastSensorTime = 0;
    private long shakeStartTime = 0;

    private TextView appNameText;
    private TextView appVersionText;
    private TextView icpText;
    private TextView ageText;
    private TextView developerText;
    private TextView permissionButton;
    private TextView privacyButton;
    private TextView funcDescButton;

    private LinearLayout popupLayout;
    private TextView popupTitleText;
    private WebView popupWebView;
    private TextView permissionDescText;

    private Button closeButton;
    private LinearLayout appInfoLayout;


    /**
     * context is cast to Activity, so any other Context fails here with a ClassCastException;
     * bidObject must be non-null because its ad space id is read before initViews() inflates the
     * layout.
     */
    public InterstitialNativeView(Context context, MobNativeInfo nativeInfo, BidObject bidObject, OptimizeObject mOptimizeObject, MyInsertListener listener) {
        this.context = context;
        this.listener = listener;
        this.nativeInfo = nativeInfo;
        this.mOptimizeObject = mOptimizeObject;
        this.bidObject = bidObject;

        this.activity = (Activity) context;
        this.adSpaceid = bidObject.getMobAdSpcaeId();
        initViews();
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(
                R.layout.mob_insert_recommend, null);
        adCornerView = contentView.findViewById(R.id.ad_corner_view);
        if (adCornerView != null) {
            adCornerView.setTypeView(context, "_insert");
            adxCornerMark = (AdCornerMarkView) adCornerView.findViewById(R.id.adx_corner_content);
        }

        picView = (ImageView) contentView.findViewById(R.id.my_img_pic);
        titleText = (TextView) contentView.findViewById(R.id.my_txt_title);
        descText = (TextView) contentView.findViewById(R.id.my_txt_des);
        logoImage = (ImageView) contentView.findViewById(R.id.my_img_logo);

        mediaContainer = contentView.findViewById(R.id.media_my_splash);
        adContainer = (OutFrameLayout) contentView.findViewById(R.id.myapi_native_ad_container);
        closeImage = (ImageView) contentView.findViewById(R.id.my_txt_close);
        logoText = (TextView) contentView.findViewById(R.id.mob_txt_logo);
        shakeImage = (ImageView) contentView.findViewById(R.id.mob_img_shake);
        shakeFrame = (FrameLayout) contentView.findViewById(R.id.frame_shake);
        appNameText = (TextView) contentView.findViewById(R.id.my_app_name);
        appVersionText = (TextView) contentView.findViewById(R.id.my_app_version);
        icpText = (TextView) contentView.findViewById(R.id.my_app_icp);
        ageText = (TextView) contentView.findViewById(R.id.my_app_age);
        developerText = (TextView) contentView.findViewById(R.id.my_app_version_develop);
        permissionButton = (TextView) contentView.findViewById(R.id.my_app_version_quanxian);
        privacyButton = (TextView) contentView.findViewById(R.id.my_app_version_yinsixieyi);
        funcDescButton = (TextView) contentView.findViewById(R.id.my_app_version_gongnengjieshao);
        popupTitleText = (TextView) contentView.findViewById(R.id.my_txt_tanchuang_title);
        popupLayout = (LinearLayout) contentView.findViewById(R.id.my_linear_tanchuang);
        closeButton = (Button) contentView.findViewById(R.id.my_btn_close);
        popupWebView = (WebView) contentView.findViewById(R.id.my_tanchuang_web);
        permissionDescText = (TextView) contentView.findViewById(R.id.my_quanxian_shuoming);
        appInfoLayout = (LinearLayout) contentView.findViewById(R.id.my_linder_appinfo);

        // Returning false from shouldOverrideUrlLoading keeps link navigation inside this WebView,
        // which shows the privacy, permission and function pages.
        popupWebView.getSettings().setJavaScriptEnabled(true);
        popupWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });

        if (nativeInfo != null) {
            titleText.setText(nativeInfo.getTitle());
            descText.setText(nativeInfo.getDescription());
            imgUrl = nativeInfo.getImgUrl();
            // Only adtype 2 creates videoPlayer and starts preloading; showVideo() and loadImage()
            // later use this instance to start playback.
            if (nativeInfo.getAdtype() == 2) {
                videoPlayer = new MyJzvdStd(context, bidObject);
                videoPlayer.setUp(bidObject.getAdmObject().getVideoObject().getVurl(), "");
                videoPlayer.startPreloading();
            }
        }

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneClick();
            }
        });

        // Returns false so the event still reaches the view's own handling and the click listener
        // fires; the up position and time are recorded before doneClick() reads them.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downRawX = event.getRawX();
                        downY = event.getY();
                        downRawY = event.getRawY();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        upRawX = event.getRawX();
                        upY = event.getY();
                        upRawY = event.getRawY();
                        upTime = System.currentTimeMillis();
                        break;
                }
                return false;
            }
        });

        // Losing window focus unregisters the sensors, and nothing in this class registers them
        // again when focus comes back.
        adContainer.setViewStatusListener(new ViewStatusListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                try {
                    if (!hasFocus) {
                        if (sensorManager != null) {
                            sensorManager.unregisterListener(InterstitialNativeView.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onWindowVisibilityChanged(int visibility) {
                windowVisible = visibility == View.VISIBLE;
            }
        });
    }

    /**
     * Each tap on the content view counts as a click, with no guard against repeats, so every tap
     * increments the counter and reports again; an exception at any step is caught and skips the
     * steps after it.
     */
    private void doneClick() {
        try {
            SpUtil.putInt(context, "mobfre" + adSpaceid, SpUtil.getInt(context, "mobfre" + adSpaceid) + 1);
            SpUtil.put(context, "dis" + adSpaceid, Long.valueOf(System.currentTimeMillis()));
            // The close image gets its handler here if initSensors() did not already set one, so a
            // click is what makes close() reachable in that case.
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });
            PointReportEntry param = buildReportEntry();
            nativeInfo.onClick(context, contentView, param);
            if (adxCornerMark != null && bidObject != null) {
                adxCornerMark.reportAdxCornerClick(context, bidObject.getAdxListInfo(), param);
            }
            listener.onAdClick("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Width and height are the content view's current size, so they are 0 if it has not been laid
     * out yet.
     */
    private PointReportEntry buildReportEntry() {
        final PointReportEntry pointReportEntry = new PointReportEntry();
        pointReportEntry.setDownx(downX);
        pointReportEntry.setDowny(downY);
        pointReportEntry.setUpx(upX);
        pointReportEntry.setUpy(upY);
        pointReportEntry.setDownPx(downRawX);
        pointReportEntry.setDownPy(downRawY);
        pointReportEntry.setUpPx(upRawX);
        pointReportEntry.setUpPy(upRawY);
        pointReportEntry.setPw(contentView.getWidth());
        pointReportEntry.setPh(contentView.getHeight());
        pointReportEntry.setUpTime(upTime);
        pointReportEntry.setDownTime(downTime);

        return pointReportEntry;
    }

    /**
     * 插屏关闭
     */
    private void close() {
        try {
            // Set first so that popupWindow.dismiss() below does not re-enter close() through the
            // listener set in show(); after reporting the close and notifying the listener, this
            // also stops sensors and releases the video player.
            dismissHandled = true;
            AdClickReporter.reportClose(bidObject, context);
            listener.onAdDismiss("");
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
            if (videoPlayer != null) {
                videoPlayer.mediaInterface.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs only for adtype 1; the display report and listener.onAdDisplay are sent only after the
     * image arrives, and a load error ends the ad through onAdFailed instead.
     */
    private void loadImage(String url) {
        int[] screen = ActivityUtil.getScreenSize(context);
        ImageLoader.getInstance().load(url, new ImageLoader.LoadListener() {

            @Override
            public void onError(Exception e) {
                //广告位无图,加载失败,结束该广告
                listener.onAdFailed("8502");
            }

            @Override
            public void onLoaded(Drawable drawable) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picView.getLayoutParams();
                // Height is half of screen[0] minus 40dp; for a screen[0] of 1080 and a dp2px
                // result of 120 this gives (int)(0.5 * 960) = 480, and the same params are then
                // shared with mediaContainer.
                params.height = (int) (0.5 * (screen[0] - AdClickReporter.dp2px(context, 40.0F)));
                picView.setLayoutParams(params);
                mediaContainer.setLayoutParams(params);
                picView.setImageDrawable(drawable);
                nativeInfo.onDisplay(context, contentView);
                // When a video object and a preloaded player both exist, the player is added over
                // the image at the same size and playback starts.
                if (bidObject.getAdmObject().getVideoObject() != null && videoPlayer != null) {
                    mediaContainer.setVisibility(View.VISIBLE);
                    mediaContainer.addView(videoPlayer);
                    videoPlayer.startVideoAfterPreloading();
                }
                listener.onAdDisplay("");
                if (adxCornerMark != null && bidObject != null) {
                    adxCornerMark.setAdxFramAdvertisement(context, bidObject.getAdxListInfo());
                    adxCornerMark.reportAdxDisplay(context, nativeInfo, bidObject.getAdxListInfo(), contentView);
                }
            }
        });
    }

    /**
     * Uses the same height rule as loadImage() but hides the picture and reports display right
     * away; it depends on videoPlayer having been created in initViews(), which happens only for
     * adtype 2.
     */
    private void showVideo() {
        int[] screen = ActivityUtil.getScreenSize(context);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picView.getLayoutParams();
        params.height = (int) (0.5 * (screen[0] - AdClickReporter.dp2px(context, 40.0F)));
        mediaContainer.setLayoutParams(params);
        mediaContainer.setVisibility(View.VISIBLE);
        mediaContainer.addView(videoPlayer);
        videoPlayer.startVideoAfterPreloading();
        picView.setVisibility(View.GONE);
        nativeInfo.onDisplay(context, contentView);
        listener.onAdDisplay("");
    }

    /**
     * BaseFre() runs before the shake_support and niu_support flags are read; a flag equal to 1
     * registers the accelerometer or the gyroscope, and either one shows the animated shake hint.
     */
    private void initSensors() {
        BaseFre();
        if (shake_support == 1 || niu_support == 1) {
            shakeFrame.setVisibility(View.VISIBLE);
            shakeImage.setImageResource(R.drawable.mob_anim_shake);
            shakeAnimation = (AnimationDrawable) shakeImage.getDrawable();
            shakeAnimation.start();
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (shake_support == 1) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (niu_support == 1) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        // When btnTh is true the close image works from the start; otherwise it gets a handler
        // only after a click.
        if (btnTh) {
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });
        }
    }

    /**
     * The container is sized from the screen before the popup is shown; if the activity is
     * finishing or destroyed, the popup is not shown but the steps below still run.
     */
    public void show() {
        try {
            int[] screen = ActivityUtil.getScreenSize(context);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
            // For a screen of 1080 by 2340, the container becomes (int)(1080*0.8) = 864 wide and
            // (int)(2340*0.8) = 1872 high.
            layoutParams.width = (int) (screen[0] * 0.8);
            layoutParams.height = (int) (screen[1] * 0.8);
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Catches dismissals that do not go through close(), such as back presses on this
            // focusable popup, and routes them to close() once.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!dismissHandled) {
                        close();
                    }
                }
            });
            if (activity.getWindow() != null && !activity.isFinishing() && !activity.isDestroyed()) {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
            imgUrl = nativeInfo.getImgUrl();
            // adtype 1 loads the image; every other value takes the video path.
            if (nativeInfo.getAdtype() == 1) {
                loadImage(imgUrl);
            } else {
                showVideo();
            }
            setMobAdLogo(bidObject.getAdmObject(), logoText, logoImage);
            initSensors();
            // Interact value 1 shows the app information block, and its three buttons reuse one
            // popup panel with a title, a WebView and a text view.
            if (bidObject != null && bidObject.getInteract() == 1) {
                final AppObject appObject = bidObject.getAdmObject().getAppObject();
                appInfoLayout.setVisibility(View.VISIBLE);
                appNameText.setText(appObject.getAppname());
                appVersionText.setText(appObject.getAppv());
                developerText.setText(appObject.getDeveloper());
                if (ageText != null && icpText != null) {
                    if (contentView.findViewById(R.id.my_age_icp_content) != null) {
                        contentView.findViewById(R.id.my_age_icp_content).setVisibility(View.VISIBLE);
                    }
                    icpText.setText(appObject.getIcp());
                    ageText.setText(appObject.getAge());
                }
                privacyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupTitleText.setText("隐私协议");
                        popupLayout.setVisibility(View.VISIBLE);
                        popupWebView.setVisibility(View.VISIBLE);
                        permissionDescText.setVisibility(View.GONE);
                        popupWebView.loadUrl(appObject.getPrivacy());
                    }
                });
                permissionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupTitleText.setText("权限列表");
                        popupLayout.setVisibility(View.VISIBLE);
                        // A non-empty permission URL is loaded in the WebView; when it is null or
                        // empty, the permission text is shown instead.
                        if (appObject.getPermissionUrl() != null && !appObject.getPermissionUrl().equals("")) {
                            popupWebView.setVisibility(View.VISIBLE);
                            permissionDescText.setVisibility(View.GONE);
                            popupWebView.loadUrl(appObject.getPermissionUrl());
                        } else {
                            popupWebView.setVisibility(View.GONE);
                            permissionDescText.setVisibility(View.VISIBLE);
                            permissionDescText.setText(appObject.getPermission());
                        }
                    }
                });
                funcDescButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupLayout.setVisibility(View.VISIBLE);
                        popupWebView.setVisibility(View.VISIBLE);
                        permissionDescText.setVisibility(View.GONE);
                        popupTitleText.setText("功能介绍");
                        popupWebView.loadUrl(appObject.getAppdesc());
                    }
                });
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupLayout.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the click report for both sensor triggers: sld is the trigger code passed by the
     * caller, 2 from the accelerometer and 5 from the gyroscope, with acceleration or turn values
     * filled and the rest zero.
     */
    private void doneshakeAndniuyiniuClick(int sld, float xmaxacc, float ymaxacc, float zmaxacc,
                                           float turnx, float turny, float turnz ,long turntime) {
        try {
            // Both guards must hold: the reported flag stops a second sensor click, and a hidden
            // window reports nothing, even though the caller has already unregistered sensors and
            // vibrated.
            if (!reported && windowVisible) {
                reported = true;
                SpUtil.putInt(context, "mobfre" + adSpaceid, SpUtil.getInt(context, "mobfre" + adSpaceid) + 1);
                SpUtil.put(context, "dis" + adSpaceid, Long.valueOf(System.currentTimeMillis()));
                PointReportEntry reportEntry = new PointReportEntry();
                reportEntry.setDownx(noValue);
                reportEntry.setDowny(noValue);
                reportEntry.setUpx(noValue);
                reportEntry.setUpy(noValue);
                reportEntry.setDownPx(noValue);
                reportEntry.setDownPy(noValue);
                reportEntry.setUpPx(noValue);
                reportEntry.setUpPy(noValue);
                reportEntry.setPw(contentView.getWidth());
                reportEntry.setPh(contentView.getHeight());
                reportEntry.setUpTime(upTime);
                reportEntry.setDownTime(downTime);

                // Accelerations are stored as absolute hundredths, so -12.345 becomes (int)1234.5
                // = 1234; turn values are cast to int, which truncates toward zero, so -1.7
                // becomes -1.
                reportEntry.setXmaxacc((int) (Math.abs(xmaxacc) * 100));
                reportEntry.setYmaxacc((int) (Math.abs(ymaxacc) * 100));
                reportEntry.setZmaxacc((int) (Math.abs(zmaxacc) * 100));
                reportEntry.setSld(sld);
                reportEntry.setTurnx((int)turnx);
                reportEntry.setTurny((int)turny);
                reportEntry.setTurnz((int)turnz);
                reportEntry.setTurntime(turntime);
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        close();
                    }
                });
                nativeInfo.onClick(context, contentView, reportEntry);
                listener.onAdClick("");
                if (adxCornerMark != null && bidObject != null) {
                    adxCornerMark.reportAdxCornerClick(context, bidObject.getAdxListInfo(), reportEntry);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the ad without calling reportClose, listener.onAdDismiss or the video release that
     * close() performs; setting dismissHandled first keeps the dismiss listener from calling
     * close().
     */
    public void onDismiss() {
        try {
            dismissHandled = true;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Handles accelerometer shakes and gyroscope turns; any exception, including a bad
     * niuyiniu_distance string, is caught and printed.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        try {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER && windowVisible) {// 加速度传感器，且窗口可见
                float[] values = sensorEvent.values;
                // The listener is unregistered before the report, so a single shake produces at
                // most one click.
                if (Math.abs(values[0]) > shake_num || Math.abs(values[1]) > shake_num || Math.abs(values[2]) > shake_num) {// 加速度任一轴数值超过shake_num时，触发点击
                    sensorManager.unregisterListener(this);//关闭传感器
                    vibrator.vibrate(shakevibrate);//震动
                    doneshakeAndniuyiniuClick(2, values[0],values[1], values[2], 0 , 0, 0 ,0);
                }
            } else if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                // Checking only initGravZ is enough, because all three initial values are set
                // together on the first gyroscope event.
                if (Float.isNaN(initGravZ)) {//Float.isNaN：判断当前变量是否非数值（NAN）
                    shakeStartTime = System.currentTimeMillis();
                    float[] values = sensorEvent.values;
                    initGravX = values[0];//首次回调时，记录陀螺仪三轴的初始值
                    initGravY = values[1];
                    initGravZ = values[2];
                }

                if (lastSensorTime != 0) {
                    // Event timestamps are in nanoseconds, so two events 20,000,000 ns apart give
                    // 0.02 s; a rate of 1.5 rad/s on an axis then adds 0.03 rad to that axis's
                    // sum.
                    float timeFactor = (sensorEvent.timestamp - lastSensorTime) / 1000000000.0f;
                    //根据角速度的值 和 时间，计算出 转动角度的 值
                    float deltaZ = sensorEvent.values[2] * timeFactor;
                    float deltaX = sensorEvent.values[0] * timeFactor;
                    float deltaY = sensorEvent.values[1] * timeFactor;

                    turnZ += deltaZ;//累加相应的转动角度
                    turnX += deltaX;
                    turnY += deltaY;
                    // Only a positive sum above the threshold on some axis triggers, so turning
                    // the other way lowers the sum; the threshold string is parsed again for each
                    // comparison.
                    if (turnX > Double.parseDouble(niuyiniu_distance) || turnY > Double.parseDouble(niuyiniu_distance) || turnZ > Double.parseDouble(niuyiniu_distance)) {// 判断转动角度的值在控制的范围
                        if (!reported) {
                            sensorManager.unregisterListener(this);
                            vibrator.vibrate(shakevibrate);
                            // Reports each turn as the initial rate minus the summed angle,
                            // truncated to int in the report, and the duration in milliseconds
                            // since the first gyroscope event.
                            doneshakeAndniuyiniuClick(5, 0 ,0 ,0, initGravX - turnX,initGravY - turnY,initGravZ - turnZ, (System.currentTimeMillis() - shakeStartTime));
                        }
                    }
                }
                lastSensorTime = sensorEvent.timestamp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
