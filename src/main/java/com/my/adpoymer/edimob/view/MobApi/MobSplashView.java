/*
 * Builds a full-screen splash ad from a bid response and runs its lifecycle. The constructor
 * inflates the layout, binds the views and starts preloading the video when the ad is a video.
 * loadBitmap then arms a close timer and loads the main image. Only when that image loads is the
 * root view attached, the display reported and initAdRes called to wire up taps, swipes, shake and
 * twist sensors and the app-info popups. Every trigger leads to doneClick or
 * doneshakeAndniuyiniuClick, which share the clicked flag so that only the first one is reported.
 * The ad closes through close, either from the timer message or from a tap on the content view.
 */
package com.my.adpoymer.edimob.view.MobApi;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.GestureDetector;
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
import android.widget.RelativeLayout;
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
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.util.refutil.RefUtil;
import com.my.adpoymer.weiget.AdCornerMarkView;
import com.my.adpoymer.weiget.AdCornerView;

/**
 * Implements SensorEventListener so the instance can register itself for both the accelerometer
 * and the gyroscope; onSensorChanged tells the two apart by sensor type.
 */
public class MobSplashView extends AbstractSplashAd implements SensorEventListener {
    private View rootView;
    private final AdCornerView adCornerView;
    private AdCornerMarkView adCornerMarkView;
    private MobNativeInfo nativeInfo;
    private BidObject bidObject;
    private ImageView logoView;
    private TextView logoText;
    private TextView titleView, descView;
    private TextView adContentView;
    private FrameLayout adFrame, videoFrame,shakeFrame;
    private ImageView shakeView, handView;
    private FrameLayout scrollFrame;
    private TextView customView;
    private ImageView iconView, picView;
    private RelativeLayout topLayout;
    private ViewGroup adContainer;
    private MyJzvdStd videoPlayer;
    private String imgUrl = "";
    /**
     * Last touch positions, view-relative and raw screen, filled in by the touch listeners and
     * read by getPointReportEntry; they stay 0 until a touch arrives.
     */
    private float downX, upX, downY, upY, upRawY, downRawY, downRawX, upRawX;
    private long upTime, downTime;
    /**
     * Put in place of every touch coordinate when a click comes from a sensor rather than a
     * finger.
     */
    private float invalidValue = -999f;

    private Button closeView;
    private LinearLayout appInfoLayout, popupLayout;
    private TextView appNameView, appVersionView, developerView, permissionView, privacyView, functionView,
            popupTitleView, permissionText;
    private WebView popupWebView;
    private GestureDetector gestureDetector = null;
    /**
     * Set on the first click of any kind and never reset, so each later trigger is ignored for
     * this ad.
     */
    private boolean clicked = false;
    /**
     * Set by close so a pending timer message does not close a second time.
     */
    private boolean closed = false;
    private MySplashListener adListener;
    /**
     * Handles message 1, which loadBitmap posts with a delay of AdConfig2.timeoutMs. The
     * no-argument Handler binds to the constructing thread's Looper, so this object must be
     * created on a thread that has one.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!closed) {
                    close();
                }
            }
        }
    };

    /**
     * The 13 keyframes are spread evenly over 5000 ms. Alpha and scale fall to 0.9 at once, hold
     * there, then climb back by 0.01 steps to 1. No repeat count is set, so the animation plays
     * once.
     */
    public void playPulseAnimation(View view) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha",
                1f,0.9f,0.9f,0.91f,0.92f,0.93f,0.94f,0.95f,0.96f,0.97f,0.98f,0.99f, 1F);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX",
                1F,0.9f,0.9f,0.91f,0.92f,0.93f,0.94f,0.95f,0.96f,0.97f,0.98f,0.99f, 1F);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY",
                1F,0.9f,0.9f,0.91f,0.92f,0.93f,0.94f,0.95f,0.96f,0.97f,0.98f,0.99f, 1F);

        ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY)
                .setDuration(5000)
                .start();
    }
    /**
     * Only stores state and binds views; the root view is not attached to the container until
     * loadBitmap succeeds. bidObject is dereferenced at once, so it must not be null.
     */
    public MobSplashView(Context context, final ViewGroup adContainer, MobNativeInfo nativeInfo, BidObject bidObject, OptimizeObject mOptimizeObject, MySplashListener adListener) {
        this.context = context;
        this.adContainer = adContainer;
        this.adListener = adListener;
        this.nativeInfo = nativeInfo;
        this.mOptimizeObject = mOptimizeObject;
        this.bidObject = bidObject;
        adSpaceid = bidObject.getMobAdSpcaeId();

        // Inflated with no parent, so the XML root's layout params are not applied here; they come
        // from the container when the view is added.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.mob_api_splash_gdt_new, null);
        adCornerView = rootView.findViewById(R.id.ad_corner_view);

        if (adCornerView != null) {
            adCornerView.setTypeView(this.context, "_open");
            adCornerMarkView = adCornerView.findViewById(R.id.adx_corner_content);
        }
        picView = rootView.findViewById(R.id.my_img_pic);
        titleView = rootView.findViewById(R.id.my_txt_title);
        descView = rootView.findViewById(R.id.my_txt_des);
        logoView = rootView.findViewById(R.id.my_img_logo);
        logoText = rootView.findViewById(R.id.mob_txt_logo);
        adFrame = rootView.findViewById(R.id.tanx_native_ad_container);
        videoFrame = rootView.findViewById(R.id.media_my_splash);
        shakeFrame = rootView.findViewById(R.id.frame_shake);
        iconView = rootView.findViewById(R.id.top_icon);
        topLayout = rootView.findViewById(R.id.rel_top);
        customView = rootView.findViewById(R.id.tv_custom);
        // Defaults to 0 when there is no optimize object; AdViewFactory uses it to build the text
        // view that is placed inside adFrame.
        int Jb = 0;
        if (mOptimizeObject != null) {
            Jb = mOptimizeObject.getJb();
        }
        adContentView = AdViewFactory.create(this.context, adFrame, Jb);
        adFrame.addView(adContentView);
        shakeView = rootView.findViewById(R.id.mob_img_shake);
        handView = rootView.findViewById(R.id.mob_hand);
        scrollFrame = rootView.findViewById(R.id.mob_scroll_container);

        appNameView = rootView.findViewById(R.id.my_app_name);
        appVersionView = rootView.findViewById(R.id.my_app_version);
        developerView = rootView.findViewById(R.id.my_app_version_develop);
        permissionView = rootView.findViewById(R.id.my_app_version_quanxian);
        privacyView = rootView.findViewById(R.id.my_app_version_yinsixieyi);
        functionView = rootView.findViewById(R.id.my_app_version_gongnengjieshao);
        popupTitleView = rootView.findViewById(R.id.my_txt_tanchuang_title);
        popupLayout = rootView.findViewById(R.id.my_linear_tanchuang);
        closeView = rootView.findViewById(R.id.my_btn_close);
        popupWebView = rootView.findViewById(R.id.my_tanchuang_web);
        permissionText = rootView.findViewById(R.id.my_quanxian_shuoming);
        appInfoLayout = rootView.findViewById(R.id.my_linder_appinfo);
        // JavaScript is enabled for the pages shown in the popup. Returning false from
        // shouldOverrideUrlLoading keeps link navigation inside this WebView.
        popupWebView.getSettings().setJavaScriptEnabled(true);
        popupWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
        if (nativeInfo != null) {
            titleView.setText(nativeInfo.getTitle());
            descView.setText(nativeInfo.getDescription());
            imgUrl = nativeInfo.getImgUrl();


            // Ad type 2 takes the video path. The player is created and preloaded here so that
            // loadBitmap can start it as soon as the image arrives; this assumes the bid carries a
            // video object.
            if (this.nativeInfo.getAdtype() == 2) {
                videoPlayer = new MyJzvdStd(context, bidObject);
                videoPlayer.setUp(bidObject.getAdmObject().getVideoObject().getVurl(), "");
                videoPlayer.startPreloading();
            }
        }
    }
    /**
     * Ten values give nine equal segments of about 556 ms each over 5000 ms, so the hand swings
     * between 200 px below its place and its place, ending at 0.
     */
    private void animatorSetThirteen() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(handView, "translationY", 200F, 0F, 200F, 0F,200F, 0F, 200F, 0F, 200F, 0F);
        animator1.setDuration(5000);
        animator1.start();
    }
    /**
     * Reports through AdClickReporter, marks the ad closed, stops the sensors, notifies the
     * listener and releases the video. Any exception stops the remaining steps and is only
     * printed.
     */
    private void close() {
        try {
            AdClickReporter.report(bidObject, context);
            closed = true;
            if (null != sensorManager) {
                sensorManager.unregisterListener(this);
            }
            adListener.onAdClose("");
            if (null != videoPlayer) {
                videoPlayer.mediaInterface.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles taps (sld 0) and swipes (sld 1). On the first call it raises the per-space counter
     * under "mobfre" plus the space id (for example, 3 becomes 4) and stores the click time under
     * "dis" plus the id. It then reports the touch snapshot and notifies the listener.
     */
    private void doneClick(int sld) {
        try {
            if (!clicked) {
                clicked = true;// 此方法可能被调用多次，但是仅第一次时才响应
                int adFre = SpUtil.get(context, "mobfre" + adSpaceid);
                SpUtil.putInt(context, "mobfre" + adSpaceid, adFre + 1);
                SpUtil.put(context, "dis" + adSpaceid, System.currentTimeMillis() + 0L);
                PointReportEntry entry = getPointReportEntry(sld);
                nativeInfo.onClick(context,rootView, entry);
                adListener.onAdClick();
                // The corner click is reported only when the bid has a non-empty adx list.
                if(bidObject != null && !bidObject.getAdxListInfo().isEmpty() && adCornerMarkView != null) {
                    adCornerMarkView.reportAdxCornerClick(context, bidObject.getAdxListInfo(), entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Click path for shake (sld 2) and twist (sld 5). Touch coordinates become -999 because no
     * finger was involved. Accelerations are stored as absolute values times 100, truncated, so
     * -12.34 is stored as 1234. Turn values are truncated to int.
     */
    private void doneshakeAndniuyiniuClick(int sld, float xmaxacc, float ymaxacc, float zmaxacc,
                                           float turnx, float turny, float turnz, long turntime) {
        try {
            if (!clicked) {
                clicked = true;// 此方法可能被调用多次，但是仅第一次时才响应
                int adFre = SpUtil.get(context, "mobfre" + adSpaceid);
                SpUtil.putInt(context, "mobfre" + adSpaceid, adFre + 1);
                SpUtil.put(context, "dis" + adSpaceid, System.currentTimeMillis() + 0L);
                PointReportEntry entry = new PointReportEntry();
                entry.setDownx(invalidValue);
                entry.setDowny(invalidValue);
                entry.setUpx(invalidValue);
                entry.setUpy(invalidValue);
                entry.setDownPx(invalidValue);
                entry.setDownPy(invalidValue);
                entry.setUpPx(invalidValue);
                entry.setUpPy(invalidValue);
                // Page size is the root view's current size, so it is 0 if the view has not been
                // laid out yet.
                entry.setPw(rootView.getWidth());
                entry.setPh(rootView.getHeight());
                entry.setUpTime(upTime);
                entry.setDownTime(downTime);
                entry.setXmaxacc((int)(Math.abs(xmaxacc) * 100));
                entry.setYmaxacc((int)(Math.abs(ymaxacc) * 100));
                entry.setZmaxacc((int)(Math.abs(zmaxacc) * 100));
                entry.setSld(sld);
                entry.setTurnx((int)turnx);
                entry.setTurny((int)turny);
                entry.setTurnz((int)turnz);
                entry.setTurntime(turntime);
                nativeInfo.onClick(context,rootView, entry);
                adListener.onAdClick();
                // Unlike doneClick, this path does not check that the adx list is non-empty before
                // reporting.
                if(adCornerMarkView != null && bidObject != null) {
                    adCornerMarkView.reportAdxCornerClick(context, bidObject.getAdxListInfo(), entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Copies the touch fields as they are at the moment of the click. With no prior touch, every
     * coordinate and time is still 0.
     */
    private PointReportEntry getPointReportEntry(int sld) {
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
        entry.setSld(sld);
        return entry;
    }

    /**
     * Runs from the image-success callback, after the root view is in the container. It reads the
     * flags of the base class to decide which triggers to enable.
     */
    private void initAdRes() {
        BaseFre();
        // With btnTh set, tapping the content view closes the ad instead of counting as a click.
        if (btnTh) {
            adContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        // Either sensor gesture shows the animated shake frame in place of the custom button. Each
        // enabled sensor registers this same listener.
        if(shake_support == 1 || niu_support == 1) {
            shakeFrame.setVisibility(View.VISIBLE);
            customView.setVisibility(View.GONE);
            shakeView.setImageResource(R.drawable.mob_anim_shake);
            // The cast relies on mob_anim_shake being an animation-list drawable.
            shakeDrawable = (AnimationDrawable) shakeView.getDrawable();
            shakeDrawable.start();

            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (shake_support == 1) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (niu_support == 1) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        // The detector receives events only from the touch listeners below, and they forward to it
        // only when hua_support is 1.
        if(hua_support == 1) {
            scrollFrame.setVisibility(View.VISIBLE);
            animatorSetThirteen();
            gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {

                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                // Example: with huayihua_distance set to "100", a finger that went down at y 500
                // and is now at y 380 gives totalY 120, which is over 100, so doneClick(1) runs. A
                // distance that fails to parse is caught, and no click follows.
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    try {
                        // The distance is measured from where the finger went down, in either
                        // direction, so the threshold can be crossed over the whole swipe.
                        int scroll_distance = Integer.parseInt(huayihua_distance);
                        float totalX = Math.abs(e2.getX() - e1.getX());
                        float totalY = Math.abs(e2.getY() - e1.getY());
                        if((totalX > scroll_distance || totalY > scroll_distance) && !clicked) {
                            doneClick(1);//滑一滑
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return false;
                }
            });
        }
        // Sets the ad logo and top icon, then starts the one-shot pulse on the top bar and the
        // custom button.
        setMobAdLogo(bidObject.getAdmObject(), logoText, logoView);
        LoadImage(nativeInfo.getIconUrl(), iconView);
        playPulseAnimation(topLayout);
        playPulseAnimation(customView);
        // With clickType set, only the custom button and the shake image count as taps. Otherwise,
        // any tap on the whole root view counts.
        if (clickType) {
            customView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doneClick(0);
                }
            });
            shakeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doneClick(0);
                }
            });
            // Records the down and up points and times for the report. Returning false lets the
            // click listener on the same view still receive the tap.
            customView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = motionEvent.getX();
                            downRawX = motionEvent.getRawX();
                            downY = motionEvent.getY();//获取点击y坐标
                            downRawY = motionEvent.getRawY();//获取点击y坐标
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            upX = motionEvent.getX();
                            upRawX = motionEvent.getRawX();
                            upY = motionEvent.getY();
                            upRawY = motionEvent.getRawY();
                            upTime = System.currentTimeMillis();
                            break;
                    }
                    if(hua_support == 1) {
                        return gestureDetector.onTouchEvent(motionEvent);
                    }
                    return false;
                }
            });
        } else {
            // Whole-view tap mode: the same touch recording as above, attached to the root view
            // instead.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doneClick(0);
                }
            });
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downX = motionEvent.getX();
                            downRawX = motionEvent.getRawX();
                            downY = motionEvent.getY();//获取点击y坐标
                            downRawY = motionEvent.getRawY();//获取点击y坐标
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            upX = motionEvent.getX();
                            upRawX = motionEvent.getRawX();
                            upY = motionEvent.getY();
                            upRawY = motionEvent.getRawY();
                            upTime = System.currentTimeMillis();
                            break;
                    }
                    if(hua_support == 1) {
                        return gestureDetector.onTouchEvent(motionEvent);
                    }
                    return false;
                }
            });
        }

        // Interact 1 shows the app's name, version and developer, with links into the popup. This
        // assumes the bid carries an app object.
        if (bidObject != null && bidObject.getInteract() == 1) {
            AppObject appObject = bidObject.getAdmObject().getAppObject();
            appInfoLayout.setVisibility(View.VISIBLE);
            appNameView.setText(appObject.getAppname());
            appVersionView.setText(appObject.getAppv());
            developerView.setText(appObject.getDeveloper());
            privacyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All three links share one popup layout, title, WebView and text view. Each
                    // link resets which of the WebView and the text view is visible before loading
                    // its content.
                    popupTitleView.setText("隐私协议");
                    popupLayout.setVisibility(View.VISIBLE);
                    popupWebView.setVisibility(View.VISIBLE);
                    permissionText.setVisibility(View.GONE);
                    popupWebView.loadUrl(appObject.getPrivacy());
                }
            });
            permissionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupTitleView.setText("权限列表");
                    popupLayout.setVisibility(View.VISIBLE);
                    // A null or empty permission URL shows the plain permission text; any other
                    // value loads that URL in the WebView.
                    if (appObject.getPermissionUrl() == null || appObject.getPermissionUrl().equals("")) {
                        popupWebView.setVisibility(View.GONE);
                        permissionText.setVisibility(View.VISIBLE);
                        permissionText.setText(appObject.getPermission());
                    } else {
                        popupWebView.setVisibility(View.VISIBLE);
                        permissionText.setVisibility(View.GONE);
                        popupWebView.loadUrl(appObject.getPermissionUrl());
                    }

                }
            });
            functionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupLayout.setVisibility(View.VISIBLE);
                    popupWebView.setVisibility(View.VISIBLE);
                    permissionText.setVisibility(View.GONE);
                    popupTitleView.setText("功能介绍");
                    popupWebView.loadUrl(appObject.getAppdesc());
                }
            });
            // Hides only the popup; the ad itself stays open.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Does nothing when the view is null. A null drawable or a load error leaves the view
     * unchanged.
     */
    public void LoadImage(String url, final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        ImageLoader.getInstance().load(url, new ImageLoader.LoadListener() {
            @Override
            public void onLoaded(Drawable drawable) {
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
    /**
     * Must follow construction. The timeout is armed before the image request, so the ad closes
     * after AdConfig2.timeoutMs unless the load fails first or the ad is already closed.
     */
    public void loadBitmap(ViewGroup adContainer) {
        try {
            closeHandler.sendEmptyMessageDelayed(1, AdConfig2.timeoutMs);
            this.adContainer = adContainer;
            final int[] screenSize = ActivityUtil.getScreenSize(this.context);
            ImageLoader.getInstance().load(imgUrl, new ImageLoader.LoadListener() {
                @Override
                public void onLoaded(Drawable drawable) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picView.getLayoutParams();
                    // The height is the screen width minus 40 dp, times 0.65. For example, 1080 px
                    // wide at 40 dp = 120 px gives (1080 - 120) × 0.65 = 624 px.
                    layoutParams.height = (int)((screenSize[0] - DensityUtil.dpToPx(context,40F)) * 0.65);
                    picView.setLayoutParams(layoutParams);
                    // The video frame gets the same params object, so it matches the picture
                    // height.
                    videoFrame.setLayoutParams(layoutParams);
                    picView.setImageDrawable(drawable);
                    try {
                        // 把自定义的布局添加到adContainer
                        ViewGroup parent = (ViewGroup) rootView.getParent();
                        // removeAllViews clears every child of the old parent, not only rootView,
                        // before the view is added to the current container.
                        if (parent != null) {
                            parent.removeAllViews();
                        }
                        MobSplashView.this.adContainer.addView(rootView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Display is reported before initAdRes. A failure inside initAdRes is caught,
                    // so the video and corner steps below still run.
                    nativeInfo.onDisplay(context, MobSplashView.this.adContainer);
                    adListener.onAdDisplay("");
                    // Listeners and sensors are set up only once the image has loaded and the ad is shown.
                    try {
                        initAdRes();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (RefUtil.check(context, 1)) {
                        if (canlight == 1) {
                            canlightzhxing = true;
                        }
                    }
                    // The video frame replaces the picture only for type 2, using the player
                    // preloaded in the constructor.
                    if (nativeInfo.getAdtype() == 2) {
                        videoFrame.setVisibility(View.VISIBLE);
                        videoFrame.addView(videoPlayer);
                        videoPlayer.startVideoAfterPreloading();
                    } else {
                        videoFrame.setVisibility(View.GONE);
                        picView.setVisibility(View.VISIBLE);
                    }
                    // The corner display is reported, and the corner content set, only when the
                    // adx list is non-empty.
                    if(adCornerMarkView != null && null != bidObject && !bidObject.getAdxListInfo().isEmpty()) {
                        adCornerMarkView.reportAdxDisplay(context, nativeInfo, bidObject.getAdxListInfo(), MobSplashView.this.adContainer);
                        adCornerMarkView.setAdxFramAdvertisement(context, bidObject.getAdxListInfo());
                    }
                }

                @Override
                public void onError(Exception e) {
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeHandler.removeMessages(1);
                            adListener.onAdFailed("8502");
                        }
                    });
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private SensorManager sensorManager;
    private Vibrator vibrator;
    private AnimationDrawable shakeDrawable;
    // gyroscope state for the twist gesture
    private float baseX = Float.NaN;
    private float baseY = Float.NaN;
    private float baseZ = Float.NaN;
    private float rotX = 0f;
    private float rotY = 0f;
    private float rotZ = 0f;
    private long lastGyroTime = 0L;
    private long gyroStartTime = 0L;
    // accelerometer state for the shake gesture
    private long lastShakeTime = 0L;
    private int shakeCount = 0;
    private float lastAccX = 0f;
    private float lastAccY = 0f;
    private float lastAccZ = 0f;
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        try {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // needRe mode: readings are ignored within 500 ms of the last strong one. The
                // vector is scaled to units of g; a magnitude over 2 counts as strong. For
                // example, (25, 0, 9.8) gives about (2.55, 0, 1), a magnitude of about 2.74.
                if(needRe) {
                    if(System.currentTimeMillis() - lastShakeTime <= 500) {
                        return;
                    }
                    float[] values = sensorEvent.values;
                    float x = values[0];
                    float y = values[1];
                    float z = values[2];

                    float X = x / SensorManager.GRAVITY_EARTH;
                    float Y = y / SensorManager.GRAVITY_EARTH;
                    float Z = z / SensorManager.GRAVITY_EARTH;

                    float gravity = (float) Math.sqrt(X * X + Y * Y + Z * Z);
                    if (gravity > 2) {
                        long nowtime = System.currentTimeMillis();
                        if(nowtime < lastShakeTime + 500) {
                            return;
                        }
                        // A gap of more than 3 seconds since the last strong reading starts the
                        // count again.
                        if(lastShakeTime + 3000 < nowtime) {
                            shakeCount = 0;//摇一摇
                        }
                        lastShakeTime = nowtime;
                        shakeCount++;
                        float deltaX = Math.abs(lastAccX - x);
                        float deltaY = Math.abs(lastAccY - y);
                        float deltaZ = Math.abs(lastAccZ - z);
                        // An axis passes when it changed by at least 2 and its sign flipped or
                        // touched zero. For example, lastAccX 15 and x -12 give a change of 27 and
                        // a product of -180. The first strong reading compares against zeros, so
                        // it can pass, but its count of 1 does not trigger.
                        if(((deltaX >= 2f) && (((lastAccX * x) <= 0)))
                                || ((deltaY >= 2f) && (((lastAccY * y) <= 0)))
                                || ((deltaZ >= 2f) && (((lastAccZ * z) <= 0)))) {
                            if(shakeCount >= 2) {
                                // Unregistering before the click stops further sensor events,
                                // which would otherwise call the click path again.
                                sensorManager.unregisterListener(this);
                                vibrator.vibrate(shakevibrate);
                                doneshakeAndniuyiniuClick(2, x, y, z, 0, 0, 0, 0);
                                shakeCount = 0;
                            }
                        }
                        lastAccX = x;
                        lastAccY = y;
                        lastAccZ = z;
                    }
                } else {
                    // Fallback mode compares the raw m/s² of each axis, gravity included, against
                    // shake_num. For example, with 15, a y value of 16 triggers.
                    float[] values = sensorEvent.values;
                    if (Math.abs(values[0]) > shake_num || Math.abs(values[1]) > shake_num || Math.abs(values[2]) > shake_num) {
                        sensorManager.unregisterListener(this);
                        vibrator.vibrate(shakevibrate);
                        doneshakeAndniuyiniuClick(2, values[0], values[1], values[2], 0, 0, 0, 0);
                    }
                }
            } else if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                // The first gyroscope event records the baseline angles and the start time used
                // for the reported turn duration.
                if(Float.isNaN(baseZ)) {
                    gyroStartTime = System.currentTimeMillis();
                    float[] values = sensorEvent.values ;
                    baseX = values[0];
                    baseY = values[1];
                    baseZ = values[2];
                }
                // Integrates angular velocity (rad/s) over the gap between nanosecond timestamps.
                // For example, 2 rad/s over 20 ms adds 0.04 rad. The first event only stores its
                // timestamp.
                if(lastGyroTime != 0) {
                    float dT = (sensorEvent.timestamp - lastGyroTime) * 1f / 1000000000;
                    float dRotationZ = sensorEvent.values[2] * dT;
                    float dRotationX = sensorEvent.values [0] * dT;
                    float dRotationY = sensorEvent.values [1] * dT;
                    rotZ = rotZ + dRotationZ;
                    rotX = rotX + dRotationX;
                    rotY = rotY + dRotationY;
                    // Only a positive running total above niuyiniu_distance triggers, since there
                    // is no absolute value; the string is parsed again on every event.
                    if(((rotX > Double.parseDouble(niuyiniu_distance)) ||
                            (rotY > Double.parseDouble(niuyiniu_distance)) ||
                            (rotZ > Double.parseDouble(niuyiniu_distance))) && !clicked) {
                        sensorManager.unregisterListener(this);
                        vibrator.vibrate(shakevibrate);
                        doneshakeAndniuyiniuClick(5, 0, 0, 0,
                                baseX - rotX, baseY - rotY, baseZ - rotZ, System.currentTimeMillis() - gyroStartTime);
                    }
                }
                // Saved on every event so the next one can compute its time step.
                lastGyroTime = sensorEvent.timestamp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
