/*
 * Renders a native banner ad (title, description, picture, logo and a call-to-action button) from
 * a MobNativeInfo and a BidObject, and turns taps, device shakes or device twists into ad-click
 * reports. The full constructor inflates the layout and wires the touch and click listeners;
 * render() then fills the views and calls initAdRe, which reads OptimizeObject settings to decide
 * whether the close button gets a handler and whether accelerometer or gyroscope listeners are
 * registered. Touch coordinates recorded by the touch listener are shared with doneClick, while
 * sensor-driven clicks go through doneshakeAndniuyiniuClick, gated by hasdoneClick and by
 * canchufask, which tracks window visibility. onDisplayOut reports the impression and stops the
 * sensors.
 */
package com.my.adpoymer.edimob.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.adpoymer.R;
import com.my.adpoymer.edimob.interfaces.MyBannerListener;
import com.my.adpoymer.edimob.model.MobNativeInfo;
import com.my.adpoymer.edimob.model.PointReportEntry;
import com.my.adpoymer.edimob.model.edimob.AdmObject;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.model.edimob.OptimizeObject;
import com.my.adpoymer.edimob.util.AdClickReporter;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.view.RoundImageView;
import com.my.adpoymer.weiget.AdCornerMarkView;
import com.my.adpoymer.weiget.util.AnimationUtil;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class MobBannerChangeView extends RelativeLayout implements SensorEventListener {

    private Context context;
    private View view;
    protected String adSpaceid;
    private ViewHolder holder;
    /**
     * Copied from nativeEntry in render; mIconUrl falls back to mImageUrl when the entry has no
     * icon.
     */
    private String mTitle, mDes, mImageUrl, mIconUrl;
    /**
     * View-local (mDownX...) and screen (mRaw...) coordinates of the last press and release,
     * written by the touch listener and copied into the PointReportEntry by doneClick.
     */
    private float mDownX, mRawDX;
    private float mDownY, mRawDY;
    private float mUpX, mRawUX;
    private float mUpY, mRawUY;
    private long mDownTime;
    private long mUpTime;
    private int drawType;
    private SensorManager sensorManager;
    private MobNativeInfo nativeEntry;
    private Vibrator vibrate;
    private MyBannerListener bannerListener;
    /**
     * Replaced by optimizeObject.getFre() and passed to AdClickReporter.canShow as the frequency
     * limit for this ad space.
     */
    private int frequency = 1;
    private OptimizeObject optimizeObject;
    /**
     * Defaults that stay in force when initAdRe's gate fails; shake_num is compared per axis
     * against accelerometer readings in m/s², so the default 15 sits above the roughly 9.8 that
     * gravity alone gives a device at rest, and shakevibrate is the vibration length in
     * milliseconds.
     */
    protected int dresp =0;
    protected boolean needRe =false,xxlc=false;
    protected int shake_support = 0;
    protected int shake_num = 15;
    protected int shakevibrate = 500;
    protected String niuyiniu_distance;
    protected int niu_support = 0;
    protected boolean mute=false;
    /**
     * When true, initAdRe attaches the close handler to the close button; when false, no handler
     * is attached there.
     */
    private boolean btnTh = true;
    /**
     * hasdoneClick makes the sensor click one-shot per view; canchufask is true only while the
     * window is VISIBLE.
     */
    private boolean hasdoneClick=false, canchufask = false;
    private BidObject bidObject;
    private AdCornerMarkView adxContainer;

    public MobBannerChangeView(Context context) {
        super(context);
    }

    public MobBannerChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MobBannerChangeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public MobBannerChangeView(Context context, MobNativeInfo nativeEntry, int drawType, BidObject bidObject, OptimizeObject optimizeObject, MyBannerListener bannerListener) {
        super(context);
        this.context = context;
        this.bidObject = bidObject;
        this.nativeEntry = nativeEntry;
        this.bannerListener = bannerListener;
        this.optimizeObject = optimizeObject;
        this.drawType = drawType;

        initView();
    }

    /**
     * Notifies the listener first, then reports the recorded touch geometry and timestamps; any
     * exception, including one from a null listener or entry, is swallowed, so a failure simply
     * reports nothing further.
     */
    private void doneClick() {
        try {
            bannerListener.onAdClick("");
            PointReportEntry entry = new PointReportEntry();
            entry.setDownx(mDownX);
            entry.setDowny(mDownY);
            entry.setUpx(mUpX);
            entry.setUpy(mUpY);
            entry.setDownPx(mRawDX);
            entry.setDownPy(mRawDY);
            entry.setUpPx(mRawUX);
            entry.setUpPy(mRawUY);
            entry.setPw(view.getWidth());
            entry.setPh(view.getHeight());
            entry.setUpTime(mUpTime);
            entry.setDownTime(mDownTime);
            nativeEntry.onClick(context, view, entry);
            if (adxContainer != null && bidObject != null) {
                adxContainer.reportAdxCornerClick(context, bidObject.getAdxListInfo(),entry);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Twist baseline: NaN means no gyroscope event has been seen yet; shakeReplace fills the
     * touch-coordinate slots of sensor-driven reports, where no touch took place.
     */
    private long niuInittime = 0l;
    private float initialXAngle = Float.NaN;
    private float initialYAngle = Float.NaN;
    private float initialZAngle = Float.NaN;
    private final float shakeReplace = -999f;

    /**
     * Called with slide 2 from the shake branch and 5 from the twist branch; it bumps the
     * per-space counter "mobfre"+adSpaceid and stores the time under "dis"+adSpaceid, which
     * initAdRe later reads to space out sensor-enabled displays.
     */
    private void doneshakeAndniuyiniuClick(int slide,float maxheng, float maxshuV, float maxshuH, float turnx, float turny, float turnz, long turntime) {
        try {
            if (hasdoneClick||!canchufask) {
                return;
            }
            hasdoneClick = true;
            SpUtil.putInt(context, "mobfre" + adSpaceid, SpUtil.getInt(context, "mobfre" + adSpaceid) + 1);
            SpUtil.putValue(context, "dis" + adSpaceid, System.currentTimeMillis());
            PointReportEntry entry = new PointReportEntry();
            entry.setDownx(shakeReplace);
            entry.setDowny(shakeReplace);
            entry.setUpx(shakeReplace);
            entry.setUpy(shakeReplace);
            entry.setDownPx(shakeReplace);
            entry.setDownPy(shakeReplace);
            entry.setUpPx(shakeReplace);
            entry.setUpPy(shakeReplace);
            entry.setPw(view.getWidth());
            entry.setPh(view.getHeight());
            entry.setUpTime(mUpTime);
            entry.setDownTime(mDownTime);
            // Peak acceleration is scaled by 100 and truncated, e.g. a reading of -16.37 is
            // reported as 1637.
            entry.setXmaxacc((int) (Math.abs(maxheng) * 100));
            entry.setYmaxacc((int) (Math.abs(maxshuV) * 100));
            entry.setZmaxacc((int) (Math.abs(maxshuH) * 100));
            entry.setSld(slide);
            entry.setTurnx((int) turnx);
            entry.setTurny((int) turny);
            entry.setTurnz((int) turnz);
            entry.setTurntime(turntime);
            nativeEntry.onClick(context, view, entry);
            bannerListener.onAdClick("");
            if (adxContainer != null && bidObject != null) {
                adxContainer.reportAdxCornerClick(context, bidObject.getAdxListInfo(),entry);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rotation accumulated by integrating gyroscope rates over time; lastTimestamp of 0 means no
     * previous event to measure a time step from.
     */
    private float currentXAngle = 0f;
    private float currentYAngle = 0f;
    private float currentZAngle = 0f;
    private long lastTimestamp = 0;

    /**
     * Sensor features are enabled only if canShow allows the frequency and more than getDis()
     * minutes have passed since the last stored sensor click, e.g. dis 5 needs over 300000 ms.
     */
    private void initAdRe() {
        if (optimizeObject != null) {
            frequency = optimizeObject.getFre();
            if (AdClickReporter.canShow(context, frequency, adSpaceid)&& (System.currentTimeMillis() - SpUtil.getLong(context, "dis" + adSpaceid)) > ((long) optimizeObject.getDis() * 60000L)) {
                dresp = optimizeObject.getDresp();
                needRe = optimizeObject.isRe();
                xxlc = optimizeObject.isXxlc();
                String shakeValue = optimizeObject.getShake();
                if (null != shakeValue && !shakeValue.isEmpty()) {
                    shake_support = 1;
                    // Shake setting has the form threshold_vibrate, e.g. "20_300" gives threshold
                    // 20 and a 300 ms vibration; a single part such as "20" enables shaking but
                    // keeps 15 and 500, and a non-numeric part throws NumberFormatException out of
                    // render.
                    String[] shakeNum = shakeValue.split("_");
                    if (shakeNum.length > 1) {
                        shake_num = Integer.parseInt(shakeNum[0]);
                        shakevibrate = Integer.parseInt(shakeNum[1]);
                    }
                    // A threshold of 0 would fire on any reading, so it is reset to 15.
                    if (shake_num == 0) {
                        shake_num = 15;
                    }
                }
                String niuValue = optimizeObject.getTwist();
                // Kept as the raw string and parsed as a double on each gyroscope event; any
                // non-empty value enables twisting.
                niuyiniu_distance = niuValue;
                if (null != niuyiniu_distance && !niuyiniu_distance.isEmpty()) {
                    niu_support = 1;
                }
                // A false click-through flag is only honoured while the app is in the foreground;
                // otherwise it is forced back to true.
                btnTh = optimizeObject.isClickThrough();
                if (!btnTh) {
                    if (!ActivityUtil.isForeground(context)) {
                        btnTh = true;
                    }
                }
            }
            // Read even when the gate above fails.
            mute = optimizeObject.isMute();
        }
        if (btnTh) {
            holder.closeButton.setOnClickListener(view -> {
                AdClickReporter.reportClose(bidObject, context);
                bannerListener.onAdClose("");
            });
        }
        boolean needListen = false;
        if (shake_support == 1 || niu_support == 1) {
            needListen = true;
        }
        // Sensors start only when the app is in the foreground and ActivityUtil reports a usable
        // sensor; the shake hint is then shown and animated.
        if (needListen && ActivityUtil.isForeground(context) && ActivityUtil.isSensorAvailable(context)) {
            if (null != holder.shakeFrame) {
                holder.shakeFrame.setVisibility(View.VISIBLE);
            }
            holder.shakeImage.setImageResource(R.drawable.my_ic_sig_image_shake_new);
            Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.my_icon_ad_shake_animation);
            holder.shakeImage.startAnimation(shakeAnimation);
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            vibrate = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (shake_support == 1) {//如果是晃一晃
                // This view listens to both sensors at once; onSensorChanged tells them apart by
                // sensor type.
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (niu_support == 1) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL);

            }
        }
    }

    /**
     * Inflates banner_red_packet into this layout and caches the child views in a ViewHolder
     * stored as the view's tag.
     */
    private void initView() {
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_red_packet, this);
            adxContainer = view.findViewById(R.id.adx_corner_content);
            holder = new ViewHolder();
            holder.adContainer = view.findViewById(R.id.ly_native_ad_container);
            holder.picImage = view.findViewById(R.id.ly_img_banner_pic);
            holder.titleText = view.findViewById(R.id.ly_txt_banner_title);
            holder.descText = view.findViewById(R.id.ly_txt_banner_desc);
            holder.shakeFrame = view.findViewById(R.id.frame_shake);
            holder.shakeImage = view.findViewById(R.id.my_img_shake);
            holder.downloadButton = view.findViewById(R.id.my_bu_download);
            holder.downloadLayout = view.findViewById(R.id.my_ds_download);
            holder.closeButton = view.findViewById(R.id.fl_btn_banner_close);
            holder.logoImage = view.findViewById(R.id.ly_btn_banner_logo);
            holder.bannerLayout = view.findViewById(R.id.ly_rel_banner);
            holder.logoText = view.findViewById(R.id.mob_txt_logo);
            view.setTag(holder);
        } else {
            view = (View) view.getTag();
        }
        // Skipped while AdClickReporter reports a click already in progress.
        view.setOnClickListener(view -> {
            if (!AdClickReporter.isClicking()){
                doneClick();
            }
        });

        // Returns false so the event still reaches normal click handling; since the touch listener
        // runs first, the ACTION_UP coordinates are stored before the click listener calls
        // doneClick.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = motionEvent.getX();
                        mRawDX = motionEvent.getRawX();
                        mDownY = motionEvent.getY();
                        mRawDY = motionEvent.getRawY();
                        mDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        mUpX = motionEvent.getX();
                        mRawUX = motionEvent.getRawX();
                        mUpY = motionEvent.getY();
                        mRawUY = motionEvent.getRawY();
                        mUpTime = System.currentTimeMillis();
                        break;
                }
                return false;
            }

        });
    }


    /**
     * Loads asynchronously; on error, or a null drawable, the ImageView keeps whatever it showed
     * before.
     */
    public void LoadImage(final String urls, final ImageView imageView) {
        ImageLoader.getInstance().load(urls, new ImageLoader.LoadListener() {
            @Override
            public void onLoaded(Drawable drawable) {
                if (imageView != null && drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Reports the impression for rootView to the entry and listener, stops any sensor listening,
     * then fills and reports the ADX corner mark when both it and bidObject exist.
     */
    public void onDisplayOut(ViewGroup rootView) {
        nativeEntry.onDisplay(context, rootView);
        bannerListener.onAdDisplay("");
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (adxContainer != null && bidObject != null) {
            adxContainer.setAdxFramAdvertisement(context, bidObject.getAdxListInfo());
            adxContainer.reportAdxDisplay(context, nativeEntry, bidObject.getAdxListInfo(), view);
        }
    }

    /**
     * The accelerometer branch needs canchufask; the gyroscope branch does not, but the click
     * method it calls checks canchufask itself.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        try{
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER && canchufask) {
                float[] values = event.values;
                // Any single axis above the threshold triggers, e.g. with 15 a reading of (3,
                // 16.2, 9) fires; unregistering before vibrating stops later events from firing
                // again.
                if (Math.abs(values[0]) > shake_num || Math.abs(values[1]) > shake_num || Math.abs(values[2]) > shake_num) {
                    sensorManager.unregisterListener(this);
                    vibrate.vibrate(shakevibrate);
                    doneshakeAndniuyiniuClick(2,values[0], values[1], values[2], 0f, 0f, 0f, 0L);
                }
            } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                // The first gyroscope event stores its raw values and the start time used for
                // turntime.
                if (Float.isNaN(initialZAngle)) {
                    niuInittime = System.currentTimeMillis();
                    initialXAngle = event.values[0];
                    initialYAngle = event.values[1];
                    initialZAngle = event.values[2];
                }
                if (lastTimestamp != 0) {
                    // Event timestamps are in nanoseconds, e.g. a 20,000,000 ns gap is 0.02 s, and
                    // a rate of 2 rad/s over it adds 0.04 rad.
                    float dT = (event.timestamp - lastTimestamp) * 1.0f / 1000000000;
                    float deltaZAngle = event.values[2] * dT;
                    float deltaXAngle = event.values[0] * dT;
                    float deltaYAngle = event.values[1] * dT;
                    currentZAngle += deltaZAngle;
                    currentXAngle += deltaXAngle;
                    currentYAngle += deltaYAngle;
                    // Only positive accumulated rotation is compared, so turning 1.25 rad on Z
                    // passes a twist setting of "1.2" while turning the opposite way never does; a
                    // parse failure is caught and printed below.
                    if ((currentXAngle > Double.parseDouble(niuyiniu_distance) || currentYAngle > Double.parseDouble(niuyiniu_distance) || currentZAngle > Double.parseDouble(niuyiniu_distance))&&!hasdoneClick) {
                        sensorManager.unregisterListener(this);
                        vibrate.vibrate(shakevibrate);
                        // The turn values are the stored first readings minus the accumulated
                        // rotation; turntime is milliseconds since the first gyroscope event.
                        doneshakeAndniuyiniuClick(5,0f, 0f, 0f,  initialXAngle - currentXAngle,initialYAngle - currentYAngle,initialZAngle - currentZAngle,System.currentTimeMillis() - niuInittime);
                    }
                }
                // Updated after integrating so the next event measures its step from this one; the
                // first event only sets it.
                lastTimestamp = event.timestamp;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Losing focus stops both sensors, and nothing here registers them again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            if (null != sensorManager) {
                sensorManager.unregisterListener(this);
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Visibility 0 is View.VISIBLE; any other value blocks sensor clicks.
        canchufask = visibility == 0;
    }

    /**
     * Needs the six-argument constructor, because holder, nativeEntry and bidObject are set only
     * there; interact type 1 labels the button as download, any other value as details.
     */
    public void render() {
        int interactType = bidObject.getInteract();
        holder.downloadButton.setText(interactType == 1 ? R.string.ad_download : R.string.ad_details);
        AnimationUtil.shakeLayout(holder.downloadButton, 3, 100);
        mTitle = nativeEntry.getTitle();
        mDes = nativeEntry.getDescription();
        mImageUrl = nativeEntry.getImgUrl();
        mIconUrl = nativeEntry.getIconUrl();
        if (mIconUrl == null) {
            mIconUrl = mImageUrl;
        }
        boolean showImage = false;
        AdmObject admObject = bidObject.getAdmObject();
        if (admObject != null) {
            String logoUrl = admObject.getLogo();
            if (!TextUtils.isEmpty(logoUrl)) {
                boolean showLogoImage = false;
                // A logo containing an http or https URL is loaded as an image, and a failed load
                // hides the image; any other non-empty value is shown as text with " 广告" appended.
                if (logoUrl.contains("http://") || logoUrl.contains("https://")) showLogoImage = true;
                if (showLogoImage) {
                    showImage = true;
                    ImageLoader.getInstance().load(logoUrl, new ImageLoader.LoadListener() {
                        @Override
                        public void onLoaded(Drawable drawable) {
                            if (holder.logoImage != null && drawable != null) {
                                holder.logoImage.setImageDrawable(drawable);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            holder.logoImage.setVisibility(View.GONE);
                        }
                    });
                } else {
                    holder.logoText.setText(logoUrl + " 广告");
                }

            }
        }

        // With no AdmObject or an empty logo, showImage stays false, so the text logo shows
        // whatever text the layout gives it.
        holder.logoText.setVisibility(showImage ? View.GONE : View.VISIBLE);
        holder.logoImage.setVisibility(showImage ? View.VISIBLE : View.GONE);
        LoadImage(mIconUrl, holder.picImage);
        holder.titleText.setText(mTitle);
        holder.descText.setText(mDes);

        // Runs last because it uses holder views filled above and may register sensors.
        initAdRe();
    }

    /**
     * Caches the inflated child views so initAdRe and render reach them without repeated lookups.
     */
    public static class ViewHolder {
        private RoundImageView picImage;
        private TextView titleText;
        private TextView logoText;
        private TextView descText;
        private Button downloadButton;
        private NativeAdContainer adContainer;
        private RelativeLayout downloadLayout;
        private FrameLayout closeButton, shakeFrame;
        private ImageView logoImage, shakeImage;
        private LinearLayout bannerLayout;
    }

}
