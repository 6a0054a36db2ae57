/*
 * Renders one native ad into a templated layout and forwards its exposure, click, close and
 * video-error events to a NativeListener. The ad arrives as an SDK object of one of four kinds,
 * chosen by adSuffix. The constructor reads the size and per-space pacing settings from the
 * config, then calls renderAd. renderAd inflates the layout chosen by templateType into this view
 * and caches its child views in a Template holder stored as the view's tag. bindAdData must run
 * after construction: it reads title, description and image URLs from the SDK object, fills the
 * holder's views, registers them with that SDK and may start an entrance animation. The touch
 * coordinates, the exposed and clicked flags and the shared config are read by every SDK callback
 * and sent with each report.
 */
package com.my.adpoymer.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeInteractionListener;
import com.jd.ad.sdk.nativead.JADNativeWidget;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.activity.MyWebActivity;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.OpEntry;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.ActivityInterceptor;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.util.refutil.RefUtil;
import com.my.adpoymer.view.animators.SpringInterpolator;
import com.my.adpoymer.weiget.TintedBitmapDrawable;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the ad's outer container and, through its own onTouch, as the touch recorder
 * attached to each zxr template's root layout.
 */
public class AdNativeView extends RelativeLayout implements View.OnTouchListener {
    /**
     * Last ACTION_DOWN and ACTION_UP positions: the plain pairs are relative to the touched view
     * and the raw pairs to the screen. All stay 0 until a touch arrives, and every exposure and
     * click report carries whatever values are stored at that moment.
     */
    private float touchDownX;
    private float touchDownY;
    private float touchUpX;
    private float touchUpY;
    private float touchDownRawX;
    private float touchDownRawY;
    private float touchUpRawX;
    private float touchUpRawY;
    private long touchDownTime;
    private long touchUpTime;
    /**
     * Selects the SDK branch in bindAdData and bindViews: "zxr", "kuaishouzxr", "toutiaozxr" or
     * "jingdongzxr". Any other value leaves title, desc and image URLs null and registers the
     * views with no SDK.
     */
    private String adSuffix;
    /**
     * Copy of config.getSc() taken in the constructor and written back into the same config near
     * the end of bindAdData.
     */
    private int showControl;
    private ConfigResponseModel.Config config;
    private String title;
    private String desc;
    private String imageUrl;
    private String iconUrl;
    /**
     * Defaults to 1 and is overwritten only by the zxr and toutiaozxr branches. A zxr value of 2,
     * or a toutiaozxr value of 5 or 15, swaps the main image for the MediaView.
     */
    private int adPatternType = 1;
    private Context context;
    /**
     * After renderAd this is the same object as this view, because LayoutInflater.inflate with a
     * root attaches the layout to that root and returns the root. It stays null when templateType
     * matches no template case.
     */
    AdNativeView adView;
    /**
     * At most one of the three holders is set by renderAd, according to templateType; bindAdData's
     * switch uses the same grouping, so it only dereferences the holder that was set.
     */
    private TemplateOne templateOne;

    private TemplateThree templateThree;
    private TemplateFive templateFive;
    /**
     * Layout selector from config.getTemplateDrawType(). Types 1, 2, 11, 12, 18 and 19 use
     * TemplateOne; 3, 4, 13, 14, 20 and 21 use TemplateThree; 5, 15 and 22 use TemplateFive. Any
     * other value inflates nothing.
     */
    private int templateType;
    /**
     * Written from the SDK show callbacks and declared volatile, so a value written there is seen
     * by any thread that reads it. Once it is true, a later bindAdData call skips every SDK
     * registration branch.
     */
    private volatile boolean exposed = false;
    private NativeListener listener;
    /**
     * Cast to NativeUnifiedADData, KsNativeAd, TTFeedAd or JADNative according to adSuffix, so the
     * object type and the suffix must agree or the cast throws.
     */
    private Object adObject;
    /**
     * Compliance-row text views found by bindViews; any id the inflated layout lacks leaves its
     * field null.
     */
    private TextView appNameView;
    private TextView appVersionView;
    private TextView developerView;
    private TextView permissionView;
    private TextView privacyView;
    private TextView functionView;
    private TextView ageView;
    private TextView icpView;
    /**
     * Container of whichever template was inflated; its layout width is set to width at the end of
     * bindAdData.
     */
    private NativeAdContainer adContainer;
    /**
     * Pixel size worked out in the constructor. Only width is applied, and only to TemplateOne and
     * TemplateThree containers.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Per-space frequency value from spaceConfig, handed to RefUtil.isWithinFrequency by the
     * constructor's pacing check.
     */
    private int frequency = 1;
    /**
     * Animation case number for playAnimation. It stays 0, which plays nothing, unless the
     * constructor's pacing check passes.
     */
    private int delayTime = 0;
    /**
     * Decides whether the close icon works before any click. When false, renderAd gives the icon
     * no listener, and it only gets one from the first SDK click callback.
     */
    private boolean allowSkip = true;
    private RelativeLayout bottomView;
    private ImageView closeIcon;
    /**
     * Per-space settings loaded through DensityUtil.getOpEntry by space id; they supply the
     * frequency, the pacing interval in minutes, and the skip, animation and repeat values.
     */
    private OpEntry spaceConfig;
    private String repeatType;
    /**
     * Optional container with id niu_shake. When the layout has it, the kuaishouzxr branches place
     * the SDK's rotate view inside it.
     */
    private FrameLayout shakeLayout;
    /**
     * Event interaction type of the first JADMaterialData item; only the value 1 makes bindAdData
     * add that SDK's shake widget.
     */
    private int interactionType;
    /**
     * Shared by every click callback so that ClickReporter and the type-3 click report run for the
     * first click only, while listener.onAdClick still fires on every click.
     */
    private boolean clicked = false;

    /**
     * Requests url from the shared ImageLoader and sets the drawable when the loader calls back. A
     * null ImageView makes this a no-op, and both load errors and null drawables leave the
     * previous image in place.
     */
    public void loadImage(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }

        ImageLoader.getInstance().load(url, new ImageLoader.LoadListener() {

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onLoaded(Drawable drawable) {
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
        });
    }

    /**
     * Dips alpha and both scales of adView to 0.9 and eases them back to 1 over 1500 ms. The 13
     * keyframes split the progress into 12 equal steps: one step for the drop, one held at 0.9,
     * then one for each 0.01 rise back to 1.
     */
    public void pulseAlpha() {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha",
                1.0f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1f);

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(adView, alpha, scaleX, scaleY);
        animator.setDuration(1500);
        animator.start();
    }

    /**
     * Detaches this view from its parent (adView is this view after inflation) and releases the
     * SDK object. Only NativeUnifiedADData and TTFeedAd objects get a destroy call here; a
     * KsNativeAd or JADNative is only detached.
     */
    public void destroyAd() {
        if (adView != null) {

            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) parent.removeView(adView);
        }

        if (adObject instanceof NativeUnifiedADData) ((NativeUnifiedADData) adObject).destroy();
        else if (adObject instanceof TTFeedAd) {
            ((TTFeedAd) adObject).destroy();
        }
    }

    /**
     * View holder for the layouts of types 1, 2, 11, 12, 18 and 19. imageLayout is only looked up
     * in pic_title_logo (types 1, 11 and 18). The holder is saved as adView's tag, so a repeat
     * renderAd reuses it instead of inflating again.
     */
    public class TemplateOne {
        RelativeLayout rootLayout;
        //标题
        TextView titleText;
        //视频
        MediaView mediaView;
        //图片
        ImageView mainImage;
        //图标
        ImageView iconImage;
        //详细描述
        TextView descText;
        //logo
        ImageView logoImage;
        /**
         * The view registered with each SDK as the ad container; the jingdongzxr shake widget is
         * also added into it.
         */
        NativeAdContainer adContainer;
        RelativeLayout imageLayout;
        /**
         * shakeFrame and shakeImage show the local shaking-hand icon for the toutiaozxr and
         * kuaishouzxr shake types, and myShakeFrame is hidden whenever they are shown.
         */
        FrameLayout shakeFrame;
        ImageView shakeImage;
        FrameLayout myShakeFrame;
    }

    /**
     * Holder for pic_threenew (types 3, 13 and 20) and pic_four (types 4, 14 and 21); its descText
     * is the view with id ly_txt_desc.
     */
    public class TemplateThree {
        RelativeLayout rootLayout;
        //标题
        TextView titleText;
        NativeAdContainer adContainer;
        //视频
        MediaView mediaView;
        //图片
        ImageView mainImage;
        //图标
        ImageView iconImage;
        //详细描述
        TextView descText;
        //logo
        ImageView logoImage;
        FrameLayout shakeFrame;
        ImageView shakeImage;
        FrameLayout myShakeFrame;
    }


    /**
     * Holder for pic_five (types 5, 15 and 22), the only layout whose large icon, daIconImage, is
     * filled from iconUrl.
     */
    public class TemplateFive {
        RelativeLayout rootLayout;
        //标题
        TextView titleText;

        NativeAdContainer adContainer;
        //视频
        MediaView mediaView;
        //图片
        ImageView mainImage;
        //图标
        ImageView smallIcon;
        //详细描述
        TextView descText;
        ImageView daIconImage;
        //logo
        ImageView logoImage;
        FrameLayout shakeFrame;
        ImageView shakeImage;
        FrameLayout myShakeFrame;
    }

    /**
     * Reads config once for size, space settings and pacing, then inflates the layout through
     * renderAd. Ad content is not filled until bindAdData runs. config must be non-null, and only
     * its sc value is written back later.
     */
    public AdNativeView(Context context, ConfigResponseModel.Config config, String adSuffix, Object adData, NativeListener listener) {
        super(context);
        this.context = context;
        this.adSuffix = adSuffix;
        this.config = config;
        this.showControl = config.getSc();
        this.listener = listener;
        this.adObject = adData;
        templateType = config.getTemplateDrawType();
        // The express size wins unless both express dimensions are 0. For example, with
        // expressWidth 320 and expressHigh 0 the express pair is still used, so the height is
        // converted from 0 dp.
        if (this.config.getExpressWidth() == 0 && this.config.getExpressHigh() == 0) {
            width = DensityUtil.dpToPx(context, config.getWidth());
            height = DensityUtil.dpToPx(context, config.getHeight());
        } else {
            width = DensityUtil.dpToPx(context, config.getExpressWidth());
            height = DensityUtil.dpToPx(context, config.getExpressHigh());
        }

        // spaceConfig must come back non-null, because getFre and the pacing check below
        // dereference it straight away.
        spaceConfig = DensityUtil.getOpEntry(context, config.getSpaceId());
        frequency = spaceConfig.getFre();
        config.getMP();

        config.getPrice();
        // All three conditions must hold for the space's own skip, animation and repeat settings
        // to apply: the config allows them, RefUtil.isWithinFrequency accepts frequency for this
        // space, and more than getDis() minutes have passed since the time stored under "dis" plus
        // the space id. With getDis() at 5 the bar is 5*60*1000 = 300000 ms. Otherwise allowSkip
        // stays true and delayTime stays 0.
        if (config.isCanop() && RefUtil.isWithinFrequency(context, frequency, config.getSpaceId())
                && (System.currentTimeMillis() - SpUtil.getLong(context, "dis" + config.getSpaceId())
                > spaceConfig.getDis() * 60 * 1000)) {
            allowSkip = spaceConfig.isSk(); // 是否允许点击关闭按钮
            delayTime = spaceConfig.getAt(); //要播放的动画类型
            repeatType = spaceConfig.getTwi();
        }
        // Must come after the block above, because renderAd reads allowSkip when it wires the
        // close icon.
        renderAd();

    }

    /**
     * On the first call, inflates the template for templateType into this view; on later calls,
     * recovers the cached holder from adView's tag. Either way it then wires the compliance row,
     * touch recording and the close icon. A templateType outside the listed cases leaves adView
     * null and returns before any of that.
     */
    public void renderAd() {

        switch (templateType) {
            case 1:
            case 2:
            case 11:
            case 12:
            case 18:
            case 19:
                // Inflation happens only once per view. On a repeat call the tag returns the
                // holder, so a second copy of the layout is never added into this view.
                if (adView == null) {
                    templateOne = new TemplateOne();
                    if (templateType == 1 || templateType == 11 || templateType == 18) {
                        // inflate with this as root attaches the layout to this view and returns
                        // this view, which is why the cast to AdNativeView succeeds.
                        adView = (AdNativeView) LayoutInflater.from(context).inflate(R.layout.pic_title_logo, this);

                        templateOne.imageLayout = adView.findViewById(R.id.rel_img_one);
                    } else {
                        adView = (AdNativeView) LayoutInflater.from(context).inflate(R.layout.pic_two, this);
                    }
                    templateOne.iconImage = adView.findViewById(R.id.img_icon_one);
                    templateOne.mediaView = adView.findViewById(R.id.media_view_one);
                    templateOne.mainImage = adView.findViewById(R.id.img_one);
                    templateOne.titleText = adView.findViewById(R.id.txt_one);
                    templateOne.rootLayout = adView.findViewById(R.id.rel_one);
                    templateOne.descText = adView.findViewById(R.id.txt_one_desc);
                    templateOne.adContainer = adView.findViewById(R.id.ly_native_ad_container);
                    templateOne.logoImage = adView.findViewById(R.id.my_upplogo);
                    templateOne.shakeFrame = adView.findViewById(R.id.frame_shake);
                    templateOne.shakeImage = adView.findViewById(R.id.my_img_shake);
                    templateOne.myShakeFrame = adView.findViewById(R.id.my_frame_shake);
                    adView.setTag(templateOne);

                    // adContainer is only assigned on first inflation; on reuse it keeps the value
                    // from that first call.
                    adContainer = templateOne.adContainer;
                } else {
                    templateOne = (TemplateOne) adView.getTag();
                }
                break;
            case 3:
            case 4:
            case 13:
            case 14:
            case 20:
            case 21:
                if (adView == null) {
                    templateThree = new TemplateThree();
                    if (templateType == 3 || templateType == 13 || templateType == 20) {
                        adView = (AdNativeView) LayoutInflater.from(context).inflate(R.layout.pic_threenew, this);
                    } else {

                        adView = (AdNativeView) LayoutInflater.from(context).inflate(R.layout.pic_four, this);
                    }
                    templateThree.iconImage = adView.findViewById(R.id.img_icon_three);
                    templateThree.mainImage = adView.findViewById(R.id.img_three_qm);
                    templateThree.titleText = adView.findViewById(R.id.txt_three_qm);
                    templateThree.rootLayout = adView.findViewById(R.id.rel_three);
                    templateThree.mediaView = adView.findViewById(R.id.media_view_three);
                    templateThree.descText = adView.findViewById(R.id.ly_txt_desc);
                    templateThree.adContainer = adView.findViewById(R.id.ly_native_ad_container);
                    templateThree.logoImage = adView.findViewById(R.id.my_upplogo);
                    templateThree.shakeFrame = adView.findViewById(R.id.frame_shake);
                    templateThree.shakeImage = adView.findViewById(R.id.my_img_shake);
                    templateThree.myShakeFrame = adView.findViewById(R.id.my_frame_shake);
                    adView.setTag(templateThree);
                    adContainer = templateThree.adContainer;
                } else {
                    templateThree = (TemplateThree) adView.getTag();
                }
                break;


            case 5:
            case 15:
            case 22:
                if (adView == null) {
                    templateFive = new TemplateFive();
                    adView = (AdNativeView) LayoutInflater.from(context).inflate(R.layout.pic_five, this);
                    templateFive.adContainer = adView.findViewById(R.id.ly_native_ad_container);
                    templateFive.daIconImage = adView.findViewById(R.id.img_five_da_icon);
                    templateFive.titleText = adView.findViewById(R.id.txt_five_title);
                    templateFive.descText = adView.findViewById(R.id.txt_five);
                    templateFive.mainImage = adView.findViewById(R.id.img_five);
                    templateFive.mediaView = adView.findViewById(R.id.media_view_five);
                    templateFive.smallIcon = adView.findViewById(R.id.img_icon_five);
                    templateFive.rootLayout = adView.findViewById(R.id.rel_five);
                    templateFive.logoImage = adView.findViewById(R.id.my_upplogo);
                    templateFive.shakeFrame = adView.findViewById(R.id.frame_shake);
                    templateFive.shakeImage = adView.findViewById(R.id.my_img_shake);
                    templateFive.myShakeFrame = adView.findViewById(R.id.my_frame_shake);
                    adView.setTag(templateFive);
                    adContainer = templateFive.adContainer;
                } else {
                    templateFive = (TemplateFive) adView.getTag();
                }
                break;
        }
        // An unknown templateType inflated nothing, so every step below that needs the layout is
        // skipped.
        if (adView == null) return;
        shakeLayout = adView.findViewById(R.id.niu_shake);
        // bindViews reads templateOne to choose INVISIBLE or GONE for the bottom row, so it must
        // run after the switch has set the holder.
        bindViews(adView);

        // Records coordinates for the reports and returns false, so the touch still reaches normal
        // click handling. As a ViewGroup's own listener it only sees touches that no child
        // consumed, which is why the zxr branches also attach this class's onTouch to the
        // clickable root layout.
        adView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownRawX = event.getRawX();
                        touchDownY = event.getY();
                        touchDownRawY = event.getRawY();
                        touchDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        touchUpX = event.getX();
                        touchUpRawX = event.getRawX();
                        touchUpY = event.getY();
                        touchUpRawY = event.getRawY();
                        touchUpTime = System.currentTimeMillis();
                        break;
                }
                return false;
            }
        });

        // When allowSkip is false the icon gets no listener here. Every SDK click callback later
        // sets one, so closing becomes possible only after a click.
        closeIcon = adView.findViewById(R.id.icon_close);
        if (closeIcon != null) {
            if (allowSkip)
                closeIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClosed(adView);
                    }
                });
        }
    }


    /**
     * Fills the inflated template from the SDK object and registers it with that SDK, then applies
     * the close mark, the animation, show control and the container width. Call it after the
     * constructor. A second call refreshes text and images, but once exposed is true every SDK
     * registration is skipped. Any exception, such as a cast failure when context is not an
     * Activity, is printed and ends the method, so the later steps are not done.
     */
    public void bindAdData() {
        LogUtil.debug("render nativeType: " + templateType + ", suffix: " + adSuffix);

        try {
            // A null adSuffix throws here, and the outer catch ends the method before anything is
            // bound.
            if (adSuffix.equals("zxr")) {
                NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) this.adObject;

                title = nativeUnifiedADData.getTitle();
                desc = nativeUnifiedADData.getDesc();
                imageUrl = nativeUnifiedADData.getImgUrl();
                iconUrl = nativeUnifiedADData.getIconUrl();
                adPatternType = nativeUnifiedADData.getAdPatternType();
            } else if (adSuffix.equals("kuaishouzxr")) {
                // KsNativeAd gives no title, so the app name is used and the description fills in
                // when the name is empty: a name of "" and a description of "Big sale" give the
                // title "Big sale". The main image falls back to the app icon when the image list
                // is empty, and adPatternType keeps its default.
                KsNativeAd ksNativeAd = (KsNativeAd) this.adObject;
                title = ksNativeAd.getAppName();
                desc = ksNativeAd.getAdDescription();
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc))
                    title = desc;
                if (ksNativeAd.getImageList() != null && !ksNativeAd.getImageList().isEmpty()) {
                    imageUrl = ksNativeAd.getImageList().get(0).getImageUrl();
                } else {
                    imageUrl = ksNativeAd.getAppIconUrl();
                }
                iconUrl = ksNativeAd.getAppIconUrl();
            } else if (adSuffix.equals("toutiaozxr")) {
                // imageUrl is only set when the image list has an entry, so an empty list keeps
                // the value from any earlier call. getImageMode becomes adPatternType, and its
                // values 5 and 15 later pick the MediaView.
                TTFeedAd ttFeedAd = (TTFeedAd) this.adObject;
                title = ttFeedAd.getTitle();
                desc = ttFeedAd.getDescription();
                if (ttFeedAd.getImageList() != null && !ttFeedAd.getImageList().isEmpty()) {
                    TTImage ttImage = ttFeedAd.getImageList().get(0);
                    imageUrl = ttImage.getImageUrl();
                }
                iconUrl = ttFeedAd.getIcon().getImageUrl();
                adPatternType = ttFeedAd.getImageMode();
            } else if (adSuffix.equals("jingdongzxr")) {
                // Only the first JADMaterialData entry is used. A null object, a null or empty
                // list, or a null first entry leaves title, desc, imageUrl and interactionType
                // unchanged. iconUrl is never set for this suffix.
                JADNative jadNative = (JADNative) this.adObject;
                if (jadNative != null && jadNative.getDataList() != null && !jadNative.getDataList().isEmpty() && jadNative.getDataList().get(0) != null) {
                    JADMaterialData data = jadNative.getDataList().get(0);
                    title = data.getTitle();
                    desc = data.getDescription();
                    // An empty URL list leaves imageUrl unset.
                    if (data.getImageUrls() != null && !data.getImageUrls().isEmpty()) {
                        imageUrl = data.getImageUrls().get(0);
                    }
                    interactionType = data.getEventInteractionType();
                }
            }
            /**
             * 绑定View
             */

            String ksStr = "ksRotateView no view";

            // Uses the same template grouping as renderAd, so each case only touches the holder
            // that renderAd created for this templateType.
            switch (templateType) {
                case 1:
                case 2:
                case 11:
                case 12:
                case 18:
                case 19:
                    loadImage(imageUrl, templateOne.mainImage);

                    //显示LOGO
                    AdEventReporter.setLogo(context, adSuffix, templateOne.logoImage);

                    // TemplateOne hides the title and description views when their text is empty,
                    // instead of leaving blank lines.
                    if (!TextUtils.isEmpty(title)) {
                        templateOne.titleText.setText(title);
                        templateOne.titleText.setVisibility(VISIBLE);
                    } else {
                        templateOne.titleText.setVisibility(GONE);

                    }
                    if (!TextUtils.isEmpty(desc)) {
                        templateOne.descText.setText(desc);
                        templateOne.descText.setVisibility(VISIBLE);
                    } else {
                        templateOne.descText.setVisibility(GONE);

                    }
                    ArrayList<View> views = new ArrayList<>();

                    // Only zxr with pattern 2 shows the MediaView here; the toutiaozxr branch
                    // below makes this choice again with its own pattern values.
                    if (adSuffix.equals("zxr") && adPatternType == 2) {
                        templateOne.mainImage.setVisibility(GONE);
                        templateOne.mediaView.setVisibility(VISIBLE);
                    } else {
                        templateOne.mainImage.setVisibility(VISIBLE);
                        templateOne.mediaView.setVisibility(GONE);
                    }

                    //点击事件
                    if (adSuffix.equals("zxr")) {
                        // The root layout is the single clickable view passed to bindAdToView,
                        // with null layout params. The root also gets this class's onTouch, so
                        // touch coordinates are captured on the view that takes the click.
                        if (!exposed) {
                            views.add(templateOne.rootLayout);
                            ((NativeUnifiedADData) adObject).bindAdToView(context, templateOne.adContainer, null, views);
                            templateOne.rootLayout.setOnTouchListener(AdNativeView.this);
                            // Pattern 2 binds the MediaView for muted autoplay with policy 0. The
                            // only media callback acted on is onVideoError, which passes failure
                            // code 8502 to the listener.
                            if (adPatternType == 2) {
                                VideoOption option = new VideoOption.Builder()
                                        .setAutoPlayMuted(true)
                                        .setAutoPlayPolicy(0)
                                        .build();
                                ((NativeUnifiedADData) adObject).bindMediaView(templateOne.mediaView, option, new NativeADMediaListener() {
                                    @Override
                                    public void onVideoInit() {
                                    }

                                    @Override
                                    public void onVideoLoading() {
                                    }

                                    @Override
                                    public void onVideoReady() {
                                    }

                                    @Override
                                    public void onVideoLoaded(int videoDuration) {
                                    }

                                    @Override
                                    public void onVideoStart() {
                                    }

                                    @Override
                                    public void onVideoPause() {

                                    }

                                    @Override
                                    public void onVideoResume() {

                                    }

                                    @Override
                                    public void onVideoCompleted() {

                                    }

                                    @Override
                                    public void onVideoError(AdError error) {
                                        listener.onAdFailed("8502");
                                    }

                                    @Override
                                    public void onVideoStop() {

                                    }

                                    @Override
                                    public void onVideoClicked() {

                                    }
                                });
                            }
                        }

                    } else if (adSuffix.equals("toutiaozxr") && !exposed) {
                        // Types 11 and 12 are TemplateOne's shake variants: the local shaking icon
                        // is shown and myShakeFrame is hidden.
                        if (templateType == 11 || templateType == 12) {
                            templateOne.shakeFrame.setVisibility(VISIBLE);
                            templateOne.shakeImage.setVisibility(VISIBLE);
                            templateOne.myShakeFrame.setVisibility(GONE);
                            setDrawableImageShake(templateOne.shakeImage);
                        }

                        // The root is the click target and the MediaView the creative target;
                        // clicks on either go through the same clicked flag, so only one click
                        // report is sent.
                        List<View> clickViewList = new ArrayList<>();
                        clickViewList.add(templateOne.rootLayout);

                        List<View> creativeViewList = new ArrayList<>();
                        creativeViewList.add(templateOne.mediaView);

                        if (adPatternType == 5 || adPatternType == 15) {
                            templateOne.mainImage.setVisibility(GONE);
                            templateOne.mediaView.setVisibility(VISIBLE);
                        } else {
                            templateOne.mainImage.setVisibility(VISIBLE);
                            templateOne.mediaView.setVisibility(GONE);
                        }

                        // The binder tells the mediation SDK which ids hold the title,
                        // description, image, logo and media. It names pic_title_logo for types 1
                        // and 11 and pic_two for every other TemplateOne type.
                        MediationViewBinder mediationViewBinder =
                                new MediationViewBinder.Builder(templateType == 1 || templateType == 11 ? R.layout.pic_title_logo : R.layout.pic_two)
                                        .titleId(R.id.txt_one)
                                        .descriptionTextId(R.id.txt_one_desc)
                                        .mainImageId(R.id.img_one)
                                        .logoLayoutId(R.id.my_upplogo)
                                        .mediaViewIdId(R.id.media_view_one)
                                        .build();
                        ((TTFeedAd) adObject).registerViewForInteraction((Activity) context, templateOne.adContainer, creativeViewList, clickViewList, null, new TTNativeAd.AdInteractionListener() {
                            // The first click sends the type-3 report through ClickReporter with
                            // config.getTc(); the callback's boolean picks code "0" or "300", and
                            // the stored touch coordinates and adView go along. listener.onAdClick
                            // then runs on every click, and the close icon gets its listener
                            // whatever allowSkip is.
                            @Override
                            public void onAdClicked(View view, TTNativeAd ad) {
                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.report(config.getTc(), (isWl) -> {
                                        AdEventReporter.report(context, config, 3, isWl ? "0" : "300",
                                                0, touchDownX, touchDownY,
                                                touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, adView);
                                    });
                                }
                                listener.onAdClick();

                                if (closeIcon != null) {
                                    closeIcon.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            listener.onADClosed(adView);
                                        }
                                    });
                                }

                            }

                            // Handled exactly like onAdClicked, so clicks on the creative view and
                            // on the root share the single report.
                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ad) {

                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.report(config.getTc(), (isWl) -> {
                                        AdEventReporter.report(context, config, 3, isWl ? "0" : "300",
                                                0, touchDownX, touchDownY,
                                                touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, adView);
                                    });
                                }

                                listener.onAdClick();

                                if (closeIcon != null) {
                                    closeIcon.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            listener.onADClosed(adView);
                                        }
                                    });
                                }

                            }

                            // Guarded by exposed, so display is reported once even if the SDK
                            // calls again. A non-null, non-empty show eCPM is parsed with
                            // DensityUtil.parseInt into both price fields of config before the
                            // type-2 report is sent. Any failure while reading it is printed, and
                            // reporting continues.
                            @Override
                            public void onAdShow(TTNativeAd ad) {
                                if (!exposed) {

                                    exposed = true;

                                    try {
                                        if (((TTFeedAd) adObject).getMediationManager().getShowEcpm().getEcpm() != null && !"".equals(((TTFeedAd) adObject).getMediationManager().getShowEcpm().getEcpm())) {
                                            int adPrice = DensityUtil.parseInt(((TTFeedAd) adObject).getMediationManager().getShowEcpm().getEcpm());
                                            config.setPrice(adPrice);
                                            config.setCurrentPirce(adPrice);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    AdEventReporter.report(context, config, 2, 0, touchDownX, touchDownY,
                                            touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, null);
                                    listener.onAdDisplay();

                                    DensityUtil.recordAdInfo(context, config.getSpaceId(), adSuffix, null, title, desc, imageUrl, 2);
                                }
                            }
                        }, mediationViewBinder);
                    } else if (adSuffix.equals("kuaishouzxr") && !exposed) {

                        // Types 11 and 12 get the local shake icon. Types 18 and 19, the only ones
                        // in this case that fall inside 18..23, get the SDK rotate view instead,
                        // but only when the layout has the niu_shake container.
                        KsNativeAd ksNativeAd = (KsNativeAd) this.adObject;
                        if (templateType == 11 || templateType == 12) {
                            templateOne.shakeFrame.setVisibility(VISIBLE);
                            templateOne.shakeImage.setVisibility(VISIBLE);
                            templateOne.myShakeFrame.setVisibility(GONE);

                            setDrawableImageShake(templateOne.shakeImage);
                        } else if (shakeLayout != null && templateType >= 18 && templateType <= 23) {
                            // The rotate view comes from ActivityInterceptor.createRotateView.
                            // When it is null, the shake frames stay as they are and only the log
                            // line records it. Otherwise shakeFrame is emptied and hidden, and the
                            // view is centred at 80 dp in shakeLayout.
                            View ksView = null;
                            ksView = ActivityInterceptor.createRotateView(context, ksNativeAd);
                            if (ksView != null) {
                                templateOne.shakeFrame.setVisibility(GONE);
                                templateOne.myShakeFrame.setVisibility(GONE);
                                templateOne.shakeFrame.removeAllViews();
                                FrameLayout.LayoutParams shakeLayoutParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 80), DensityUtil.dpToPx(context, 80));
                                shakeLayoutParams.gravity = Gravity.CENTER;
                                shakeLayout.setVisibility(VISIBLE);
                                shakeLayout.addView(ksView, shakeLayoutParams);
                                ksStr = "ksRotateView add view";
                            }
                            LogUtil.debug(ksStr);
                        }

                        List<View> clickViewList = new ArrayList<>();
                        clickViewList.add(templateOne.rootLayout);


                        // This overload takes the Activity, so context must be one. TemplateThree
                        // and TemplateFive call the overload without it.
                        ksNativeAd.registerViewForInteraction((Activity) context, templateOne.adContainer, clickViewList, new KsNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, KsNativeAd ad) {
                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.report(config.getTc(), (isWl) -> {
                                        AdEventReporter.report(context, config, 3, isWl ? "0" : "300",
                                                0, touchDownX, touchDownY,
                                                touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, adView);
                                    });
                                }
                                listener.onAdClick();

                                if (closeIcon != null) {
                                    closeIcon.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            listener.onADClosed(adView);
                                        }
                                    });
                                }

                            }

                            // Sets exposed, so a later bindAdData skips registration, then sends
                            // the type-2 report, onAdDisplay and recordAdInfo, as the other SDKs'
                            // show callbacks do.
                            @Override
                            public void onAdShow(KsNativeAd ad) {

                                exposed = true;

                                AdEventReporter.report(context, config, 2, 0, touchDownX, touchDownY,
                                        touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, null);

                                listener.onAdDisplay();

                                DensityUtil.recordAdInfo(context, config.getSpaceId(), adSuffix, null, title, desc, imageUrl, 2);
                            }

                            @Override
                            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                                return false;
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {

                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {

                            }

                        });
                    } else if (adSuffix.equals("jingdongzxr") && !exposed) {

                        // The SDK's own logo bitmap replaces the one setLogo set above, but only
                        // when the SDK returns one.
                        Bitmap bitmap = JADNativeWidget.getLogo(context);
                        if (bitmap != null)
                            templateOne.logoImage.setImageBitmap(bitmap);

                        // Interaction type 1 adds the SDK shake animation, centred at 80 dp, into
                        // the container; TemplateThree uses 55 dp and TemplateFive 100 dp.
                        if (interactionType == 1) {//摇一摇
                            View view = JADNativeWidget.getShakeAnimationView(context, "点击或摇一摇");
                            ViewGroup.LayoutParams viewParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 80), DensityUtil.dpToPx(context, 80));
                            ((FrameLayout.LayoutParams) viewParams).gravity = Gravity.CENTER;
                            view.setLayoutParams(viewParams);
                            templateOne.adContainer.addView(view);
                        }


                        List<View> clickViewList = new ArrayList<>();
                        clickViewList.add(templateOne.rootLayout);

                        ((JADNative) adObject).registerNativeView((Activity) context, templateOne.adContainer
                                , clickViewList, null, new JADNativeInteractionListener() {
                                    // Sets exposed and sends the same display report, onAdDisplay
                                    // and recordAdInfo as the other SDKs' show callbacks.
                                    @Override
                                    public void onExposure() {
                                        exposed = true;

                                        AdEventReporter.report(context, config, 2, 0, touchDownX, touchDownY,
                                                touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, null);

                                        listener.onAdDisplay();

                                        DensityUtil.recordAdInfo(context, config.getSpaceId(), adSuffix, null, title, desc, imageUrl, 2);
                                    }

                                    // Same once-only click report and close-icon wiring as the
                                    // other SDKs' click callbacks.
                                    @Override
                                    public void onClick(View view) {
                                        if (!clicked) {
                                            clicked = true;
                                            ClickReporter.report(config.getTc(), (isWl) -> {
                                                AdEventReporter.report(context, config, 3, isWl ? "0" : "300",
                                                        0, touchDownX, touchDownY,
                                                        touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, adView);
                                            });
                                        }
                                        listener.onAdClick();

                                        if (closeIcon != null) {
                                            closeIcon.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    listener.onADClosed(adView);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onClose(View view) {
                                    }

                                });

                    }
                    break;
                case 3:
                case 4:
                case 13:
                case 14:
                case 20:
                case 21:
                    // Unlike TemplateOne, the title and description are set directly and never
                    // hidden, so a null value leaves the text view empty.
                    loadImage(imageUrl, templateThree.mainImage);
                    templateThree.titleText.setText(title);
                    templateThree.descText.setText(desc);

                    //显示LOGO
                    AdEventReporter.setLogo(context, adSuffix, templateThree.logoImage);
                    // Unlike TemplateOne and TemplateFive, the zxr registration here passes 30 by
                    // 15 dp layout params at the bottom right as bindAdToView's third argument.
                    if (adSuffix.equals("zxr") && !exposed) {

                        List<View> views3 = new ArrayList<>();
                        views3.add(templateThree.rootLayout);

                        FrameLayout.LayoutParams adlog = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 30), DensityUtil.dpToPx(context, 15), Gravity.BOTTOM | Gravity.RIGHT);

                        ((NativeUnifiedADData) adObject).bindAdToView(context, templateThree.adContainer, adlog, views3);

                        templateThree.rootLayout.setOnTouchListener(this);

                        // The image or MediaView choice is made only inside the zxr and toutiaozxr
                        // branches; kuaishouzxr and jingdongzxr keep the layout's own visibility
                        // for these two views.
                        if (adPatternType == 2) {
                            templateThree.mainImage.setVisibility(GONE);
                            templateThree.mediaView.setVisibility(VISIBLE);
                        } else {
                            templateThree.mainImage.setVisibility(VISIBLE);
                            templateThree.mediaView.setVisibility(GONE);
                        }

                        // Same muted autoplay binding as TemplateOne, with onVideoError passing
                        // code 8502 to the listener.
                        if (adPatternType == 2) {
                            VideoOption option = new VideoOption.Builder()
                                    .setAutoPlayMuted(true)
                                    .setAutoPlayPolicy(0)
                                    .build();
                            ((NativeUnifiedADData) adObject).bindMediaView(templateThree.mediaView, option, new NativeADMediaListener() {
                                @Override
                                public void onVideoInit() {
                                }

                                @Override
                                public void onVideoLoading() {
                                }

                                @Override
                                public void onVideoReady() {
                                }

                                @Override
                                public void onVideoLoaded(int videoDuration) {
                                }

                                @Override
                                public void onVideoStart() {
                                }

                                @Override
                                public void onVideoPause() {
                                }

                                @Override
                                public void onVideoResume() {
                                }

                                @Override
                                public void onVideoCompleted() {

                                }

                                @Override
                                public void onVideoError(AdError error) {
                                    listener.onAdFailed("8502");
                                }

                                @Override
                                public void onVideoStop() {

                                }

                                @Override
                                public void onVideoClicked() {

                                }
                            });

                        }
                    } else if (adSuffix.equals("toutiaozxr") && !exposed) {

                        // Types 13 and 14 are TemplateThree's shake variants.
                        if (templateType == 13 || templateType == 14) {
                            templateThree.shakeFrame.setVisibility(VISIBLE);
                            templateThree.shakeImage.setVisibility(VISIBLE);
                            templateThree.myShakeFrame.setVisibility(GONE);

                            setDrawableImageShake(templateThree.shakeImage);
                        }
                        List<View> clickViewList = new ArrayList<>();
                        clickViewList.add(templateThree.rootLayout);
                        List<View> creativeViewList = new ArrayList<>();
                        creativeViewList.add(templateThree.mediaView);

                        if (adPatternType == 5 || adPatternType == 15) {
                            templateThree.mainImage.setVisibility(GONE);
                            templateThree.mediaView.setVisibility(VISIBLE);
                        } else {
                            templateThree.mainImage.setVisibility(VISIBLE);
                            templateThree.mediaView.setVisibility(GONE);
                        }

                        MediationViewBinder mediationViewBinder;
                        // Types 3 and 13 map to pic_threenew and the rest of this case to
                        // pic_four; both binders use the same ids.
                        if (templateType == 3 || templateType == 13) {
                            mediationViewBinder = new MediationViewBinder.Builder(R.layout.pic_threenew)
                                    .titleId(R.id.txt_three_qm)
                                    .descriptionTextId(R.id.ly_txt_desc)
                                    .mainImageId(R.id.img_three_qm)
                                    .logoLayoutId(R.id.my_upplogo)
                                    .mediaViewIdId(R.id.media_view_three)
                                    .build();
                        } else {
                            mediationViewBinder = new MediationViewBinder.Builder(R.layout.pic_four)
                                    .titleId(R.id.txt_three_qm)
                                    .descriptionTextId(R.id.ly_txt_desc)
                                    .mainImageId(R.id.img_three_qm)
                                    .logoLayoutId(R.id.my_upplogo)
                                    .mediaViewIdId(R.id.media_view_three)
                                    .build();
                        }

                        ((TTFeedAd) adObject).registerViewForInteraction((Activity) context, templateThree.adContainer, creativeViewList, clickViewList, null, new TTNativeAd.AdInteractionListener() {
                            // Same once-only click report and close-icon wiring as the TemplateOne
                            // listener.
                            @Override
                            public void onAdClicked(View view, TTNativeAd ad) {
                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.report(config.getTc(), (isWl) -> {
                                        AdEventReporter.report(context, config, 3, isWl ? "0" : "300",
                                                0, touchDownX, touchDownY,
                                                touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, adView);
                                    });
                                }

                                listener.onAdClick();

                                if (closeIcon != null) {
                                    closeIcon.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            listener.onADClosed(adView);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ad) {
                                if (!clicked) {
                                    clicked = true;

                                    ClickReporter.report(config.getTc(), (isWl) -> {
                                        AdEventReporter.report(context, config, 3, isWl ? "0" : "300",
                                                0, touchDownX, touchDownY,
                                                touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, adView);
                                    });

                                }

                                listener.onAdClick();

                                if (closeIcon != null) {
                                    closeIcon.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            listener.onADClosed(adView);
                                        }
                                    });
                                }

                            }

                            // Same once-only display handling and eCPM price update as the
                            // TemplateOne listener.
                            @Override
                            public void onAdShow(TTNativeAd ad) {
                                if (!exposed) {
                                    exposed = true;

                                    try {
                                        if (((TTFeedAd) adObject).getMediationManager().getShowEcpm().getEcpm() != null && !"".equals(((TTFeedAd) adObject).getMediationManager().getShowEcpm().getEcpm())) {
                                            int adPrice = DensityUtil.parseInt(((TTFeedAd) adObject).getMediationManager().getShowEcpm().getEcpm());
                                            config.setPrice(adPrice);
                                            config.setCurrentPirce(adPrice);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    AdEventReporter.report(context, config, 2, 0, touchDownX, touchDownY,
                                            touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, null);

                                    listener.onAdDisplay();

                                    DensityUtil.recordAdInfo(context, config.getSpaceId(), adSuffix, null, title, desc, imageUrl, 2);
                                }
                            }
                        }, mediationViewBinder);
                    } else if (adSuffix.equals("kuaishouzxr") && !exposed) {
                        // Types 13 and 14 show the local shake icon. Types 20 and 21 fall inside
                        // 18..24 and get the SDK rotate view, sized 50 dp here against 80 dp in
                        // the other two templates.
                        if (templateType == 13 || templateType == 14) {
                            templateThree.shakeFrame.setVisibility(VISIBLE);
                            templateThree.shakeImage.setVisibility(VISIBLE);
                            templateThree.myShakeFrame.setVisibility(GONE);

                            setDrawableImageShake(templateThree.shakeImage);
                        } else if (shakeLayout != null && templateType >= 18 && templateType <= 24) {
                            KsNativeAd ksNativeAd = (KsNativeAd) this.adObject;
                            View ksView = null;
                            ksView = ActivityInterceptor.createRotateView(context, ksNativeAd);
                            if (ksView != null) {
                                templateThree.shakeFrame.setVisibility(GONE);
                                templateThree.myShakeFrame.setVisibility(GONE);
                                FrameLayout.LayoutParams shakeLayoutParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 50), DensityUtil.dpToPx(context, 50));
                                shakeLayoutParams.gravity = Gravity.CENTER;
                                shakeLayout.setVisibility(VISIBLE);
                                shakeLayout.addView(ksView, shakeLayoutParams);
                                ksStr = "ksRotateView niu add view";
                            }
                            LogUtil.debug(ksStr);
                        }

                        // Registration here uses the overload without an Activity, unlike
                        // TemplateOne's kuaishouzxr branch.
                        List<View> clickViewList = new ArrayList<>();
                        clickViewList.add(templateThree.rootLayout);

                        ((KsNativeAd) adObject).registerViewForInteraction(templateThree.adContainer, clickViewList, new KsNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, KsNativeAd ad) {
                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.report(config.getTc(), (isWl) -> {
                                        AdEventReporter.report(context, config, 3, isWl ? "0" : "300",
                                                0, touchDownX, touchDownY,
                                                touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, adView);
                                    });
                                }
                                listener.onAdClick();

                                if (closeIcon != null) {
                                    closeIcon.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            listener.onADClosed(adView);
                                        }
                                    });
                                }


                            }

                            // Sets exposed and sends the display report, onAdDisplay and
                            // recordAdInfo, as in TemplateOne.
                            @Override
                            public void onAdShow(KsNativeAd ad) {

                                exposed = true;

                                AdEventReporter.report(context, config, 2, 0, touchDownX, touchDownY,
                                        touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, null);

                                listener.onAdDisplay();

                                DensityUtil.recordAdInfo(context, config.getSpaceId(), adSuffix, null, title, desc, imageUrl, 2);

                            }

                            @Override
                            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                                return false;
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {

                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {

                            }


                        });

                    } else if (adSuffix.equals("jingdongzxr") && !exposed) {

                        Bitmap bitmap = JADNativeWidget.getLogo(context);
                        if (bitmap != null)
                            templateThree.logoImage.setImageBitmap(bitmap);

                        // Interaction type 1 adds the SDK shake widget at 55 dp, centred in the
                        // container.
                        if (interactionType == 1) {//摇一摇
                            View view = JADNativeWidget.getShakeAnimationView(context, "点击或摇一摇");
                            ViewGroup.LayoutParams viewParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 55), DensityUtil.dpToPx(context, 55));
                            ((FrameLayout.LayoutParams) viewParams).gravity = Gravity.CENTER;
                            view.setLayoutParams(viewParams);
                            templateThree.adContainer.addView(view);
                        }

                        List<View> clickViewList = new ArrayList<>();
                        clickViewList.add(templateThree.rootLayout);

                        ((JADNative) adObject).registerNativeView((Activity) context, templateThree.adContainer
                                , clickViewList, null, new JADNativeInteractionListener() {
                                    // Same exposure handling as TemplateOne's jingdongzxr
                                    // listener.
                                    @Override
                                    public void onExposure() {
                                        exposed = true;

                                        AdEventReporter.report(context, config, 2, 0, touchDownX, touchDownY,
                                                touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, null);

                                        listener.onAdDisplay();

                                        DensityUtil.recordAdInfo(context, config.getSpaceId(), adSuffix, null, title, desc, imageUrl, 2);
                                    }

                                    // Same once-only click report and close-icon wiring as the
                                    // other click callbacks.
                                    @Override
                                    public void onClick(View view) {
                                        if (!clicked) {
                                            clicked = true;
                                            ClickReporter.report(config.getTc(), (isWl) -> {
                                                AdEventReporter.report(context, config, 3, isWl ? "0" : "300",
                                                        0, touchDownX, touchDownY,
                                                        touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, adView);
                                            });
                                        }
                                        listener.onAdClick();

                                        if (closeIcon != null) {
                                            closeIcon.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    listener.onADClosed(adView);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onClose(View view) {
                                    }

                                });
                    }

                    break;

                case 5:
                case 15:
                case 22:
                    // Loads the main image, and the icon URL into daIconImage; for kuaishouzxr the
                    // icon URL is the app icon, and for jingdongzxr iconUrl stays unset.
                    loadImage(imageUrl, templateFive.mainImage);
                    loadImage(iconUrl, templateFive.daIconImage);

                    //显示LOGO
                    AdEventReporter.setLogo(context, adSuffix, templateFive.logoImage);

                    templateFive.descText.setText(desc);
                    templateFive.titleText.setText(title);

                    // Same rule as TemplateOne: only zxr with pattern 2 starts with the MediaView
                    // shown.
                    if (adSuffix.equals("zxr") && adPatternType == 2) {
                        templateFive.mainImage.setVisibility(GONE);
                        templateFive.mediaView.setVisibility(VISIBLE);
                    } else {
                        templateFive.mainImage.setVisibility(VISIBLE);
                        templateFive.mediaView.setVisibility(GONE);
                    }
                    // As in TemplateOne: null layout params, and the root layout is both the
                    // clickable view and the touch-tracked view.
                    if (adSuffix.equals("zxr")) {
                        if (!exposed) {
                            List<View> views5 = new ArrayList<>();
                            views5.add(templateFive.rootLayout);

                            ((NativeUnifiedADData) adObject).bindAdToView(context, templateFive.adContainer, null, views5);

                            templateFive.rootLayout.setOnTouchListener(this);
                            if (adPatternType == 2) {
                                VideoOption option = new VideoOption.Builder()
                                        .setAutoPlayMuted(true)
                                        .setAutoPlayPolicy(0)
                                        .build();
                                ((NativeUnifiedADData) adObject).bindMediaView(templateFive.mediaView, option, new NativeADMediaListener() {
                                    @Override
                                    public void onVideoInit() {
                                    }

                                    @Override
                                    public void onVideoLoading() {
                                    }

                                    @Override
                                    public void onVideoReady() {
                                    }

                                    @Override
                                    public void onVideoLoaded(int videoDuration) {
                                    }

                                    @Override
                                    public void onVideoStart() {
                                    }

                                    @Override
                                    public void onVideoPause() {
                                    }

                                    @Override
                                    public void onVideoResume() {
                                    }

                                    @Override
                                    public void onVideoCompleted() {

                                    }

                                    @Override
                                    public void onVideoError(AdError error) {
                                        listener.onAdFailed("8502");
                                    }

                                    @Override
                                    public void onVideoStop() {
                                    }

                                    @Override
                                    public void onVideoClicked() {
                                    }
                                });

                            }
                        }
                    } else if (adSuffix.equals("toutiaozxr") && !exposed) {
                        // Type 15 is the only TemplateFive shake variant.
                        if (templateType == 15) {
                            templateFive.shakeFrame.setVisibility(VISIBLE);
                            templateFive.shakeImage.setVisibility(VISIBLE);
                            templateFive.myShakeFrame.setVisibility(GONE);

                            setDrawableImageShake(templateFive.shakeImage);

                        }
                        List<View> clickViewList = new ArrayList<>();
                        clickViewList.add(templateFive.rootLayout);

                        List<View> creativeViewList = new ArrayList<>();
                        creativeViewList.add(templateFive.mediaView);

                        if (adPatternType == 5 || adPatternType == 15) {
                            templateFive.mainImage.setVisibility(GONE);
                            templateFive.mediaView.setVisibility(VISIBLE);
                        } else {
                            templateFive.mainImage.setVisibility(VISIBLE);
                            templateFive.mediaView.setVisibility(GONE);
                        }


                        // The only binder that also names an icon id, pointing at daIconImage's
                        // view.
                        MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.pic_five)
                                .titleId(R.id.txt_five_title)
                                .descriptionTextId(R.id.txt_five)
                                .mainImageId(R.id.img_five)
                                .logoLayoutId(R.id.my_upplogo)
                                .iconImageId(R.id.img_five_da_icon)
                                .mediaViewIdId(R.id.media_view_five)
                                .build();

                        ((TTFeedAd) adObject).registerViewForInteraction((Activity) context, templateFive.adContainer, creativeViewList, clickViewList, null, new TTNativeAd.AdInteractionListener() {
                            // Same once-only click report and close-icon wiring as the TemplateOne
                            // listener.
                            @Override
                            public void onAdClicked(View view, TTNativeAd ad) {

                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.report(config.getTc(), (isWl) -> {
                                        AdEventReporter.report(context, config, 3, isWl ? "0" : "300",
                                                0, touchDownX, touchDownY,
                                                touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, adView);
                                    });
                                }

                                listener.onAdClick();

                                if (closeIcon != null) {
                                    closeIcon.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            listener.onADClosed(adView);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ad) {
                                if (!clicked) {
                                    clicked = true;

                                    ClickReporter.report(config.getTc(), (isWl) -> {
                                        AdEventReporter.report(context, config, 3, isWl ? "0" : "300",
                                                0, touchDownX, touchDownY,
                                                touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, adView);
                                    });

                                }

                                listener.onAdClick();

                                if (closeIcon != null) {
                                    closeIcon.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            listener.onADClosed(adView);
                                        }
                                    });
                                }
                            }

                            // Same once-only display handling and eCPM price update as the
                            // TemplateOne listener.
                            @Override
                            public void onAdShow(TTNativeAd ad) {
                                if (!exposed) {
                                    exposed = true;

                                    try {
                                        if (((TTFeedAd) adObject).getMediationManager().getShowEcpm().getEcpm() != null && !"".equals(((TTFeedAd) adObject).getMediationManager().getShowEcpm().getEcpm())) {
                                            int adPrice = DensityUtil.parseInt(((TTFeedAd) adObject).getMediationManager().getShowEcpm().getEcpm());
                                            config.setPrice(adPrice);
                                            config.setCurrentPirce(adPrice);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    AdEventReporter.report(context, config, 2, 0, touchDownX, touchDownY,
                                            touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, null);

                                    listener.onAdDisplay();

                                    DensityUtil.recordAdInfo(context, config.getSpaceId(), adSuffix, null, title, desc, imageUrl, 2);
                                }
                            }
                        }, mediationViewBinder);
                    } else if (adSuffix.equals("kuaishouzxr") && !exposed) {
                        // Type 15 shows the local icon. Type 22 is the only value in this case
                        // inside 18..24 and gets the 80 dp rotate view. ksStr is logged here only
                        // when createRotateView returns null.
                        if (templateType == 15) {
                            templateFive.shakeFrame.setVisibility(VISIBLE);
                            templateFive.shakeImage.setVisibility(VISIBLE);
                            templateFive.myShakeFrame.setVisibility(GONE);

                            setDrawableImageShake(templateFive.shakeImage);
                        } else if (shakeLayout != null && templateType >= 18 && templateType <= 24) {
                            KsNativeAd ksNativeAd = (KsNativeAd) this.adObject;
                            View ksView = null;
                            ksView = ActivityInterceptor.createRotateView(context, ksNativeAd);
                            if (ksView != null) {
                                templateFive.shakeFrame.setVisibility(GONE);
                                templateFive.myShakeFrame.setVisibility(GONE);
                                FrameLayout.LayoutParams shakeLayoutParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 80), DensityUtil.dpToPx(context, 80));
                                shakeLayoutParams.gravity = Gravity.CENTER;
                                shakeLayout.addView(ksView, shakeLayoutParams);
                                shakeLayout.setVisibility(VISIBLE);
                            } else {
                                LogUtil.debug(ksStr);
                            }
                        }

                        List<View> clickViewList = new ArrayList<>();
                        clickViewList.add(templateFive.rootLayout);

                        ((KsNativeAd) adObject).registerViewForInteraction(templateFive.adContainer, clickViewList, new KsNativeAd.AdInteractionListener() {
                            // Same once-only click report and close-icon wiring as the other
                            // kuaishouzxr listeners.
                            @Override
                            public void onAdClicked(View view, KsNativeAd ad) {

                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.report(config.getTc(), (isWl) -> {
                                        AdEventReporter.report(context, config, 3, isWl ? "0" : "300",
                                                0, touchDownX, touchDownY,
                                                touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, adView);
                                    });
                                }
                                listener.onAdClick();

                                if (closeIcon != null) {
                                    closeIcon.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            listener.onADClosed(adView);
                                        }
                                    });
                                }
                            }

                            // Sets exposed and sends the display report, onAdDisplay and
                            // recordAdInfo, as in the other templates.
                            @Override
                            public void onAdShow(KsNativeAd ad) {

                                exposed = true;

                                AdEventReporter.report(context, config, 2, 0, touchDownX, touchDownY,
                                        touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, null);

                                listener.onAdDisplay();

                                DensityUtil.recordAdInfo(context, config.getSpaceId(), adSuffix, null, title, desc, imageUrl, 2);

                            }

                            @Override
                            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                                return false;
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {

                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {

                            }

                        });
                    } else if (adSuffix.equals("jingdongzxr") && !exposed) {

                        Bitmap bitmap = JADNativeWidget.getLogo(context);
                        if (bitmap != null)
                            templateFive.logoImage.setImageBitmap(bitmap);

                        // Interaction type 1 adds the SDK shake widget at 100 dp, centred in
                        // adContainer.
                        if (interactionType == 1) {//摇一摇
                            View view = JADNativeWidget.getShakeAnimationView(context, "点击或摇一摇");
                            ViewGroup.LayoutParams viewParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 100), DensityUtil.dpToPx(context, 100));
                            ((FrameLayout.LayoutParams) viewParams).gravity = Gravity.CENTER;
                            view.setLayoutParams(viewParams);
                            templateFive.adContainer.addView(view);
                        }

                        // Here the root layout, not adContainer, is the view passed to
                        // registerNativeView, while the shake widget above still goes into
                        // adContainer.
                        List<View> clickViewList = new ArrayList<>();
                        clickViewList.add(templateFive.rootLayout);

                        ((JADNative) adObject).registerNativeView((Activity) context, templateFive.rootLayout
                                , clickViewList, null, new JADNativeInteractionListener() {
                                    // Same exposure handling as the other jingdongzxr listeners.
                                    @Override
                                    public void onExposure() {
                                        exposed = true;

                                        AdEventReporter.report(context, config, 2, 0, touchDownX, touchDownY,
                                                touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, null);

                                        listener.onAdDisplay();

                                        DensityUtil.recordAdInfo(context, config.getSpaceId(), adSuffix, null, title, desc, imageUrl, 2);
                                    }

                                    @Override
                                    public void onClick(View view) {
                                        if (!clicked) {
                                            clicked = true;
                                            ClickReporter.report(config.getTc(), (isWl) -> {
                                                AdEventReporter.report(context, config, 3, isWl ? "0" : "300",
                                                        0, touchDownX, touchDownY,
                                                        touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, adView);
                                            });
                                        }
                                        listener.onAdClick();

                                        if (closeIcon != null) {
                                            closeIcon.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    listener.onADClosed(adView);
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onClose(View view) {
                                    }

                                });
                    }

                    break;
            }
            // When the close-button switch is on, the mark view from AdEventReporter.createAdMark
            // with config.getJb() is added on top of the template.
            if (config.isCloseBtnSwitch()) {
                adView.addView(AdEventReporter.createAdMark(context, adView, config.getJb()));
            }

            /**
             * 动画播放
             */
            if (delayTime > 0) playAnimation(delayTime);

            /**
             * 设置曝光控制
             */
            config.setSc(showControl);

            // The zxr exposure, click and error callbacks are attached after the view binding
            // above and, like it, only while exposed is false. onADExposed and onADClicked follow
            // the same pattern as the other SDKs; onADError sends a type-1 report and does not
            // tell the listener.
            if (adSuffix.equals("zxr") && !exposed) {
                ((NativeUnifiedADData) adObject).setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {

                        exposed = true;

                        AdEventReporter.report(context, config, 2, 0, touchDownX, touchDownY,
                                touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, null);

                        listener.onAdDisplay();

                        DensityUtil.recordAdInfo(context, config.getSpaceId(), adSuffix, null, title, desc, imageUrl, 2);
                    }

                    @Override
                    public void onADClicked() {

                        if (!clicked) {
                            clicked = true;
                            ClickReporter.report(config.getTc(), (isWl) -> {
                                AdEventReporter.report(context, config, 3, isWl ? "0" : "300",
                                        0, touchDownX, touchDownY,
                                        touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, adView);
                            });
                        }
                        listener.onAdClick();

                        if (closeIcon != null) {
                            closeIcon.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.onADClosed(adView);
                                }
                            });
                        }


                    }

                    @Override
                    public void onADError(AdError adError) {

                        AdEventReporter.report(context, config, 1, 0, touchDownX, touchDownY,
                                touchUpX, touchUpY, touchDownRawX, touchDownRawY, touchUpRawX, touchUpRawY, 0, null);

                    }

                    @Override
                    public void onADStatusChanged() {
                    }
                });
            }
            // Applies the constructor's pixel width to the container's layout params and leaves
            // the height untouched. For types 5, 15 and 22 the return keeps pic_five at its layout
            // width; since this is the last step, returning here skips nothing else.
            try {

                if (adContainer != null && adContainer.getLayoutParams() != null) {

                    if (templateType == 5 || templateType == 15 || templateType == 22) return;
                    // Every LayoutParams is a ViewGroup.LayoutParams, so the last branch catches
                    // any type the first two miss, and all three set the same width field.
                    if (adContainer.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) adContainer.getLayoutParams()).width = width;
                    } else if (adContainer.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) adContainer.getLayoutParams()).width = width;
                    } else if (adContainer.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                        adContainer.getLayoutParams().width = width;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a zxr ad object gets resume; other suffixes ignore the call. adObject must agree with
     * adSuffix, or the cast throws.
     */
    public void resumeAd() {
        if (adSuffix.equals("zxr"))
            ((NativeUnifiedADData) adObject).resume();
    }

    /**
     * Used by the toutiaozxr and kuaishouzxr shake types. It sets the hand drawable tinted red and
     * starts the shake animation from resources with a linear interpolator, so the motion runs at
     * constant speed. It then makes the view visible.
     */
    private void setDrawableImageShake(ImageView imageView) {
        imageView.setImageDrawable(new TintedBitmapDrawable(getResources(), R.drawable.my_ic_shake_hand_new, Color.RED));
        Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.my_icon_ad_shake_animation);
        shakeAnimation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(shakeAnimation);
        imageView.setVisibility(VISIBLE);
    }


    /**
     * Maps num 1 to 15 to one entrance effect on adView; any other value does nothing. Cases 3, 4
     * and 5 attach a view Animation through setAnimation, while the others drive property
     * animators on adView.
     */
    private void playAnimation(int num) {
        switch (num) {
            case 1:
                ObjectAnimator animator = createSlideUpAnimator();
                animator.start();
                break;
            case 2:
                pulseAlpha();
                break;
            case 3:
                adView.setAnimation(createTranslateShake(3));
                break;
            case 4:
                adView.setAnimation(createRotateShake(3));
                break;
            case 5:
                adView.setAnimation(createRotateShakeAlt(3));
                break;
            case 6:
                pulseScale();
                break;
            case 7:
                fadeInFromLeft();
                break;
            case 8:
                fadeInFromRight();
                break;
            case 9:
                slideInLeftRotate();
                break;
            case 10:
                slideInRotate();
                break;
            case 11:
                slideInFromTop();
                break;
            case 12:
                slideInFromRight();
                break;
            case 13:
                slideInFromBottom();
                break;
            case 14:
                slideInFromLeft();
                break;
            case 15:
                createShakeAnimator();
                break;
        }
    }

    /**
     * Attached to the zxr root layouts. It records the same fields as renderAd's listener and
     * returns false, so the root still receives the click.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownRawX = event.getRawX();
                touchDownY = event.getY();
                touchDownRawY = event.getRawY();
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                touchUpX = event.getX();
                touchUpRawX = event.getRawX();
                touchUpY = event.getY();
                touchUpRawY = event.getRawY();
                touchUpTime = System.currentTimeMillis();
                break;
        }
        return false;
    }


    //自定义动画
    public static Animation createRotateShake(int swingTimes) {
        // CycleInterpolator maps progress t to sin(2π·swingTimes·t), which runs between -1 and 1,
        // so the 0 to 10 degree range becomes a swing between -10 and +10 degrees. With swingTimes
        // 3 that is three swings per 2000 ms pass, and repeat count 1 plays the pass twice, 4000
        // ms in all. The pivot is the horizontal centre, one view height above the top.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 10,                     // fromDegrees, toDegrees
                Animation.RELATIVE_TO_SELF, 0.5f, // pivotXType, pivotXValue
                Animation.RELATIVE_TO_SELF, -1.0f  // pivotYType, pivotYValue
        );
        CycleInterpolator interpolator = new CycleInterpolator(swingTimes);
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setDuration(2000);
        return rotateAnimation;
    }

    public static Animation createRotateShakeAlt(int swingTimes) {
        // Same swing as createRotateShake, but pivoting on the centre of the bottom edge, so the
        // top of the view sways while the bottom stays in place.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 10,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1

        );
        CycleInterpolator interpolator = new CycleInterpolator(swingTimes);
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setDuration(2000);
        return rotateAnimation;
    }

    // 左右快速平移
    public static Animation createTranslateShake(int shakeTimes) {
        // The float constructor takes pixel deltas, and the CycleInterpolator turns the 0 to 10
        // range into shakes between -10 and +10 px. With shakeTimes 3 there are three shakes per
        // 1000 ms pass, and two passes because of repeat count 1.
        TranslateAnimation translate = new TranslateAnimation(0, 10, 0, 0);
        CycleInterpolator interpolator = new CycleInterpolator(shakeTimes);
        translate.setInterpolator(interpolator);
        translate.setRepeatCount(1);
        translate.setDuration(1000);
        return translate;
    }

    // 上下抖动动画（返回的动画集未启动）
    private AnimatorSet createShakeAnimator() {
        AnimatorSet set = new AnimatorSet();
        // Bounces adView down by 30, 20 and then 10 px, returning to 0 between each. The 7 values
        // give 6 equal steps of progress across the 1200 ms.
        ObjectAnimator translateY = ObjectAnimator.ofFloat(adView, "translationY", 0, 30, 0, 20, 0, 10, 0);
        translateY.setDuration(1200);
        set.play(translateY);
        return set;
    }

    /**
     * Moves adView in from 800 px left and 100 px up while a view rotation turns it from -90
     * degrees to 0 around a point 100 px left of it and 1.2 heights down. The set's
     * setDuration(1000) overrides the children's durations, which are also 1000 here.
     */
    private void slideInLeftRotate() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(adView, "translationX", -800, 0);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(adView, "translationY", -100, 0);
        xAnimator.setDuration(1000);
        yAnimator.setDuration(1000);
        animatorSet.play(xAnimator).with(yAnimator);
        animatorSet.setDuration(1000).start();

        RotateAnimation rotateAnimation = new RotateAnimation(-90, 0, Animation.ABSOLUTE, -100, Animation.RELATIVE_TO_SELF, 1.2f);
        rotateAnimation.setDuration(1000);

        adView.setAnimation(rotateAnimation);
    }

    /**
     * Mirror of slideInLeftRotate, starting 500 px to the right and rotating from 90 degrees about
     * a point at 1.2 times the width and height, outside the bottom-right corner.
     */
    private void slideInRotate() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(adView, "translationX", 500, 0);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(adView, "translationY", -100, 0);
        xAnimator.setDuration(1000);
        yAnimator.setDuration(1000);
        animatorSet.play(xAnimator).with(yAnimator);
        animatorSet.setDuration(1000).start();

        RotateAnimation rotateAnimation = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 1.2f, Animation.RELATIVE_TO_SELF, 1.2f);
        rotateAnimation.setDuration(1000);

        adView.setAnimation(rotateAnimation);
    }

    /**
     * Fades adView in while sliding it from 1000 px left, 500 ms for each. Repeat count 1 with the
     * default restart mode replays both from alpha 0 and -1000 px, so the entrance is seen twice
     * over 1000 ms.
     */
    public void fadeInFromLeft() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(adView, "alpha", 0, 1);
        animator.setDuration(500);
        animator.setRepeatCount(1);

        ObjectAnimator animatorFrom = ObjectAnimator.ofFloat(adView, "translationX", -1000, 0);
        animatorFrom.setDuration(500);
        animatorFrom.setRepeatCount(1);

        animatorSet.playTogether(animator, animatorFrom);
        animatorSet.start();
    }

    /**
     * Same double fade-in as fadeInFromLeft, sliding from 1000 px right.
     */
    public void fadeInFromRight() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(adView, "alpha", 0, 1);
        animator.setDuration(500);
        animator.setRepeatCount(1);

        ObjectAnimator animatorTo = ObjectAnimator.ofFloat(adView, "translationX", 1000, 0);
        animatorTo.setDuration(500);
        animatorTo.setRepeatCount(1);

        animatorSet.playTogether(animator, animatorTo);
        animatorSet.start();
    }

    /**
     * Starts adView at 0.8 alpha and scale, pulses up to 1 twice and settles at 1 over 1000 ms;
     * the 8 keyframes split the progress into 7 equal steps.
     */
    public void pulseScale() {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.8f, 0.9f, 1.0f, 0.8f, 0.9f, 1.0f, 0.9f, 1.0f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 0.9f, 1.0f, 0.8f, 0.9f, 1.0f, 0.95f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 0.9f, 1.0f, 0.8f, 0.9f, 1.0f, 0.95f, 1f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(adView, alpha, scaleX, scaleY);
        animator.setDuration(1000);
        animator.start();
    }

    // 从左侧滑入（translationX）
    private void slideInFromLeft() {
        // Starts 1000 px left of the resting position and reaches 0 after 1000 ms with the default
        // interpolator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(adView, "translationX", -1000, 0);
        animator.setDuration(1000);
        animator.start();
    }

    // 从顶部滑入（translationY）
    private void slideInFromTop() {
        // Starts 300 px above the resting position and reaches it after 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(adView, "translationY", -300, 0);
        animator.setDuration(1000);
        animator.start();
    }

    // 从右向左滑入
    private void slideInFromRight() {
        // Starts 1000 px right of the resting position and reaches it after 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(adView, "translationX", 1000, 0);
        animator.setDuration(1000);
        animator.start();
    }

    // 从底部滑入（translationY）
    private void slideInFromBottom() {
        // Starts 200 px below the resting position and reaches it after 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(adView, "translationY", 200, 0);
        animator.setDuration(1000);
        animator.start();
    }

    // Spring 弹出动画（translationY）
    private ObjectAnimator createSlideUpAnimator() {
        // Returned unstarted; playAnimation case 1 starts it. Drops adView from 200 px above over
        // 2000 ms, shaped by SpringInterpolator.
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(adView, "translationY", -200, 0f);
        slideUp.setInterpolator(new SpringInterpolator());
        slideUp.setDuration(2000);
        return slideUp;
    }

    /**
     * Fills the compliance row with the advertised app's name, version and developer, and links
     * its privacy, permission and function views to MyWebActivity. The row starts INVISIBLE for
     * TemplateOne layouts, so it keeps its space, and GONE for the others. It becomes VISIBLE only
     * when the SDK supplies the app details; jingdongzxr and other suffixes leave it as
     * initialised.
     */
    protected void bindViews(View view) {
        appNameView = view.findViewById(R.id.my_app_name);
        appVersionView = view.findViewById(R.id.my_app_version);
        developerView = view.findViewById(R.id.my_app_version_develop);
        permissionView = view.findViewById(R.id.my_app_version_quanxian);
        privacyView = view.findViewById(R.id.my_app_version_yinsixieyi);
        functionView = view.findViewById(R.id.my_app_version_gongnengjieshao);

        bottomView = view.findViewById(R.id.ly_bottom_view);
        // bottomView must exist in every template layout, because it is dereferenced with no null
        // check.
        bottomView.setVisibility(templateOne != null ? INVISIBLE : GONE);

        ageView = view.findViewById(R.id.my_app_age);
        icpView = view.findViewById(R.id.my_app_icp);

        if (adSuffix.equals("zxr")) {
            // For zxr the details come from getAppMiitInfo; a null result leaves the row in its
            // initial state with no links wired.
            final NativeUnifiedADAppMiitInfo appMiitInfo = ((NativeUnifiedADData) adObject).getAppMiitInfo();
            if (appMiitInfo != null) {
                bottomView.setVisibility(VISIBLE);
                appNameView.setText(appMiitInfo.getAppName());
                appVersionView.setText(appMiitInfo.getVersionName());
                developerView.setText(appMiitInfo.getAuthorName());

                // The age and ICP texts are set only when both views exist; their container,
                // my_age_icp_content, is also made visible when the layout has it.
                if (icpView != null && ageView != null) {
                    if (view.findViewById(R.id.my_age_icp_content) != null)
                        view.findViewById(R.id.my_age_icp_content).setVisibility(VISIBLE);
                    ageView.setText(appMiitInfo.getSuitableAge());
                    icpView.setText(appMiitInfo.getIcpNumber());
                }
                // Each link opens MyWebActivity with url, title and type extras; zxr sends type
                // "2" for the permissions page and "1" for the other two.
                privacyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, MyWebActivity.class);
                        intent.putExtra("url", appMiitInfo.getPrivacyAgreement());
                        intent.putExtra("title", "隐私协议");
                        intent.putExtra("type", "1");
                        context.startActivity(intent);
                    }
                });

                permissionView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyWebActivity.class);
                        intent.putExtra("url", appMiitInfo.getPermissionsUrl());
                        intent.putExtra("title", "权限列表");
                        intent.putExtra("type", "2");
                        context.startActivity(intent);
                    }
                });
                functionView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyWebActivity.class);
                        intent.putExtra("url", appMiitInfo.getDescriptionUrl());
                        intent.putExtra("title", "功能介绍");
                        intent.putExtra("type", "1");
                        context.startActivity(intent);
                    }
                });
            }
        } else if (adSuffix.equals("kuaishouzxr")) {

            final KsNativeAd ksAd = ((KsNativeAd) adObject);
            // A null or empty app name ends bindViews with the row still in its initial state and
            // no links wired.
            if (ksAd.getAppName() == null || ksAd.getAppName().equals("")) return;

            bottomView.setVisibility(VISIBLE);
            appNameView.setText(ksAd.getAppName());
            appVersionView.setText(ksAd.getAppVersion());
            developerView.setText(ksAd.getCorporationName());

            privacyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, MyWebActivity.class);
                    intent.putExtra("url", ksAd.getAppPrivacyUrl());
                    intent.putExtra("title", "隐私协议");
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });

            // The kuaishouzxr permissions page gets type "3" and the permission text in a "desc"
            // extra, instead of a url.
            permissionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyWebActivity.class);

                    intent.putExtra("title", "权限列表");
                    intent.putExtra("type", "3");
                    intent.putExtra("desc", ksAd.getPermissionInfo());
                    context.startActivity(intent);
                }
            });

            functionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyWebActivity.class);
                    intent.putExtra("url", ksAd.getIntroductionInfoUrl());
                    intent.putExtra("title", "功能介绍");
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });

        } else if (adSuffix.equals("toutiaozxr")) {
            final TTFeedAd ttFeedAd = ((TTFeedAd) adObject);
            // A null ComplianceInfo ends bindViews with the row in its initial state; when
            // present, all three links use type "1".
            if (ttFeedAd.getComplianceInfo() == null) return;
            bottomView.setVisibility(VISIBLE);
            ComplianceInfo complianceInfo = ttFeedAd.getComplianceInfo();
            appNameView.setText(complianceInfo.getAppName());
            appVersionView.setText(complianceInfo.getAppVersion());
            developerView.setText(complianceInfo.getDeveloperName());

            privacyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, MyWebActivity.class);
                    intent.putExtra("url", complianceInfo.getPrivacyUrl());
                    intent.putExtra("title", "隐私协议");
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });

            permissionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyWebActivity.class);
                    intent.putExtra("url", complianceInfo.getPermissionUrl());
                    intent.putExtra("title", "权限列表");
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });

            functionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyWebActivity.class);
                    intent.putExtra("url", complianceInfo.getFunctionDescUrl());
                    intent.putExtra("title", "功能介绍");
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });
        }
    }
}
