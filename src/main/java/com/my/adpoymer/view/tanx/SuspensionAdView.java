/*
 * Shows one native ad as a floating strip in a PopupWindow over the host activity, taking the ad
 * from one of three SDK objects picked by the platform string ("zxr", "kuaishou" or "qumengzxr").
 * The constructor reads the style code and the "count_offset" setting from opEntry and inflates
 * one of two layouts. show() then fills in the text and image, registers the SDK click and
 * exposure callbacks, opens the popup at the top or bottom edge and starts a one-second ticker.
 * When the ticker reaches zero it posts message 1 to the handler, which slides the container out
 * and dismisses the popup 500 ms later. Exposure callbacks raise shared-preference counters and
 * record the time for the ad space.
 */
package com.my.adpoymer.view.tanx;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.OpEntry;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.view.AdEventReporter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.telrono.advlib.core.IMultiAdObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Only holds the state for one popup; nothing is added to this layout itself, and the inflated
 * suspensionView is what goes into the PopupWindow.
 */
public class SuspensionAdView extends RelativeLayout {

    /**
     * Stays null until show() runs, which is why the delayed dismiss checks it before calling
     * dismiss().
     */
    private PopupWindow popupWindow; // 定义浮窗
    private RelativeLayout suspensionLayout;
    /**
     * Every slide animation and every SDK binding targets this container, so the ad content moves
     * while the popup window itself stays in place.
     */
    private NativeAdContainer adContainer;
    private Activity activity;
    private Context context;
    private ImageView pictureView;
    private ImageView iconView;
    private MediaView mediaView;
    private TextView titleView;
    private TextView descView;
    /**
     * Chosen per platform in bindAdData: an icon or logo for styles 3 and 4, otherwise the first
     * main image when there is one.
     */
    private String imageUrl;
    private ConfigResponseModel.Config config;

    private String titleText;
    private String descText;
    private String platform;
    private Object adObject;
    /**
     * Null whenever no countdown is running; startCountdown creates one only when it is null, and
     * stopExecutor sets it back to null.
     */
    private ScheduledExecutorService executor=null;
    /**
     * Seconds left before the popup hides itself; 5 unless the first part of the fc setting
     * replaces it.
     */
    private int countdownRemaining = 0;
    /**
     * Taken from opEntry.getFs(). Styles 3 and 4 pick the picture-and-text layout, styles 1 and 3
     * open at the top edge, and styles 10 and 11 slide out upward; every other value slides out
     * downward.
     */
    private int styleType = 2;
    /**
     * Used as the dp offset from the top or bottom edge in showAtLocation, not as a time; 150
     * unless the second part of fc replaces it.
     */
    private int displaySeconds = 150;
    /**
     * Only the "zxr" branch sets this; a value of 2 switches the ad to the video MediaView.
     */
    private int patternType = 1;
    View suspensionView;   /* 悬浮广告布局*/

    //初始化loopHandler
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (styleType == 10 || styleType == 11) {
                    slideOutTop();
                } else {
                    slideOutBottom();
                }
                // The 500 ms delay matches the slide-out duration, so the popup closes only after
                // the content has moved off.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                }, 500);
            }
        }
    };


    /**
     * Loads asynchronously; errors are ignored and a null drawable leaves the view unchanged, so a
     * failed load just shows an empty image.
     */
    public void loadImage(String url, final ImageView imageView) {
        if(imageView == null) {
            return;
        }
        ImageLoader.getInstance().load(url, new ImageLoader.LoadListener() {

            @Override
            public void onError(Exception e) {
            }
            @Override
            public void onLoaded(Drawable drawable) {
                if(drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
        });
    }

    private void slideOutBottom() {
        // 放映动画
        ObjectAnimator animDismiss = ObjectAnimator.ofFloat(adContainer, "translationY", 0, 300);
        animDismiss.setDuration(500);
        animDismiss.start();
    }

    private void slideInFromTop() {
        // 放映动画
        ObjectAnimator animDismiss = ObjectAnimator.ofFloat(adContainer, "translationY", -300, 0);
        animDismiss.setDuration(500);
        animDismiss.start();
    }

    private void slideOutTop() {
        // 放映动画
        ObjectAnimator animDismiss = ObjectAnimator.ofFloat(adContainer, "translationY", 0, -300);
        animDismiss.setDuration(500);
        animDismiss.start();
    }

    private void stopExecutor() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * Only the picture-and-text layout has title and description views, so for other styles
     * titleView and descView stay null; bindAdData touches them only for styles 3 and 4.
     */
    private void initViews() {
        // 初始化浮窗
        if (styleType == 3 || styleType == 4) {
            suspensionView = LayoutInflater.from(context).inflate(R.layout.my_suspension_pic_text, null);
            pictureView = (ImageView) suspensionView.findViewById(R.id.ly_img_suspension_pic);
            iconView = (ImageView) suspensionView.findViewById(R.id.img_icon);
            titleView = (TextView) suspensionView.findViewById(R.id.ly_txt_suspension_title);
            descView = (TextView) suspensionView.findViewById(R.id.ly_txt_suspension_desc);
            suspensionLayout = (RelativeLayout) suspensionView.findViewById(R.id.ly_rel_suspension);
            mediaView = (MediaView) suspensionView.findViewById(R.id.ly_img_suspension_mediaview);
            adContainer = (NativeAdContainer) suspensionView.findViewById(R.id.ly_suspension_ad_container);
        } else {
            suspensionView = LayoutInflater.from(context).inflate(R.layout.my_suspension_one_pic, null);
            pictureView = (ImageView) suspensionView.findViewById(R.id.img_one_t);
            iconView = (ImageView) suspensionView.findViewById(R.id.img_icon);
            suspensionLayout = (RelativeLayout) suspensionView.findViewById(R.id.ly_rel_suspension);
            mediaView = (MediaView) suspensionView.findViewById(R.id.ly_img_suspension_mediaview);
            adContainer = (NativeAdContainer) suspensionView.findViewById(R.id.ly_native_ad_container);
        }
    }

    private void bindAdData() {
        // platform must be non-null; a value matching none of the three branches leaves the texts
        // and imageUrl null and registers no SDK callbacks.
        if (platform.equals("zxr")) {
            //处理EyeEgeNativeADModel
            NativeUnifiedADData eyeEgeNativeADModel = (NativeUnifiedADData) adObject;
            titleText = eyeEgeNativeADModel.getTitle();
            descText = eyeEgeNativeADModel.getDesc();
            // Styles 3 and 4 show a small picture beside the text, so they take the icon URL; the
            // one-picture layout takes the full image.
            if (styleType == 3 || styleType == 4) {
                imageUrl = eyeEgeNativeADModel.getIconUrl();
            } else {
                imageUrl = eyeEgeNativeADModel.getImgUrl();
            }
            patternType = eyeEgeNativeADModel.getAdPatternType();
        } else if (platform.equals("kuaishou")) {
            //处理kuaishouNativeADModel
            KsNativeAd kuaishouNativeADModel = (KsNativeAd) adObject;
            // Interaction type 1 uses the app name as the title and any other type uses the
            // product name.
            if (kuaishouNativeADModel.getInteractionType() == 1) {
                titleText = kuaishouNativeADModel.getAppName();
            } else {
                titleText = kuaishouNativeADModel.getProductName();
            }
            descText = kuaishouNativeADModel.getAdDescription();
            imageUrl = kuaishouNativeADModel.getAppIconUrl();
            // Example: style 2 with an empty image list keeps the app icon URL, while style 2 with
            // one image takes that image's URL.
            if (styleType != 3 && styleType != 4) {
                if (kuaishouNativeADModel.getImageList() != null && kuaishouNativeADModel.getImageList().size()>0) {
                    imageUrl = kuaishouNativeADModel.getImageList().get(0).getImageUrl();
                } else {
                    imageUrl = kuaishouNativeADModel.getAppIconUrl();
                }
            }
        } else if (platform.equals("qumengzxr")) {
            //处理qumengNativeADModel
            IMultiAdObject telronoNativeADModel = (IMultiAdObject) adObject;
            titleText = telronoNativeADModel.getTitle();
            descText = telronoNativeADModel.getDesc();
            // Falls back to the app logo when the style is 3 or 4, or when the image list is null
            // or empty.
            if (styleType != 3 && styleType != 4 && telronoNativeADModel.getImageUrls() != null && telronoNativeADModel.getImageUrls().size()>0) {
                imageUrl = telronoNativeADModel.getImageUrls().get(0);
            } else {
                imageUrl = telronoNativeADModel.getAppLogoUrl();
            }
        }
        // Runs for every platform before the SDK binding, so the picture can still appear when the
        // platform matches no branch.
        loadImage(imageUrl, pictureView);
        if (styleType == 3 || styleType == 4) {
            titleView.setText(titleText);
            descView.setText(descText);
        }
        if (platform.equals("zxr")) {
            List<View> clickViewList = new ArrayList<View>();   //可点击的View列表
            // Only suspensionLayout is registered as clickable, so taps elsewhere in the container
            // are not reported as ad clicks.
            clickViewList.add(suspensionLayout);
            ((NativeUnifiedADData) adObject).bindAdToView(context, adContainer, null,clickViewList);
            ((NativeUnifiedADData) adObject).setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    // Reports event 20, then raises the global "floatc" count and the per-space
                    // "fre"+spaceId count and stores the time under "dis"+spaceId; for example,
                    // space 7 updates "fre7" and "dis7". The other two platforms write the same
                    // keys.
                    AdEventReporter.reportEvent(context, config, 20 , "0", suspensionView);
                    SpUtil.putInt(context, "floatc", SpUtil.getInt(context, "floatc") + 1);
                    SpUtil.putInt(context, "fre"+config.getSpaceId(), SpUtil.getInt(context, "fre"+config.getSpaceId())+1);
                    SpUtil.putLong(context, "dis"+config.getSpaceId(), System.currentTimeMillis());
                }

                @Override
                public void onADClicked() {
                    // Event 30 is the click report; the kuaishou and qumeng branches use the same
                    // code.
                    AdEventReporter.reportEvent(context, config, 30 , "0", suspensionView);
                }

                @Override
                public void onADError(AdError adError) {

                }

                @Override
                public void onADStatusChanged() {

                }
            });

            // Pattern 2 plays video in the MediaView; the picture is made INVISIBLE rather than
            // GONE, so it keeps its space in the layout.
            if (patternType == 2) {
                mediaView.setVisibility(View.VISIBLE);
                pictureView.setVisibility(View.INVISIBLE);
                // Autoplay and the detail page both start muted.
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(0)
                        .setDetailPageMuted(true)
                        .build();
                ((NativeUnifiedADData) adObject).bindMediaView(mediaView, videoOption, new NativeADMediaListener(){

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
                    public void onVideoError(AdError adError) {

                    }

                    @Override
                    public void onVideoStop() {

                    }

                    @Override
                    public void onVideoClicked() {

                    }
                });
            }
        } else if (platform.equals("kuaishou")){
            // Puts the kuaishou platform logo into iconView; only this branch sets it.
            AdEventReporter.showPlatformLogo(context, "kuaishou", iconView);
            List<View> clickViewList = new ArrayList<View>();   //可点击的View列表
            clickViewList.add(suspensionLayout);
            ((KsNativeAd) adObject).registerViewForInteraction(adContainer, clickViewList, new KsNativeAd.AdInteractionListener() {
                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }

                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    // Reports the view the SDK says was clicked, not suspensionView as the other
                    // branches do.
                    AdEventReporter.reportEvent(context, config, 30 , "0", view);
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    AdEventReporter.reportEvent(context, config, 20 , "0", suspensionView);
                    SpUtil.putInt(context, "floatc", SpUtil.getInt(context, "floatc") + 1);
                    SpUtil.putInt(context, "fre"+config.getSpaceId(), SpUtil.getInt(context, "fre"+config.getSpaceId())+1);
                    SpUtil.putLong(context, "dis"+config.getSpaceId(), System.currentTimeMillis());
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }
            });
        } else if (platform.equals("qumengzxr")) {
            // Material types 4 and 9 take the SDK's own video view, which replaces anything
            // already in mediaView.
            if (((IMultiAdObject) adObject).getMaterialType() == 4 || ((IMultiAdObject) adObject).getMaterialType() == 9) {
                View videoView = ((IMultiAdObject) adObject).getVideoView(context);
                mediaView.setVisibility(View.VISIBLE);
                pictureView.setVisibility(View.INVISIBLE);
                mediaView.removeAllViews();
                mediaView.addView(videoView);
            } else {
                mediaView.setVisibility(View.INVISIBLE);
                mediaView.setVisibility(View.VISIBLE);
            }

            List<View> clickViewList = new ArrayList<View>();   //可点击的View列表
            clickViewList.add(suspensionLayout);
            ((IMultiAdObject) adObject).bindEvent(adContainer, clickViewList, new IMultiAdObject.ADEventListener() {
                @Override
                public void onADExposed() {
                    AdEventReporter.reportEvent(context, config, 20 , "0", suspensionView);
                    SpUtil.putInt(context, "floatc", SpUtil.getInt(context, "floatc") + 1);
                    SpUtil.putInt(context, "fre"+config.getSpaceId(), SpUtil.getInt(context, "fre"+config.getSpaceId())+1);
                    SpUtil.putLong(context, "dis"+config.getSpaceId(), System.currentTimeMillis());
                }

                @Override
                public void onAdFailed(String s) {

                }

                @Override
                public void onAdClick() {
                    AdEventReporter.reportEvent(context, config, 30 , "0", suspensionView);
                }
            });
        }
    }


     /**
      * Binding, popup creation and the countdown all sit in one try block, so an exception in an
      * early step is only printed, and no popup opens and no countdown starts.
      */
     public void show() {
        try {
            bindAdData();
            int[] screenSize = ActivityUtil.getScreenSize(context);
            // Width is the screen width minus 14 dp and height is 80 dp; for example, a 1080 px
            // screen at density 3 gives a 1038 x 240 px popup. The true flag makes the popup
            // focusable.
            popupWindow = new PopupWindow(suspensionView, screenSize[0] - DensityUtil.dip2px(context, 14), DensityUtil.dip2px(context, 80), true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // The popup is shown only when the activity still has a window and is not destroyed,
            // but the countdown below starts in either case.
            if (activity.getWindow() != null && !activity.isDestroyed()) {
                if (styleType == 1 || styleType == 3) {
                    // The slide-in starts just before the popup is shown, so the content enters
                    // from 300 px above its final place.
                    slideInFromTop();
                    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, DensityUtil.dip2px(context, displaySeconds));
                } else {
                    slideInFromBottom();
                    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, DensityUtil.dip2px(context, displaySeconds));
                }
            }
            startCountdown();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void slideInFromBottom() {
        // 放映动画
        ObjectAnimator animShow = ObjectAnimator.ofFloat(adContainer, "translationY", 300, 0);
        animShow.setDuration(500);
        animShow.start();
    }

    // 构造方法
    public SuspensionAdView(Context context, ConfigResponseModel.Config mBean, OpEntry opEntry, String aPlatform, Object object) {
        // context must be an Activity, because it is cast directly; any other Context throws
        // ClassCastException. opEntry must also be non-null.
        super(context);
        this.context = context;
        this.platform = aPlatform;
        this.config = mBean;
        this.adObject = object;
        activity = (Activity) context;
        styleType = opEntry.getFs();
        countdownRemaining = 5;
        // fc has the form "seconds_offset"; for example, "8_200" gives an 8-second countdown and a
        // 200 dp edge offset. A value without an underscore or with non-numeric parts throws from
        // this constructor.
        if (opEntry.getFc() != null) {
            String[] arry = opEntry.getFc().split("_");
            countdownRemaining = Integer.parseInt(arry[0]);
            displaySeconds = Integer.parseInt(arry[1]);
        }
        // Views are inflated here, so show() depends on the constructor having finished.
        initViews();
    }

    /**
     * The first tick runs at once. With 5 seconds the value goes 4, 3, 2, 1, 0 at 0 to 4 s, so the
     * dismiss starts about 4 s after show and the popup closes about 500 ms later.
     */
    private void startCountdown() {
        if (executor == null) {
            // A single worker thread runs the ticks; countdownRemaining is changed only there, and
            // the handler message hands control back.
            executor = new ScheduledThreadPoolExecutor(1);
            executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    countdownRemaining--;
                    if (countdownRemaining <= 0) {
                        handler.sendEmptyMessage(1);
                        // Shutting down from inside the task stops further periodic runs, and
                        // setting the field to null lets a later startCountdown create a fresh
                        // executor.
                        stopExecutor();
                    }
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }
}
