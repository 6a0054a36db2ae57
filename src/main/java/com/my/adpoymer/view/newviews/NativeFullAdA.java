/*
 * Shows one self-rendered ad creative from one of four ad platforms as a full-screen popup
 * interstitial. The source string picks both the creative's type and how it is bound. The
 * constructor stores the config and creative, sets shake style from the draw type, then inflates
 * the layout and fills the title, description and image URLs. show() must come next: on the UI
 * thread it sizes the container, opens the popup and starts loading the main image. The image's
 * success callback then binds the platform's click, exposure and video handling. Clicks are
 * reported once per instance through hasClicked, while the listener hears of every click.
 */
package com.my.adpoymer.view.newviews;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.AdViewBase;
import com.my.adpoymer.view.fall.FallingView;
import com.my.adpoymer.weiget.TintedBitmapDrawable;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.constants.AdPatternType;
import com.telrono.advlib.core.IMultiAdObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 插屏广告视图，以全屏弹窗的形式展示各平台的自渲染广告
 */
public class NativeFullAdA extends AdViewBase {
    /**
     * Main image address passed to loadBitmap; it stays an empty string when no source branch in
     * loadAd sets it.
     */
    private String imageUrl = "";
    /**
     * Icon address set only by the qumeng, kuaishou and zxr branches; it stays null for toutiao
     * and is then handed to LoadImage as is.
     */
    private String iconUrl;
    /**
     * Set only in the constructor, from draw type 6; loadAd reads it to show the shake frames for
     * the qumeng and kuaishou sources.
     */
    private boolean isShakeStyle = false;
    /**
     * Cast from the constructor's context, so constructing this view with a non-Activity context
     * throws ClassCastException.
     */
    private Activity activity;
    /**
     * Created only inside show(), so it is null before that; close and onDismiss check for null
     * before dismissing.
     */
    private PopupWindow popupWindow;
    private InsertListener listener;
    /**
     * Root of the inflated layout; it becomes the popup's content and is the view passed to most
     * exposure and click reports.
     */
    private View adView;
    private RelativeLayout openLayout;
    private ImageView picImage;
    private TextView titleText, descText, openButton;
    private ImageView logoImage;
    private NativeAdContainer adContainer;
    private MediaView mediaView;
    private ImageView closeImage;
    private ImageView iconImage;
    private FrameLayout shakeFrame;
    private ImageView shakeImage;
    private FrameLayout myShakeFrame;
    private FallingView fallingView;
    /**
     * Defaults to 1 and is overwritten only for the toutiao source; loadBitmap treats 5 or 15 as
     * video and shows the media view instead of the picture.
     */
    private int imageMode = 1;
    /**
     * Shared by every platform's click handler so that only the first click of this instance is
     * reported, while listener.onAdClick still fires on each click.
     */
    private boolean hasClicked = false;
    /**
     * When false, display callbacks still notify the listener but skip the exposure report.
     */
    private boolean reportExposure;


    /**
     * Used only for the kuaishou source in shake style; it tints the shake-hand drawable red and
     * starts the shake animation on the given image.
     */
    private void showShakeHand(final ImageView nativeAdShakeHand) {
        final TintedBitmapDrawable tintedBitmapDrawable = new TintedBitmapDrawable(context.getResources(),
                R.drawable.my_ic_shake_hand_new, Color.RED);
        nativeAdShakeHand.setImageDrawable(tintedBitmapDrawable);
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.my_icon_ad_shake_animation);
        // A linear interpolator keeps the shake at constant speed instead of the default easing.
        animation.setInterpolator(new LinearInterpolator());
        nativeAdShakeHand.startAnimation(animation);
        nativeAdShakeHand.setVisibility(View.VISIBLE);
    }

    /**
     * The context must be an Activity. All views are inflated and their text filled here through
     * loadAd, so show() only has to size, display and bind.
     */
    public NativeFullAdA(Context context, ConfigResponseModel.Config mBean, String source, Object creative,
                         boolean reportExposure, InsertListener listener) {
        this.context = context;
        this.suffix = source;
        this.listener = listener;
        this.mCreative = creative;
        this.mBean = mBean;
        this.activity = (Activity) context;
        this.reportExposure = reportExposure;
        // Draw type 6 is the only value that turns on shake style; every other value turns it off.
        if (mBean.getDrawType() == 6) {
            isShakeStyle = true;
        } else {
            isShakeStyle = false;
        }
        // Runs last because loadAd reads suffix, mCreative, mBean, listener and isShakeStyle, all
        // assigned above.
        loadAd();
    }

    /**
     * Tells the listener first and then dismisses the popup. Any exception from either step is
     * printed and swallowed. It is only reachable from the close image, and only when loadAd wired
     * that image.
     */
    private void close() {
        try {
            listener.onAdDismiss("");
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化视图，并按广告平台读取素材填充标题、描述和图片地址
     */
    private void loadAd() {
        // Inflated with no parent, so this view has no layout parent until it becomes the popup's
        // content in show().
        adView = LayoutInflater.from(context).inflate(R.layout.my_insert_blue_cir, null);
        openLayout = adView.findViewById(R.id.rel_open);
        picImage = adView.findViewById(R.id.my_img_pic);
        titleText = adView.findViewById(R.id.my_txt_title);
        descText = adView.findViewById(R.id.my_txt_des);
        logoImage = adView.findViewById(R.id.my_img_logo);
        openButton = adView.findViewById(R.id.my_btn_open);
        adContainer = adView.findViewById(R.id.my_native_ad_container);
        mediaView = adView.findViewById(R.id.media_splash_img_pic);
        closeImage = adView.findViewById(R.id.my_txt_close);
        iconImage = adView.findViewById(R.id.my_insert_icon);
        shakeFrame = adView.findViewById(R.id.frame_shake);
        shakeImage = adView.findViewById(R.id.my_img_shake);
        myShakeFrame = adView.findViewById(R.id.my_frame_shake);
        fallingView = adView.findViewById(R.id.falling);

        // Both inherited helpers run before the per-source branch, and the second gets the
        // creative even when it is null.
        Stayvige(context, mBean.getSpaceId(), mBean.isCanop());
        intitInsertSixElemt(adView, mCreative);
        // With a null creative no text is set and imageUrl stays empty, yet show() still passes it
        // to loadBitmap.
        if (mCreative != null) {
            // The source string decides the cast, so a creative of another type than its source
            // expects fails with ClassCastException here.
            if (suffix.equals("qumengzxr")) {
                IMultiAdObject data = (IMultiAdObject) mCreative;
                // Uses the first image, or the app logo when the image list is null or empty.
                if (data.getImageUrls() != null && data.getImageUrls().size() > 0) {
                    imageUrl = data.getImageUrls().get(0);
                } else {
                    imageUrl = data.getAppLogoUrl();
                }
                titleText.setText(data.getTitle());
                descText.setText(data.getDesc());
                iconUrl = data.getAppLogoUrl();
                // Qumeng shake style shows the outer frame and myShakeFrame, which later hosts the
                // SDK's twist view, and hides the local hand image.
                if (isShakeStyle) {
                    shakeFrame.setVisibility(View.VISIBLE);
                    myShakeFrame.setVisibility(View.VISIBLE);
                    shakeImage.setVisibility(View.GONE);
                }
            } else if (suffix.equals("toutiaozxr")) {
                TTFeedAd ad = (TTFeedAd) mCreative;
                // Toutiao sets no icon address, and imageUrl stays empty when the image list is
                // null or empty.
                if (ad.getImageList() != null && ad.getImageList().size() > 0) {
                    imageUrl = ad.getImageList().get(0).getImageUrl();
                }
                titleText.setText(ad.getTitle());
                descText.setText(ad.getDescription());
                // Saved for loadBitmap, which picks the picture or the media view from this mode.
                imageMode = ad.getImageMode();

            } else if (suffix.equals("kuaishouzxr")) {
                KsNativeAd data = (KsNativeAd) mCreative;
                if (data.getImageList() != null && data.getImageList().size() > 0) {
                    imageUrl = data.getImageList().get(0).getImageUrl();
                } else {
                    imageUrl = data.getAppIconUrl();
                }
                // Kuaishou fills the title slot with the action description and the description
                // slot with the ad description.
                titleText.setText(data.getActionDescription());
                descText.setText(data.getAdDescription());
                iconUrl = data.getAppIconUrl();
                // Kuaishou shake style shows the animated local hand image instead of an SDK view.
                if (isShakeStyle) {
                    shakeFrame.setVisibility(View.VISIBLE);
                    shakeImage.setVisibility(View.VISIBLE);
                    myShakeFrame.setVisibility(View.GONE);
                    showShakeHand(shakeImage);
                }
            } else if (suffix.equals("zxr")) {
                NativeUnifiedADData data = (NativeUnifiedADData) mCreative;
                titleText.setText(data.getTitle());
                descText.setText(data.getDesc());
                imageUrl = data.getImgUrl();
                iconUrl = data.getIconUrl();

            }
        }
        // The close tap is wired only when canSk is set or screen recording is active; otherwise
        // tapping the close image does nothing from this code.
        if (canSk||isScreenRecordingActive(context)) {
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        // Logo picked from the source string, for any source, after the creative's text has been
        // set.
        AdEventReporter.setAdLogo(context, suffix, logoImage);
    }


    /**
     * All platform binding happens in this image callback. When the image fails, the listener gets
     * "8502" and no click or exposure handling is ever bound. On success the picture is 90% of the
     * screen width at 16:9; a 1080 px wide screen gives width 972 and height (int) 546.75 = 546.
     */
    private void loadBitmap(String urlBitmap) {
        // The screen size is read once, before the asynchronous load, and the callbacks capture
        // it.
        int[] screenSize = ActivityUtil.getScreenSize(context);
        ImageLoader.getInstance().load(urlBitmap, new ImageLoader.LoadListener() {
            @Override
            public void onError(Exception error) {
                listener.onAdFailed("8502");
            }

            @Override
            public void onLoaded(Drawable imgDrawable) {
                RelativeLayout.LayoutParams adLayoutParams = (RelativeLayout.LayoutParams) picImage.getLayoutParams();
                double width = screenSize[0] * 0.9;
                adLayoutParams.width = (int) width;
                adLayoutParams.height = (int) (width * 9D / 16D);
                picImage.setLayoutParams(adLayoutParams);
                // The same LayoutParams object is given to both views, so the picture and the
                // media view always share one size.
                mediaView.setLayoutParams(adLayoutParams);
                picImage.setImageDrawable(imgDrawable);
                if (suffix.equals("zxr")) {
                    // The same five views are registered as click targets in every platform
                    // branch.
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(picImage);
                    clickViews.add(descText);
                    clickViews.add(titleText);
                    clickViews.add(openButton);
                    clickViews.add(openLayout);
                    NativeUnifiedADData data = (NativeUnifiedADData) mCreative;
                    // Binds the ad to the container with the listed click views; the third
                    // argument is left null.
                    data.bindAdToView(context, adContainer, null, clickViews);

                    data.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            // The display info is built from the inherited openfre and cansc
                            // values and is the same for the listener and the exposure report.
                            listener.onAdDisplay(DensityUtil.buildDisplayInfo(1, openfre, cansc));
                            if (reportExposure) {
                                AdEventReporter.reportWithInfo(context, mBean, 2, DensityUtil.buildDisplayInfo(1, openfre, cansc), 0, adView);
                            }
                        }

                        @Override
                        public void onADClicked() {
                            try {
                                if (!hasClicked) {
                                    hasClicked = true;
                                    // The check's result picks the code sent with the click
                                    // report, "0" when true and "300" otherwise. The report runs
                                    // inside the callback, after the listener below may already
                                    // have been told.
                                    ClickReporter.checkClick(mBean.getTc(), isClick -> {
                                        if (isClick) {
                                            AdEventReporter.reportClick(context, mBean, 3, "0", 0, adView);//点击上报
                                        } else {
                                            AdEventReporter.reportClick(context, mBean, 3, "300", 0, adView);//点击上报
                                        }
                                    });
                                }
                                // Runs on every click, including repeats; any exception in this
                                // handler is printed and swallowed.
                                listener.onAdClick("");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onADError(AdError adError) {
                            // Reports event 1 with a null view, then passes the SDK's error
                            // message to the listener.
                            AdEventReporter.reportEvent(context, mBean, 1, 0, null);
                            listener.onAdFailed(adError.getErrorMsg());
                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });

                    // For video the picture is made INVISIBLE rather than GONE, so it keeps its
                    // space in the layout.
                    if (data.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                        mediaView.setVisibility(View.VISIBLE);
                        picImage.setVisibility(View.INVISIBLE);

                        // Autoplay and the detail page are both muted, with autoplay policy 0.
                        VideoOption option = new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(0)
                                .setDetailPageMuted(true)
                                .build();
                        data.bindMediaView(mediaView, option, new NativeADMediaListener() {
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
                            public void onVideoLoaded(int i) {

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
                            public void onVideoStop() {

                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                // Only video errors reach the listener; every other playback
                                // callback is empty.
                                listener.onAdFailed(adError.getErrorMsg());
                            }

                            @Override
                            public void onVideoClicked() {

                            }
                        });
                    }

                } else if (suffix.equals("kuaishouzxr")) {
                    // Kuaishou binds the container with the same five click views and reports with
                    // the clicked view instead of adView.
                    KsNativeAd ksNativeAd = (KsNativeAd) mCreative;
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(picImage);
                    clickViews.add(descText);
                    clickViews.add(titleText);
                    clickViews.add(openButton);
                    clickViews.add(openLayout);
                    ksNativeAd.registerViewForInteraction(adContainer, clickViews, new KsNativeAd.AdInteractionListener() {
                        @Override
                        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                            return false;
                        }

                        @Override
                        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                            try {
                                if (!hasClicked) {
                                    hasClicked = true;
                                    ClickReporter.checkClick(mBean.getTc(), isClick -> {
                                        if (isClick) {
                                            AdEventReporter.reportClick(context, mBean, 3, "0", 0, view);//点击上报
                                        } else {
                                            AdEventReporter.reportClick(context, mBean, 3, "300", 0, view);//点击上报
                                        }
                                    });
                                }
                                listener.onAdClick("");
                                // After a click the popup is dismissed without calling
                                // listener.onAdDismiss, unlike close().
                                popupWindow.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdShow(KsNativeAd ksNativeAd) {
                            listener.onAdDisplay(DensityUtil.buildDisplayInfo(1, openfre, cansc));
                            if (reportExposure) {
                                AdEventReporter.reportWithInfo(context, mBean, 2, DensityUtil.buildDisplayInfo(1, openfre, cansc), 0, adView);
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    });

                } else if (suffix.equals("qumengzxr")) {
                    IMultiAdObject nativeADDataRef = (IMultiAdObject) mCreative;
                    // 素材类型 4 和 9 为视频
                    if (nativeADDataRef.getMaterialType() == 4
                            || ((IMultiAdObject) mCreative).getMaterialType() == 9) {
                        // The SDK's video view replaces everything in the media view, so the media
                        // view holds one video view at most.
                        View videoDiv = nativeADDataRef.getVideoView(context);

                        mediaView.setVisibility(View.VISIBLE);
                        picImage.setVisibility(View.GONE);
                        mediaView.removeAllViews();
                        mediaView.addView(videoDiv);

                    } else {
                        mediaView.setVisibility(View.GONE);
                        picImage.setVisibility(View.VISIBLE);
                    }

                    // The twist view is added whenever the SDK returns one, but its frame is made
                    // visible in loadAd only in shake style.
                    View twistV = nativeADDataRef.getTwistView(context);
                    if (twistV != null) {
                        myShakeFrame.addView(twistV);
                    }

                    //add click
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(picImage);
                    clickViews.add(descText);
                    clickViews.add(titleText);
                    clickViews.add(openButton);
                    clickViews.add(openLayout);
                    // The qumeng failure callback is empty, so failures from this binding never
                    // reach the listener.
                    nativeADDataRef.bindEvent(adContainer, clickViews, new IMultiAdObject.ADEventListener() {
                        @Override
                        public void onAdFailed(String s) {
                        }

                        @Override
                        public void onAdClick() {
                            if (!hasClicked) {
                                hasClicked = true;
                                ClickReporter.checkClick(mBean.getTc(), isClick -> {
                                    if (isClick) {
                                        AdEventReporter.reportClick(context, mBean, 3, "0", 0, adView);//点击上报
                                    } else {
                                        AdEventReporter.reportClick(context, mBean, 3, "300", 0, adView);//点击上报
                                    }
                                });
                            }
                            listener.onAdClick("");
                            // As in the kuaishou branch, a click dismisses the popup without
                            // notifying the listener of a dismissal.
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onADExposed() {
                            listener.onAdDisplay(DensityUtil.buildDisplayInfo(1, openfre, cansc));
                            if (reportExposure) {
                                AdEventReporter.reportWithInfo(context, mBean, 2, DensityUtil.buildDisplayInfo(1, openfre, cansc), 0, adView);
                            }
                        }
                    });

                } else if (suffix.equals("toutiaozxr")) {
                    TTFeedAd data = (TTFeedAd) mCreative;
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(picImage);
                    clickViews.add(descText);
                    clickViews.add(titleText);
                    clickViews.add(openButton);
                    clickViews.add(openLayout);
                    // 图片模式 5 和 15 为视频
                    if (imageMode == 5 ||
                            imageMode == 15) {
                        picImage.setVisibility(View.GONE);
                        mediaView.setVisibility(View.VISIBLE);
                    } else {
                        picImage.setVisibility(View.VISIBLE);
                        mediaView.setVisibility(View.GONE);
                    }
                    // Maps the ids of the same layout that adView was inflated from, so the
                    // mediation SDK can find the title, image, logo, icon and media views.
                    MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.my_insert_blue_cir)
                            .titleId(R.id.my_txt_title)
                            .descriptionTextId(R.id.my_txt_des)
                            .mainImageId(R.id.my_img_pic)
                            .logoLayoutId(R.id.my_img_logo)
                            .iconImageId(R.id.my_insert_icon)
                            .mediaViewIdId(R.id.media_splash_img_pic)
                            .build();

                    // The same list is passed as both the click views and the creative-click
                    // views, with null for the argument between them.
                    data.registerViewForInteraction((Activity) context,
                            adContainer, clickViews, clickViews, null,
                            new TTNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                                    if (!hasClicked) {
                                        hasClicked = true;
                                        ClickReporter.checkClick(mBean.getTc(), isClick -> {
                                            if (isClick) {
                                                // A passing check here calls reportEvent with no
                                                // code string, while a failing one calls reportClick
                                                // with "300".
                                                AdEventReporter.reportEvent(context, mBean, 3, 0, view);//点击上报
                                            } else {
                                                AdEventReporter.reportClick(context, mBean, 3, "300", 0, view);//点击上报
                                            }
                                        });
                                    }
                                    listener.onAdClick("");
                                    // The inherited hasclickad flag is set on every click, not
                                    // just the first.
                                    hasclickad = true;
                                }

                                // A creative click is handled exactly as a plain click: one report
                                // per instance, a listener call each time, and hasclickad set.
                                @Override
                                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                                    if (!hasClicked) {
                                        hasClicked = true;
                                        ClickReporter.checkClick(mBean.getTc(), isClick -> {
                                            if (isClick) {
                                                AdEventReporter.reportEvent(context, mBean, 3, 0, view);//点击上报
                                            } else {
                                                AdEventReporter.reportClick(context, mBean, 3, "300", 0, view);//点击上报
                                            }
                                        });
                                    }
                                    listener.onAdClick("");
                                    hasclickad = true;
                                }

                                @Override
                                public void onAdShow(TTNativeAd ttNativeAd) {
                                    listener.onAdDisplay(DensityUtil.buildDisplayInfo(1, openfre, cansc));
                                    try {
                                        // The price from the mediation eCPM is stored on the
                                        // config before the exposure report, so that report sees
                                        // it. When any step throws, the exception is printed and
                                        // the previous price is kept.
                                        if (((TTFeedAd) mCreative).getMediationManager().getShowEcpm().getEcpm() != null) {
                                            mBean.setCurrentPirce(DensityUtil.parsePrice(((TTFeedAd) mCreative).getMediationManager().getShowEcpm().getEcpm()));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (reportExposure) {
                                        AdEventReporter.reportWithInfo(context, mBean, 2, DensityUtil.buildDisplayInfo(1, openfre, cansc), 0, adView);
                                    }
                                }
                            }, mediationViewBinder);
                }
                // Runs after any source branch, including a source that matched none of them.
                ShowFallView(context, fallingView);
            }
        });
    }

    /**
     * 加载图片并显示到指定的ImageView
     *
     * @param adress 图片地址
     * @param img    目标ImageView
     */
    public void LoadImage(final String adress, final ImageView img) {
        // A null target returns before loading. Load errors are ignored and a null drawable leaves
        // the image unchanged, so a missing icon never reaches the listener.
        if (img == null) {
            return;
        }
        ImageLoader.getInstance().load(adress, new ImageLoader.LoadListener() {
            @Override
            public void onError(Exception error) {
            }

            @Override
            public void onLoaded(Drawable imgDrawable) {
                if (imgDrawable != null) {
                    img.setImageDrawable(imgDrawable);
                }
            }
        });

    }


    /**
     * Dismisses the popup but, unlike close(), does not call listener.onAdDismiss; exceptions are
     * printed and swallowed.
     */
    @Override
    public void onDismiss() {
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Everything runs on the UI thread. The container is sized to 90% of the screen width and 80%
     * of its height, so 1080 × 1920 gives 972 × 1536. A focusable popup the size of the whole
     * window is then shown centred on the decor view.
     */
    @Override
    public void show() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int[] screenSize = ActivityUtil.getScreenSize(context);
                    // The container's params object is edited in place, before the popup is shown,
                    // without a later setLayoutParams call.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
                    layoutParams.width = (int) (screenSize[0] * 0.9);
                    layoutParams.height = (int) (screenSize[1] * 0.8);
                    //全屏显示自定义弹出框
                    popupWindow = new PopupWindow(adView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, true);
                    // The popup is shown only while the activity has a window and is neither
                    // finishing nor destroyed. Image loading below runs either way.
                    if (activity.getWindow() != null && !activity.isFinishing()) {
                        if (!activity.isDestroyed()) {
                            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        }
                    }
                    // Loading starts after the popup is shown, and platform binding waits for it;
                    // the icon loads independently, with no effect on binding.
                    loadBitmap(imageUrl);
                    LoadImage(iconUrl, iconImage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
