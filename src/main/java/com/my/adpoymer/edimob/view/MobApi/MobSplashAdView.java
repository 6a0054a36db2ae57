/*
 * Builds a splash ad view, shows it once its image loads, and turns taps, swipes, shakes and
 * twists into one reported click. The constructor inflates the layout, binds its views and
 * preloads video for ad type 2, but attaches nothing, so loadBitmap must be called next.
 * loadBitmap starts the auto-close timer, loads the image, and on success attaches the view,
 * reports the display and calls initAdRes to wire up interactions. Every click path passes through
 * doneClick or doneshakeAndniuyiniuClick and shares the clicked flag, so only the first gesture is
 * reported. close() runs from the skip view or the delayed handler message and unregisters the
 * sensors.
 */
package com.my.adpoymer.edimob.view.MobApi;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.adpoymer.R;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.edimob.interfaces.MySplashListener;
import com.my.adpoymer.edimob.jzvd.MyJzvdStd;
import com.my.adpoymer.edimob.model.MobNativeInfo;
import com.my.adpoymer.edimob.model.PointReportEntry;
import com.my.adpoymer.edimob.model.edimob.AppObject;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.model.edimob.OptimizeObject;
import com.my.adpoymer.edimob.util.AdClickReporter;
import com.my.adpoymer.edimob.view.AdViewFactory;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.util.refutil.RefUtil;
import com.my.adpoymer.weiget.AdCornerMarkView;
import com.my.adpoymer.weiget.AdCornerView;

/**
 * The view registers itself as the listener for both the accelerometer and the gyroscope, so
 * onSensorChanged tells the two apart by sensor type.
 */
public class MobSplashAdView extends AbstractSplashAd implements SensorEventListener {
    private MySplashListener splashListener;
    private ViewGroup adContainer;
    private View adView;
    private MobNativeInfo nativeInfo;
    private FrameLayout nativeAdContainer, mediaContainer, shakeContainer, scrollContainer;
    private ImageView picImage, shakeImage, logoImage, handImage;
    private TextView closeView, customText, logoText, appNameText, appVersionText, developerText, privacyText, permissionText, descText, tanchuangTitle, permissionDesc;
    private Button closeButton;
    private WebView tanchuangWeb;
    private LinearLayout tanchuangLayout, appInfoLayout;
    private AdCornerMarkView cornerMarkView;
    private BidObject bidObject;
    private MyJzvdStd videoView;


    /**
     * Can be null if the layout lacks the view; cornerMarkView is then never set, and every corner
     * report below checks it for null.
     */
    private final AdCornerView cornerView;

    /**
     * The constructor replaces this with nativeInfo's URL; loadBitmap switches to its fallback URL
     * only when the value is null.
     */
    private String imgUrl = "";

    /**
     * clicked is set on the first reported click and checked by every click path, so one view
     * instance reports at most one click; the timeout handler checks closed so it does not call
     * close() a second time.
     */
    private boolean clicked = false, closed = false;
    /**
     * unsetCoord (-999) fills the touch coordinate fields of sensor-triggered reports, which have
     * no finger positions.
     */
    private float downX, downY, upX, upY, unsetCoord = -999;
    /**
     * Raw values are screen coordinates from getRawX/getRawY; the fields above are relative to the
     * touched view.
     */
    private float downRawX, downRawY, upRawX, upRawY;
    /**
     * Created only when hua_support is 1, and both touch listeners check the same flag before
     * using it.
     */
    private GestureDetector gestureDetector = null;
    /**
     * Millisecond wall-clock times written by the touch listeners; sensor-triggered reports reuse
     * whatever the last touch stored, which is 0 if there was none.
     */
    private long downTime, upTime;
    private Vibrator vibrator;
    private AnimationDrawable shakeAnimation;
    //传感器管理器
    private SensorManager sensorManager;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view, so
     * close() runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler closeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This what-code is posted only by loadBitmap, delayed by AdConfig2.timeoutMs, and
            // onError removes it if the image fails.
            if (msg.what == 5323) {
                if (!closed) {
                    close();
                }
            }

        }
    };

    /**
     * bidObject must be non-null, because getMobAdSpcaeId is called on it at once; nativeInfo may
     * be null, in which case imgUrl keeps its initial value and no video is prepared.
     */
    public MobSplashAdView(Context context, ViewGroup adContainer, MobNativeInfo nativeInfo, BidObject bidObject, OptimizeObject mOptimizeObject, MySplashListener splashListener) {
        this.context = context;
        this.adContainer = adContainer;
        this.splashListener = splashListener;
        this.nativeInfo = nativeInfo;
        this.mOptimizeObject = mOptimizeObject;
        this.bidObject = bidObject;
        adSpaceid = bidObject.getMobAdSpcaeId();
        int layoutId = R.layout.mob_api_splash_oneimage;
        adView = LayoutInflater.from(context).inflate(layoutId, null);
        cornerView = adView.findViewById(R.id.ad_corner_view);
        if (cornerView != null) {
            cornerView.setTypeView(context, "_open");
            cornerMarkView = cornerView.findViewById(R.id.adx_corner_content);
        }
        picImage = adView.findViewById(R.id.my_img_pic);
        nativeAdContainer = adView.findViewById(R.id.my_native_ad_container);
        mediaContainer = adView.findViewById(R.id.media_my_splash);
        shakeContainer = adView.findViewById(R.id.frame_shake);
        // jb stays 0 when no mOptimizeObject is supplied and is passed straight to
        // AdViewFactory.createSkipView.
        int jb = 0;
        if (mOptimizeObject != null) {
            jb = mOptimizeObject.getJb();
        }
        closeView = AdViewFactory.createSkipView(context, nativeAdContainer, jb);
        customText = adView.findViewById(R.id.tv_custom);
        // The skip view becomes part of adView's tree, so it appears and disappears together with
        // the ad.
        nativeAdContainer.addView(closeView);
        shakeImage = adView.findViewById(R.id.mob_img_shake);
        handImage = adView.findViewById(R.id.mob_hand);
        scrollContainer = adView.findViewById(R.id.mob_scroll_container);
        logoText = adView.findViewById(R.id.mob_txt_logo);
        logoImage = adView.findViewById(R.id.my_img_logo);
        appNameText = adView.findViewById(R.id.my_app_name);
        appVersionText = adView.findViewById(R.id.my_app_version);
        developerText = adView.findViewById(R.id.my_app_version_develop);
        permissionText = adView.findViewById(R.id.my_app_version_quanxian);
        privacyText = adView.findViewById(R.id.my_app_version_yinsixieyi);
        descText = adView.findViewById(R.id.my_app_version_gongnengjieshao);
        tanchuangTitle = adView.findViewById(R.id.my_txt_tanchuang_title);
        tanchuangLayout = adView.findViewById(R.id.my_linear_tanchuang);
        closeButton = adView.findViewById(R.id.my_btn_close);
        tanchuangWeb = adView.findViewById(R.id.my_tanchuang_web);
        permissionDesc = adView.findViewById(R.id.my_quanxian_shuoming);
        appInfoLayout = adView.findViewById(R.id.my_linder_appinfo);
        //WebView加载web资源
        WebSettings webSettings = tanchuangWeb.getSettings();
        // JavaScript is enabled for the privacy, permission and description pages loaded into the
        // pop-up panel.
        webSettings.setJavaScriptEnabled(true);

        //不调用第三方浏览器即可进行页面反应
        tanchuangWeb.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps navigation inside this WebView; the WebResourceRequest
                // overload exists only from API 24, hence the annotation, and older devices use
                // the default String overload behaviour.
                return false;
            }
        });
        if (nativeInfo != null) {
            imgUrl = nativeInfo.getImgUrl();
            // Ad type 2 is video: the URL comes from bidObject's video object, which must exist,
            // and preloading starts now so loadBitmap can start playback as soon as the image
            // arrives.
            if (this.nativeInfo.getAdtype() == 2) {
                videoView = new MyJzvdStd(this.context, bidObject);
                videoView.setUp(this.bidObject.getAdmObject().getVideoObject().getVurl(), "");
                videoView.startPreloading();
            }
        }


    }

    /**
     * 手抬升高度
     *
     * */


    private void animatorSetThirteen() {
        // Eleven values alternating between 200 and 0 give ten 500 ms legs over the 5000 ms, so
        // the hand moves 200 px down and back five times and finishes at its resting position.
        ObjectAnimator toAnimY = ObjectAnimator.ofFloat(handImage, "translationY", 200, 0, 200, 0, 200, 0, 200, 0, 200, 0);
        toAnimY.setDuration(5000);
        toAnimY.start();
    }

    /**
     * The steps run in order: report the close, set closed, unregister the sensors, notify the
     * listener, then release the video. Because they share one try block, an exception at any step
     * skips every step after it.
     */
    private void close() {
        try {
            AdClickReporter.reportClose(bidObject, context);
            closed = true;
            if (sensorManager != null)//关闭传感器
            {
                sensorManager.unregisterListener(this);
            }
            splashListener.onAdClose("");
            if (videoView != null) {
                videoView.mediaInterface.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles touch-based clicks; callers pass sld 0 for a tap and 1 for a swipe. Only the first
     * call does anything. It adds one to the per-space counter "mobfre"+adSpaceid (a stored 3
     * becomes 4), stamps "dis"+adSpaceid with the current time, then reports the click to
     * nativeInfo, the listener and the corner mark using one shared PointReportEntry.
     */
    private void doneClick(int sld) {
        try {
            if (!clicked) {
                clicked = true;
                int fclick = SpUtil.getInt(context, "mobfre" + adSpaceid);
                SpUtil.putInt(context, "mobfre" + adSpaceid, fclick + 1);
                SpUtil.putLong(context, "dis" + adSpaceid, System.currentTimeMillis());
                PointReportEntry pointReportEntry = getPointReportEntry(sld);
                nativeInfo.onClick(context, adView, pointReportEntry);
                splashListener.onAdClick();

                if (cornerMarkView != null && bidObject != null) {
                    cornerMarkView.reportAdxCornerClick(context, bidObject.getAdxListInfo(), pointReportEntry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sensor variant of doneClick with the same once-only guard and counters: callers pass sld 2
     * with acceleration values from the accelerometer, or sld 5 with turn values and elapsed
     * milliseconds from the gyroscope; arguments a path does not use are passed as 0.
     */
    private void doneshakeAndniuyiniuClick(int sld, float clickDistancex, float clickDistancey, float clickDistancez, float sclickDistancex, float sclickDistancey, float sclickDistancez, long clickTime) {
        try {
            if (!clicked) {
                clicked = true;
                int fclick = SpUtil.getInt(context, "mobfre" + adSpaceid);
                SpUtil.putInt(context, "mobfre" + adSpaceid, fclick + 1);
                SpUtil.putLong(context, "dis" + adSpaceid, System.currentTimeMillis());
                PointReportEntry pointReportEntry = new PointReportEntry();
                pointReportEntry.setDownx(unsetCoord);
                pointReportEntry.setDowny(unsetCoord);
                pointReportEntry.setUpx(unsetCoord);
                pointReportEntry.setUpy(unsetCoord);

                pointReportEntry.setDownPx(unsetCoord);
                pointReportEntry.setDownPy(unsetCoord);
                pointReportEntry.setUpPx(unsetCoord);
                pointReportEntry.setUpPy(unsetCoord);
                // Width and height of adView at click time; they are 0 if the view has not been
                // laid out.
                pointReportEntry.setPw(adView.getWidth());
                pointReportEntry.setPh(adView.getHeight());
                pointReportEntry.setUpTime(upTime);
                pointReportEntry.setDownTime(downTime);

                // Acceleration is made positive and scaled by 100 before truncation, e.g. -12.345
                // becomes 1234.
                pointReportEntry.setXmaxacc((int) (Math.abs(clickDistancex) * 100.00f));
                pointReportEntry.setYmaxacc((int) (Math.abs(clickDistancey) * 100.00f));
                pointReportEntry.setZmaxacc((int) (Math.abs(clickDistancez) * 100.00f));

                pointReportEntry.setSld(sld);
                // The int casts truncate toward zero, so 1.9 becomes 1 and -1.9 becomes -1.
                pointReportEntry.setTurnx((int) sclickDistancex);
                pointReportEntry.setTurny((int) sclickDistancey);
                pointReportEntry.setTurnz((int) sclickDistancez);
                pointReportEntry.setTurntime(clickTime);
                nativeInfo.onClick(context, adView, pointReportEntry);
                splashListener.onAdClick();

                if (cornerMarkView != null && bidObject != null) {
                    cornerMarkView.reportAdxCornerClick(context, bidObject.getAdxListInfo(), pointReportEntry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the positions and times last written by the touch listeners; if no touch was seen,
     * these float and long fields still hold their default 0.
     */
    private PointReportEntry getPointReportEntry(int sld) {
        PointReportEntry pointReportEntry = new PointReportEntry();

        pointReportEntry.setDownx(downX);
        pointReportEntry.setDowny(downY);
        pointReportEntry.setUpx(upX);
        pointReportEntry.setUpy(upY);

        pointReportEntry.setDownPx(downRawX);
        pointReportEntry.setDownPy(downRawY);
        pointReportEntry.setUpPx(upRawX);
        pointReportEntry.setUpPy(upRawY);

        pointReportEntry.setPw(adView.getWidth());
        pointReportEntry.setPh(adView.getHeight());
        pointReportEntry.setUpTime(upTime);
        pointReportEntry.setDownTime(downTime);

        pointReportEntry.setSld(sld);
        return pointReportEntry;
    }

    /**
     * Called from the image-loaded callback in loadBitmap. It reads flags that are not declared in
     * this class (btnTh, the *_support values, clickType) and uses them to wire the skip view, the
     * sensors, the swipe detector, tap handling and the app info panel.
     */
    private void initAdRes() {
        // BaseFre runs before any of the flags below is read.
        BaseFre();
        if (btnTh) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        // Either shake or twist support shows the shake container in place of customText and
        // fetches both system services once; each sensor is then registered only under its own
        // flag.
        if (shake_support == 1 || niu_support == 1) {
            shakeContainer.setVisibility(View.VISIBLE);
            customText.setVisibility(View.GONE);
            //配置动画播放
            shakeImage.setImageResource(R.drawable.mob_anim_shake);
            // The cast needs mob_anim_shake to be an animation-list drawable; otherwise a
            // ClassCastException ends initAdRes here and is caught in loadBitmap, so the wiring
            // below is skipped.
            shakeAnimation = (AnimationDrawable) shakeImage.getDrawable();
            shakeAnimation.start();
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

            if (shake_support == 1) {
                Sensor accSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); //获取加速度传感器
                sensorManager.registerListener(this, accSensor, SensorManager.SENSOR_DELAY_NORMAL);//注册监听器
            }
            if (niu_support == 1) {
                Sensor gyrSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE); //获取陀螺仪传感器
                sensorManager.registerListener(this, gyrSensor, SensorManager.SENSOR_DELAY_NORMAL);//注册监听器

            }

        }
        // Swipe mode shows the scroll hint, starts the hand animation and builds the detector that
        // the touch listeners feed.
        if (hua_support == 1) {
            scrollContainer.setVisibility(View.VISIBLE);
            animatorSetThirteen();
            // onDown returns false, but the observed view also has a click listener, so it stays
            // clickable and takes ACTION_DOWN, which means later MOVE events still arrive here and
            // reach onScroll.
            gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    try {
                        // The distance is measured from where the finger went down, in either
                        // direction, so the threshold can be crossed over the whole swipe.
                        float huayi = Integer.parseInt(huayihua_distance);
                        if ((Math.abs(e2.getX() - e1.getX()) > huayi || Math.abs(e2.getY() - e1.getY()) > huayi)) {
                            if (!clicked) {
                                doneClick(1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }
            });
        }
        // With clickType set, only customText and shakeImage take taps; otherwise the whole ad
        // view does.
        if (clickType) {
            customText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doneClick(0);
                }
            });
            // shakeImage has no touch listener, so its click report carries coordinates from the
            // last customText touch, or zeros.
            shakeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doneClick(0);
                }
            });
            customText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    // The touch listener runs before the view's own onTouchEvent, so ACTION_UP is
                    // recorded before onClick fires and the report reflects this gesture.
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = e.getX();
                            downRawX = e.getRawX();
                            downY = e.getY();
                            downRawY = e.getRawY();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            upX = e.getX();
                            upRawX = e.getRawX();
                            upY = e.getY();
                            upRawY = e.getRawY();
                            upTime = System.currentTimeMillis();
                            break;
                    }
                    // Returning false hands the event on to the view's onTouchEvent, which turns
                    // DOWN and UP into the onClick above; a true result would skip that for the
                    // event.
                    boolean detector = false;
                    if (hua_support == 1) {
                        detector = gestureDetector.onTouchEvent(e);
                    }
                    return detector;
                }
            });
        } else {
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doneClick(0);
                }
            });
            // Same recording and detector feeding as the customText listener, applied to the whole
            // ad view.
            adView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    switch (e.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = e.getX();
                            downRawX = e.getRawX();
                            downY = e.getY();
                            downRawY = e.getRawY();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            upX = e.getX();
                            upRawX = e.getRawX();
                            upY = e.getY();
                            upRawY = e.getRawY();
                            upTime = System.currentTimeMillis();
                            break;
                    }
                    boolean detector = false;
                    if (hua_support == 1) {
                        detector = gestureDetector.onTouchEvent(e);
                    }
                    return detector;
                }
            });
        }

        // interact 1 turns on the app info strip; the admObject and its AppObject must then be
        // non-null, and the listeners read appObject only when tapped.
        if (bidObject != null && bidObject.getInteract() == 1) {
            AppObject appObject = bidObject.getAdmObject().getAppObject();
            appInfoLayout.setVisibility(View.VISIBLE);
            appNameText.setText(appObject.getAppname());
            appVersionText.setText(appObject.getAppv());
            developerText.setText(appObject.getDeveloper());
            privacyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The privacy, permission and description handlers share one pop-up: each sets
                    // the title and shows either the WebView or the plain text view, never both.
                    tanchuangTitle.setText("隐私协议");
                    tanchuangLayout.setVisibility(View.VISIBLE);
                    tanchuangWeb.setVisibility(View.VISIBLE);
                    permissionDesc.setVisibility(View.GONE);
                    tanchuangWeb.loadUrl(appObject.getPrivacy());
                }
            });
            permissionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tanchuangTitle.setText("权限列表");
                    tanchuangLayout.setVisibility(View.VISIBLE);
                    // A non-null, non-empty permission URL is loaded in the web view; otherwise
                    // the permission text is shown as plain text.
                    if (appObject.getPermissionUrl() != null && !appObject.getPermissionUrl().equals("")) {
                        tanchuangWeb.setVisibility(View.VISIBLE);
                        permissionDesc.setVisibility(View.GONE);
                        tanchuangWeb.loadUrl(appObject.getPermissionUrl());
                    } else {
                        tanchuangWeb.setVisibility(View.GONE);
                        permissionDesc.setVisibility(View.VISIBLE);
                        permissionDesc.setText(appObject.getPermission());
                    }
                }
            });
            descText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tanchuangLayout.setVisibility(View.VISIBLE);
                    tanchuangWeb.setVisibility(View.VISIBLE);
                    permissionDesc.setVisibility(View.GONE);
                    tanchuangTitle.setText("功能介绍");
                    tanchuangWeb.loadUrl(appObject.getAppdesc());
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This hides only the pop-up panel; the ad stays on screen.
                    tanchuangLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Public entry point, called after construction. The timeout is scheduled first, so it fires
     * even if a later step throws, unless onError removes it.
     */
    public void loadBitmap(ViewGroup adContainer) {
        try {
            closeHandler.sendEmptyMessageDelayed(5323, AdConfig2.timeoutMs);
            this.adContainer = adContainer;
            // The container is emptied now, but the ad view is added only after the image loads.
            this.adContainer.removeAllViews();
            setMobAdLogo(bidObject.getAdmObject(), logoText, logoImage);
            if (imgUrl == null) {
                imgUrl = "https://t11.baidu.com/it/u=2788309809,218587771&fm=30&app=106&f=JPEG?w=640&h=1138&s=F7D71A9E0C1444CE0883CAED03005018";
            }
            ImageLoader.getInstance().load(imgUrl, new ImageLoader.LoadListener() {
                @Override
                public void onLoaded(final Drawable d) {
                    // The drawable is set directly inside the callback; only the attach step is
                    // posted through runOnUiThread, which requires context to be an Activity or
                    // the cast throws.
                    picImage.setImageDrawable(d);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A view that already has a parent makes addView throw
                                // IllegalStateException, so any earlier parent is cleared first,
                                // which also removes everything else it held.
                                ViewGroup vg = (ViewGroup) adView.getParent();
                                if (vg != null) {
                                    vg.removeAllViews();
                                }
                                MobSplashAdView.this.adContainer.addView(adView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The display is reported before initAdRes, and initAdRes is wrapped
                    // separately so a failure there still lets the media and corner-mark steps
                    // below run.
                    nativeInfo.onDisplay(context, MobSplashAdView.this.adContainer);
                    splashListener.onAdDisplay("");
                    try {
                        initAdRes();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // canlightzhxing is set only when the RefUtil check passes and canlight is 1.
                    if (RefUtil.isEnabled(context, 1)) {
                        if (canlight == 1) {
                            canlightzhxing = true;
                        }
                    }
                    // Uses the video view the constructor built under the same type-2 condition;
                    // nativeInfo must be non-null here.
                    if (nativeInfo.getAdtype() == 2) {
                        mediaContainer.setVisibility(View.VISIBLE);
                        mediaContainer.addView(videoView);
                        videoView.startVideoAfterPreloading();
                    } else {
                        mediaContainer.setVisibility(View.GONE);
                        picImage.setVisibility(View.VISIBLE);
                    }
                    // The corner mark reports and renders only when the ADX list is non-empty.
                    if (cornerMarkView != null && bidObject != null) {
                        if (!bidObject.getAdxListInfo().isEmpty()) {
                            cornerMarkView.reportAdxDisplay(context, nativeInfo, bidObject.getAdxListInfo(), MobSplashAdView.this.adContainer);
                            cornerMarkView.setAdxFramAdvertisement(context, bidObject.getAdxListInfo());
                        }
                    }

                }

                @Override
                public void onError(Exception e) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Removing the pending timeout keeps close() from running after the
                            // failure has already been reported with "8502".
                            closeHandler.removeMessages(5323);
                            splashListener.onAdFailed("8502");
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上次侦测到晃动的时间
    private long lastShakeTime;
    /**
     * NaN means no gyroscope event has been seen yet; all three values are set together on the
     * first event.
     */
    private float gyroStartX = Float.NaN, gyroStartY = Float.NaN, gyroStartZ = Float.NaN;//初始x y z方向值
    /**
     * Each value sums rate in rad/s times seconds, giving the angle turned since the first event
     * in radians.
     */
    private float gyroAccumX, gyroAccumY, gyroAccumZ;//x y z方向的角速度积分值
    /**
     * Holds the nanosecond event timestamp; 0 means there is no previous event to integrate from.
     */
    private long lastGyroTime;//上次获取陀螺仪的时间
    private long gyroStartTime;//开始陀螺仪开始的时间
    /**
     * Counts strong readings, each at least 500 ms after the previous one; it restarts when the
     * gap exceeds 3 s.
     */
    private int shakeCount;
    /**
     * The last strong reading in m/s²; it starts at 0, so the first strong reading's sign-flip
     * test always passes, since the product is 0.
     */
    private float lastAccX, lastAccY, lastAccZ;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {


            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // needRe chooses the gated reversal detector below; otherwise a plain per-axis
                // threshold is used.
                if (needRe) {
                    long curTime = System.currentTimeMillis();
                    //控制传感时间
                    if ((curTime - lastShakeTime) > 500) {
                        float valueX = event.values[0];
                        float valueY = event.values[1];
                        float valueZ = event.values[2];
                        // Dividing by standard gravity gives multiples of g, and the magnitude
                        // must exceed 2. A device at rest, (0, 0, 9.81), gives 1.0 and fails; (20,
                        // 5, 5) gives about 2.16 and passes.
                        float gX = valueX / SensorManager.GRAVITY_EARTH;
                        float gY = valueY / SensorManager.GRAVITY_EARTH;
                        float gZ = valueZ / SensorManager.GRAVITY_EARTH;
                        // 用“矢量和”计算加速度大小：F=√(X2+Y2+Z2)，不考虑各方向的正负

                        float deviceNormAccSqrt = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);
                        if (deviceNormAccSqrt > 2) {
                            curTime = System.currentTimeMillis();
                            //两次检测的时间间隔必须大于500毫秒，否则重力感应灵敏
                            if (curTime - lastShakeTime >= 500) {
                                // The reset happens before the increment, so a strong reading
                                // after a 3 s pause starts a new count at 1.
                                if (curTime - lastShakeTime > 3000) {//如果已经间隔了3秒钟就重新摇
                                    shakeCount = 0;
                                }
                                lastShakeTime = curTime;
                                shakeCount++;
                                float deltaX = Math.abs(lastAccX - valueX);
                                float deltaY = Math.abs(lastAccY - valueY);
                                float deltaZ = Math.abs(lastAccZ - valueZ);
                                // A reversal needs some axis to change by at least 2 m/s² and also
                                // flip sign or reach zero (product ≤ 0). For example, 12 followed
                                // by -15 changes by 27 with a negative product, so it qualifies.
                                if (((deltaX >= 2) && lastAccX * valueX <= 0) || ((deltaY >= 2) && lastAccY * valueY <= 0) || ((deltaZ >= 2) && lastAccZ * valueZ <= 0)) {
                                    // The click needs at least two counted readings.
                                    // unregisterListener(this) removes both sensors, so neither
                                    // the shake nor the twist path reports again.
                                    if (shakeCount >= 2) {
                                        sensorManager.unregisterListener(this);
                                        vibrator.vibrate(shakevibrate);
                                        if (!clicked) {
                                            doneshakeAndniuyiniuClick(2, valueX, valueY, valueZ, 0, 0, 0, 0);
                                        }
                                        shakeCount = 0;
                                    }
                                }
                                // The reading is stored even when no click occurs, so the next
                                // strong reading is compared with it.
                                lastAccX = valueX;
                                lastAccY = valueY;
                                lastAccZ = valueZ;
                            }
                        }
                    }
                } else {

                    // Values include gravity: a device lying still reads about 9.81 on one axis,
                    // so with shake_num 15, some axis must go above 15 m/s².
                    float[] values = event.values;
                    if (Math.abs(values[0]) > shake_num || Math.abs(values[1]) > shake_num || Math.abs(values[2]) > shake_num) {
                        sensorManager.unregisterListener(this);
                        vibrator.vibrate(shakevibrate);
                        if (!clicked) {
                            doneshakeAndniuyiniuClick(2, values[0], values[1], values[2], 0, 0, 0, 0);
                        }
                    }


                }

            } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                // Only Z is checked for NaN because all three start values are assigned together.
                if (Float.isNaN(gyroStartZ)) {
                    gyroStartTime = System.currentTimeMillis();
                    gyroStartX = event.values[0];
                    gyroStartY = event.values[1];
                    gyroStartZ = event.values[2];
                }
                // The first event only records its timestamp. After that, a 20,000,000 ns gap is
                // 0.02 s, so 3 rad/s about X adds 0.06 rad.
                if (lastGyroTime != 0) {
                    float dT = ((float) (event.timestamp - lastGyroTime)) / 1000000000;
                    float deltaZ = event.values[2] * dT;//绕Z轴角速度,算从开始到现在累计角速度
                    float deltaX = event.values[0] * dT;//角速度  沿 X Y Z轴
                    float deltaY = event.values[1] * dT;
                    gyroAccumZ += deltaZ;
                    gyroAccumX += deltaX;
                    gyroAccumY += deltaY;
                    //判断角速度
                    if ((gyroAccumX > Double.parseDouble(niuyiniu_distance) || gyroAccumY > Double.parseDouble(niuyiniu_distance) || gyroAccumZ > Double.parseDouble(niuyiniu_distance))) {

                        if (!clicked) {
                            sensorManager.unregisterListener(this);
                            vibrator.vibrate(shakevibrate);
                            // Each turn value is the first recorded rate minus the accumulated
                            // angle, and the time is in milliseconds since the first gyroscope
                            // event.
                            doneshakeAndniuyiniuClick(5, 0, 0, 0, (gyroStartX - gyroAccumX), (gyroStartY - gyroAccumY), (gyroStartZ - gyroAccumZ), System.currentTimeMillis() - gyroStartTime);
                        }
                    }
                }
                // Stored after integration, so the next event measures its interval from this one.
                lastGyroTime = event.timestamp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
