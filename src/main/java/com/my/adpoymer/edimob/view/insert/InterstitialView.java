/*
 * Builds a full-screen popup interstitial ad from a MobNativeInfo and a BidObject. It shows an
 * image or a video creative, can let the user trigger the ad by shaking or twisting the phone, and
 * can show an app-info panel. The constructor inflates the layout and wires listeners through
 * initViews; show() then opens the PopupWindow, loads the creative, sets the logo, starts sensor
 * listening and fills the app panel. A tap goes through doneClick and a sensor trigger goes
 * through doneshakeAndniuyiniuClick; both bump per-space counters in SpUtil and report a
 * PointReportEntry. close() and onDismiss() tear the popup down, and dismissHandled keeps the
 * popup's own dismiss callback from running close() a second time.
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
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.weiget.AdCornerMarkView;
import com.my.adpoymer.weiget.AdCornerView;

public class InterstitialView extends AbstractSplashAd implements SensorEventListener {

    private View adView;
    private Activity activity;
    private PopupWindow popupWindow;
    private ImageView picView;
    private TextView titleView;
    private TextView descView;
    private ImageView logoView;
    private TextView logoTextView;
    private ImageView closeView;
    private ImageView shakeImageView;
    private FrameLayout shakeLayout;
    private OutFrameLayout adContainer;
    private String imgUrl = "";
    private long downTime;
    private long upTime;
    private MyInsertListener insertListener;
    /**
     * The touch listener fills these on down and up: x and y relative to the view, and Px and Py
     * in raw screen coordinates. doneClick later copies them into the click report.
     */
    private float downx, upx, downy, upy, downPx, upPx, downPy, upPy;
    /**
     * Marks coordinates as absent. A sensor-triggered click writes -999 into every touch
     * coordinate of its report.
     */
    private float unsetValue = -999;
    private MobNativeInfo nativeInfo;
    private BidObject bidObject;
    private AnimationDrawable shakeAnimation;
    private SensorManager sensorManager;
    private Vibrator vibrator;
    /**
     * Set by the first sensor-triggered click so that shake or twist reports only once. Tap clicks
     * do not check it.
     */
    private boolean hasClicked = false;
    /**
     * Kept in step with the container's window visibility. Accelerometer handling and sensor
     * clicks both require it to be true.
     */
    private boolean windowVisible = false;
    /**
     * Set by close() and onDismiss() before they dismiss the popup, so the popup's dismiss
     * listener skips calling close() again.
     */
    private boolean dismissHandled = false;

    /**
     * NaN means that no gyroscope sample has been seen yet. The first gyroscope event stores its
     * raw rates here.
     */
    private float initRotationX = Float.NaN;
    private float initRotationY = Float.NaN;
    private float initRotationZ = Float.NaN;
    /**
     * Running sums of gyroscope rate × elapsed seconds on each axis, which gives the accumulated
     * rotation in radians.
     */
    private float rotationX = 0.0f;
    private float rotationY = 0.0f;
    private float rotationZ = 0.0f;
    /**
     * Timestamp in nanoseconds of the previous gyroscope event. Zero means there is none yet, so
     * the first event only seeds this value.
     */
    private long lastSensorTime = 0L;
    /**
     * Wall-clock milliseconds at the first gyroscope event. The twist report sends the time
     * elapsed since then.
     */
    private long rotateStartTime = 0L;


    private FrameLayout videoContainer;
    private MyJzvdStd videoView;


    private AdCornerView cornerView;

    private AdCornerMarkView adxCornerMarkView;
    private LinearLayout appInfoLayout;
    private TextView appNameView;
    private TextView appVersionView;
    private TextView appDeveloperView;
    private TextView appPermissionView;
    private TextView privacyView;
    private TextView functionDescView;
    private Button dialogCloseButton;
    private WebView dialogWebView;
    private TextView permissionTextView;
    private TextView dialogTitleView;
    private LinearLayout dialogLayout;


    /**
     * Sizes the video to 90% of the screen width at a 16:9 height. For example, a 1080 px width
     * gives 972 × 546, since 972 × 9 / 16 = 546.75 is truncated. It reuses picView's layout params
     * object.
     */
    private void showVideoAd() {
        int[] wh = ActivityUtil.getScreenSize(context);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) picView.getLayoutParams();
        params1.width = (int) ((wh[0]) * 0.9);
        params1.height = (int) ((wh[0]) * 0.9 * 9 / 16);
        videoContainer.setLayoutParams(params1);
        videoContainer.setVisibility(View.VISIBLE);
        // Clears the container first so that videoView is attached only once even if the container
        // already held it.
        videoContainer.removeAllViews();
        videoContainer.addView(videoView);
        videoView.startVideoAfterPreloading();

        picView.setVisibility(View.GONE);

        // The display is reported to nativeInfo before the listener hears onAdDisplay.
        nativeInfo.onDisplay(context, adView);

        insertListener.onAdDisplay("");

        // The ADX corner mark is filled and its display is reported only when the layout has the
        // mark and a bid exists.
        if (adxCornerMarkView != null && bidObject != null) {
            adxCornerMarkView.setAdxFramAdvertisement(context, bidObject.getAdxListInfo());
            adxCornerMarkView.reportAdxDisplay(context, nativeInfo, bidObject.getAdxListInfo(), adView);
        }
    }

    /**
     * Needs nativeInfo and bidObject to be assigned already; the constructor sets them before
     * calling this method.
     */
    private void initViews() {

        adView = LayoutInflater.from(context).inflate(R.layout.mob_insert_bluecircle, null);

        cornerView = adView.findViewById(R.id.ad_corner_view);
        // The corner view is optional in the layout. If it is missing, adxCornerMarkView stays
        // null, and every ADX report later checks for that null.
        if (cornerView != null) {
            cornerView.setTypeView(context, "_insert");
            adxCornerMarkView = (AdCornerMarkView) cornerView.findViewById(R.id.adx_corner_content);
        }

        picView = adView.findViewById(R.id.my_img_pic);
        titleView = adView.findViewById(R.id.my_txt_title);
        descView = adView.findViewById(R.id.my_txt_des);
        logoView = adView.findViewById(R.id.my_img_logo);

        videoContainer = adView.findViewById(R.id.media_my_splash);

        adContainer = adView.findViewById(R.id.myapi_native_ad_container);

        closeView = adView.findViewById(R.id.my_txt_close);
        logoTextView = adView.findViewById(R.id.mob_txt_logo);
        shakeImageView = adView.findViewById(R.id.mob_img_shake);
        shakeLayout = adView.findViewById(R.id.frame_shake);

        appNameView = adView.findViewById(R.id.my_app_name);
        appVersionView = adView.findViewById(R.id.my_app_version);
        appDeveloperView = adView.findViewById(R.id.my_app_version_develop);
        appPermissionView = adView.findViewById(R.id.my_app_version_quanxian);
        privacyView = adView.findViewById(R.id.my_app_version_yinsixieyi);
        functionDescView = adView.findViewById(R.id.my_app_version_gongnengjieshao);

        dialogTitleView = adView.findViewById(R.id.my_txt_tanchuang_title);


        dialogLayout = adView.findViewById(R.id.my_linear_tanchuang);
        dialogCloseButton = adView.findViewById(R.id.my_btn_close);
        dialogWebView = adView.findViewById(R.id.my_tanchuang_web);
        permissionTextView = adView.findViewById(R.id.my_quanxian_shuoming);
        appInfoLayout = adView.findViewById(R.id.my_linder_appinfo);

        // JavaScript is enabled for the privacy, permission and description pages that the
        // app-info panel loads.
        dialogWebView.getSettings().setJavaScriptEnabled(true);
        dialogWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets every link load inside this WebView instead of being handed
                // off elsewhere.
                return false;
            }
        });

        if (nativeInfo != null) {
            titleView.setText(nativeInfo.getTitle());
            descView.setText(nativeInfo.getDescription());

            imgUrl = nativeInfo.getImgUrl();

            // Only adtype 2 creates and preloads the player here, so that showVideoAd or loadImage
            // can later start it with startVideoAfterPreloading.
            if (nativeInfo.getAdtype() == 2) {
                videoView = new MyJzvdStd(context, bidObject);
                videoView.setUp(bidObject.getAdmObject().getVideoObject().getVurl(), "");
                videoView.startPreloading();
            }
        }


        // Any click on the whole ad view counts as an ad click.
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneClick();
            }
        });


        adView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records where and when the finger went down and up, so that doneClick can report
                // the gesture that produced the click.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downx = event.getX();
                        downPx = event.getRawX();
                        downy = event.getY();
                        downPy = event.getRawY();
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        upx = event.getX();
                        upPx = event.getRawX();
                        upy = event.getY();
                        upPy = event.getRawY();
                        upTime = System.currentTimeMillis();

                        break;

                }

                // Returning false leaves the event unconsumed, so the click listener still
                // receives it and fires doneClick.
                return false;
            }
        });

        adContainer.setViewStatusListener(new ViewStatusListener() {
            @Override
            public void onWindowFocusChanged(boolean hasWindowFocus) {
                try {
                    // Losing window focus stops all sensor listening. Regaining focus does not
                    // register the sensors again.
                    if (!hasWindowFocus) {
                        if (sensorManager != null) {
                            sensorManager.unregisterListener(InterstitialView.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onWindowVisibilityChanged(int visibility) {
                // Any visibility other than VISIBLE, such as GONE or INVISIBLE, disables shake
                // handling.
                if (visibility == View.VISIBLE) {
                    windowVisible = true;
                } else {
                    windowVisible = false;
                }
            }
        });
    }


    private void startShakeListening() {
        // BaseFre() runs before the inherited shake_support and niu_support flags are read.
        BaseFre();

        // The shake animation and the sensor services are set up only when at least one of the two
        // interaction modes is enabled.
        if (shake_support == 1 || niu_support == 1) {
            shakeLayout.setVisibility(View.VISIBLE);
            shakeImageView.setImageResource(R.drawable.mob_anim_shake);
            shakeAnimation = (AnimationDrawable) shakeImageView.getDrawable();
            shakeAnimation.start();

            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // The accelerometer drives shake and the gyroscope drives twist. Both can be
            // registered to this same listener at once.
            if (shake_support == 1) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }

            if (niu_support == 1) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL);
            }

        }

        // When btnTh is set, the close button works at once. Otherwise it is wired only after a
        // tap or sensor click, because both click paths set it there.
        if (btnTh) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
    }


    /**
     * 初始化加载图片
     */
    private void loadImage(String imgUrl) {
        // The loader's callbacks size the picture, attach any preloaded video, and report the
        // display; a failure is reported as error "8502".
        LogUtil.debug("---loadBitmap-->" + imgUrl);
        int wh[] = ActivityUtil.getScreenSize(context);
        ImageLoader.getInstance().load(imgUrl, new ImageLoader.LoadListener() {
            @Override
            public void onLoaded(Drawable drawable) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picView.getLayoutParams();
                // The height is half of the screen width minus dip2px(context, 40). For example,
                // on a 1080 px screen where that conversion gives 120, the height is 480.
                params.height = (int) ((wh[0] - AdClickReporter.dip2px(context, 40)) * 0.5);
                picView.setLayoutParams(params);
                videoContainer.setLayoutParams(params);
                picView.setImageDrawable(drawable);
                nativeInfo.onDisplay(context, adView);
                // The video is shown over the picture only when a player exists and the bid
                // carries a video object.
                if (videoView != null && bidObject.getAdmObject().getVideoObject() != null) {
                    videoContainer.setVisibility(View.VISIBLE);
                    videoContainer.addView(videoView);
                    videoView.startVideoAfterPreloading();
                }
                insertListener.onAdDisplay("");
            }

            @Override
            public void onError(Exception e) {
                insertListener.onAdFailed("8502");
            }
        });
    }

    public InterstitialView(Context context, MobNativeInfo nativeInfo, BidObject bidObject, OptimizeObject mOptimizeObject, MyInsertListener insertListener) {
        super();
        this.context = context;
        this.insertListener = insertListener;
        this.nativeInfo = nativeInfo;
        this.mOptimizeObject = mOptimizeObject;
        this.bidObject = bidObject;

        // The context must be an Activity, or this cast throws ClassCastException. bidObject must
        // be non-null because it is read on the next line.
        this.activity = (Activity) context;
        adSpaceid = bidObject.getMobAdSpcaeId();

        // Runs last so that the views can read every field assigned above.
        initViews();
    }

    private void close() {

        try {
            // Set before popupWindow.dismiss(), so the dismiss listener sees that teardown is
            // already handled and does not recurse into close().
            dismissHandled = true;
            AdClickReporter.reportClose(bidObject, context);
            // The close report and the dismissal callback happen before the popup is removed and
            // before the sensors and video are released.
            insertListener.onAdDismiss("");
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
            if(videoView!=null){
                videoView.reset();
                videoView.mediaInterface.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void doneClick() {
        try {
            // Counts clicks per ad space under "mobfre" plus adSpaceid and stores the click time
            // under "dis" plus adSpaceid. For example, for space "123", a stored count of 2
            // becomes 3.
            SpUtil.putInt(context, "mobfre" + adSpaceid, SpUtil.getInt(context, "mobfre" + adSpaceid) + 1);
            SpUtil.putLong(context, "dis" + adSpaceid, System.currentTimeMillis());

            PointReportEntry entry = new PointReportEntry();
            entry.setDownx(downx);
            entry.setDowny(downy);
            entry.setUpx(upx);
            entry.setUpy(upy);
            entry.setDownPx(downPx);
            entry.setDownPy(downPy);
            entry.setUpPx(upPx);
            entry.setUpPy(upPy);
            entry.setPw(adView.getWidth());
            entry.setPh(adView.getHeight());
            entry.setUpTime(upTime);
            entry.setDownTime(downTime);

            // After a click, the close button always dismisses the ad, whether or not btnTh wired
            // it earlier.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });

            // There is no hasClicked guard here, so every tap reports a new click.
            nativeInfo.onClick(context, adView, entry);
            insertListener.onAdClick("");

            if (adxCornerMarkView != null && bidObject != null) {
                adxCornerMarkView.reportAdxCornerClick(context, bidObject.getAdxListInfo(), entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * sld is the trigger code that onSensorChanged passes: 2 for a shake and 5 for a twist. The
     * turn values and turnTime are zero for a shake.
     */
    private void doneshakeAndniuyiniuClick(int sld, float xmaxacc, float ymaxacc, float zmaxacc, float turnx, float turny, float turnz, long turnTime) {
        try {
            // Both conditions must hold: a sensor click reports at most once, and only while the
            // ad window is visible.
            if (!hasClicked && windowVisible) {
                hasClicked = true;
                SpUtil.putInt(context, "mobfre" + adSpaceid, SpUtil.getInt(context, "mobfre" + adSpaceid) + 1);
                SpUtil.putLong(context, "dis" + adSpaceid, System.currentTimeMillis());

                PointReportEntry entry = new PointReportEntry();
                entry.setDownx(unsetValue);
                entry.setDowny(unsetValue);
                entry.setUpx(unsetValue);
                entry.setUpy(unsetValue);
                entry.setDownPx(unsetValue);
                entry.setDownPy(unsetValue);
                entry.setUpPx(unsetValue);
                entry.setUpPy(unsetValue);
                entry.setPw(adView.getWidth());
                entry.setPh(adView.getHeight());
                entry.setUpTime(upTime);
                entry.setDownTime(downTime);
                // Accelerations are reported as absolute values × 100, truncated. For example,
                // -15.37 becomes 1537.
                entry.setXmaxacc((int) (Math.abs(xmaxacc) * 100));
                entry.setYmaxacc((int) (Math.abs(ymaxacc) * 100));
                entry.setZmaxacc((int) (Math.abs(zmaxacc) * 100));
                entry.setSld(sld);

                // Turn values are truncated toward zero by the int cast, so 0.9 becomes 0.
                entry.setTurnx((int) turnx);
                entry.setTurny((int) turny);
                entry.setTurnz((int) turnz);
                entry.setTurntime(turnTime);

                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                    }
                });

                nativeInfo.onClick(context, adView, entry);
                insertListener.onAdClick("");

                if (adxCornerMarkView != null && bidObject != null) {
                    adxCornerMarkView.reportAdxCornerClick(context, bidObject.getAdxListInfo(), entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    /**
     * Tears the popup down from outside without reporting a close or notifying the listener. The
     * flag stops the popup's dismiss callback from turning this into a close().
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

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            if ((event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) && windowVisible) {
                float[] mAccelerometer = event.values;
                float x = mAccelerometer[0];
                float y = mAccelerometer[1];
                float z = mAccelerometer[2];
                // Any single axis beyond shake_num triggers the click. For example, with shake_num
                // 15, a reading of x = -16.2 triggers it. The readings include gravity, so a phone
                // lying still reads about 9.8 on one axis.
                if ((Math.abs(x) > shake_num) || (Math.abs(y) > shake_num) || (Math.abs(z) > shake_num)) {
                    // Unregistering before vibrating stops the following samples from triggering
                    // again while this one is handled.
                    sensorManager.unregisterListener(this);
                    vibrator.vibrate(shakevibrate);
                    doneshakeAndniuyiniuClick(2, x, y, z, 0, 0, 0, 0);
                }
            } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                // initRotationZ stays NaN until the first gyroscope event, so the starting rates
                // and start time are captured only once.
                if (Float.isNaN(initRotationZ)) {
                    rotateStartTime = System.currentTimeMillis();
                    float[] background_axisValue = event.values;
                    initRotationX = background_axisValue[0];
                    initRotationY = background_axisValue[1];
                    initRotationZ = background_axisValue[2];
                }
                // The first event has no earlier timestamp, so it adds nothing to the sums and
                // only falls through to set lastSensorTime.
                if (lastSensorTime != 0) {
                    // 与上一次采样之间的时间间隔（秒）
                    final float dT = (event.timestamp - lastSensorTime) / 1000000000.0f;
                    // Axis of the rotation sample, not normalized yet.
                    float axisX = event.values[0];
                    float axisY = event.values[1];
                    float axisZ = event.values[2];
                    // Rate × dT gives the angle turned during the interval. For example,
                    // timestamps 20,000,000 ns apart give dT = 0.02 s, and 2 rad/s × 0.02 = 0.04
                    // rad.
                    float gyroscopeZ = axisZ * dT;
                    float deltaRotationX = axisX * dT;
                    float deltaRotationY = axisY * dT;
                    //累计垂直方向的机器旋转角度Z值
                    this.rotationZ = rotationZ + gyroscopeZ;
                    //累计坐标
                    this.rotationX = rotationX + deltaRotationX;
                    this.rotationY = rotationY + deltaRotationY;
                    //累计角度大于阈值则判定为进入点击触发区域。
                    if ((rotationX > Double.parseDouble(niuyiniu_distance)
                            || rotationY > Double.parseDouble(niuyiniu_distance) || rotationZ > Double.parseDouble(niuyiniu_distance)) && !hasClicked) {
                        sensorManager.unregisterListener(this);
                        vibrator.vibrate(shakevibrate);
                        // Reports the first sample's raw values minus the accumulated angles, plus
                        // the milliseconds since the first gyroscope event.
                        doneshakeAndniuyiniuClick(5, 0, 0, 0, initRotationX - rotationX, initRotationY - rotationY, initRotationZ - rotationZ, System.currentTimeMillis() - rotateStartTime);
                    }
                }
                // Updated on every gyroscope event, including the first, so that each dT spans
                // exactly one interval.
                lastSensorTime = event.timestamp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        try {
            int wh[] = ActivityUtil.getScreenSize(context);
            // The container targets 90% of the screen width and 80% of the screen height. For
            // example, a 1080 × 2340 screen gives 972 × 1872.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
            params.width = (int) ((wh[0]) * 0.9);
            params.height = (int) ((wh[1]) * 0.8);

            // The popup fills the window and is focusable. If it is dismissed any other way than
            // through close() or onDismiss(), the listener below runs close().
            popupWindow = new PopupWindow(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!dismissHandled) {
                        close();
                    }
                }
            });
            // The popup is attached only to a live activity window. The loading steps below still
            // run if it is not attached.
            if (activity.getWindow() != null && !activity.isFinishing() && !activity.isDestroyed()) {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }

            imgUrl = nativeInfo.getImgUrl();

            // adtype 1 loads a picture. Every other adtype goes to showVideoAd, which relies on
            // the player that initViews created for adtype 2.
            if (nativeInfo.getAdtype() == 1) {
                loadImage(imgUrl);
            } else {
                showVideoAd();
            }

            setMobAdLogo(bidObject.getAdmObject(), logoTextView, logoView);
            startShakeListening();


            // When the bid's interact value is 1, the app-info panel is shown. Its three links
            // share one dialog area, and each switches between the WebView and the plain
            // permission text.
            if (bidObject != null && bidObject.getInteract() == 1) {

                final AppObject appObject = bidObject.getAdmObject().getAppObject();
                appInfoLayout.setVisibility(View.VISIBLE);
                appNameView.setText(appObject.getAppname());
                appVersionView.setText(appObject.getAppv());
                appDeveloperView.setText(appObject.getDeveloper());

                privacyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogTitleView.setText("隐私协议");
                        dialogLayout.setVisibility(View.VISIBLE);
                        dialogWebView.setVisibility(View.VISIBLE);
                        permissionTextView.setVisibility(View.GONE);
                        dialogWebView.loadUrl(appObject.getPrivacy());
                    }
                });

                appPermissionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogTitleView.setText("权限列表");
                        dialogLayout.setVisibility(View.VISIBLE);
                        // A null or empty permission URL falls back to showing the permission text
                        // from the bid.
                        if (appObject.getPermissionUrl() != null && !appObject.getPermissionUrl().equals("")) {
                            dialogWebView.setVisibility(View.VISIBLE);
                            permissionTextView.setVisibility(View.GONE);
                            dialogWebView.loadUrl(appObject.getPermissionUrl());
                        } else {
                            dialogWebView.setVisibility(View.GONE);
                            permissionTextView.setVisibility(View.VISIBLE);
                            permissionTextView.setText(appObject.getPermission());
                        }

                    }
                });


                functionDescView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogLayout.setVisibility(View.VISIBLE);
                        dialogWebView.setVisibility(View.VISIBLE);
                        permissionTextView.setVisibility(View.GONE);
                        dialogTitleView.setText("功能介绍");
                        dialogWebView.loadUrl(appObject.getAppdesc());
                    }
                });

                dialogCloseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Hides only the dialog area; the ad itself stays open.
                        dialogLayout.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
