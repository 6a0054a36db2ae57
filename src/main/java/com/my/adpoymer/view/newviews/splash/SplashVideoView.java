/*
 * Builds a splash ad view for four native ad sources, chosen by the suffix string ("zxr",
 * "kuaishouzxr", "qumengzxr", "toutiaozxr"). The constructor inflates one layout and casts the
 * creative to that source's SDK type. It fills in the title, description and icon, records the
 * main image URL, and may show shake or twist visuals. loadBitmap must run afterwards: it arms a
 * timeout, loads the main image, sizes and attaches the view, and binds clickable views to the
 * matching SDK, whose exposure, click and error callbacks forward to the SpreadListener and the
 * event reporter. The timeout handler and the skip view both end in close(), and the closed flag
 * they share stops the timeout from closing again after an earlier close.
 */
package com.my.adpoymer.view.newviews.splash;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.edimob.view.AdViewFactory;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.provider.MyLoadLibraryListener;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.AdViewBase;
import com.my.adpoymer.view.fall.FallingView;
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

public class SplashVideoView extends AdViewBase {

    private RelativeLayout openLayout;
    private ImageView picImage;
    private ImageView logoImage;
    private TextView titleText;
    private TextView descText;
    private TextView adView;
    private ViewGroup adContainer;
    private int maxCountdown = 5;
    private View rootView;
    private ImageView shakeImage;
    private FrameLayout shakeFrame;
    private RelativeLayout shakeParent;
    private NativeAdContainer nativeAdContainer;
    private MediaView mediaView;
    private ImageView iconImage;
    private TextView customText;

    /**
     * Set true at the start of close() and read by the timeout handler, so a timeout that fires
     * after an earlier close does nothing.
     */
    private boolean closed = false;
    private FrameLayout twistContainer;
    /**
     * Starts empty and stays empty when the toutiaozxr creative has no images, when the creative
     * is null, or when the suffix matches no branch; loadBitmap passes it to the image loader as
     * it is.
     */
    private String imageUrl = "";
    /**
     * Stays null unless a constructor branch sets it; LoadImage is still called with it at the end
     * of the constructor.
     */
    private String iconUrl;
    private SpreadListener spreadListener;
    private boolean shakeEnabled = false;
    private FallingView fallingView;
    private String adSpaceId;
    /**
     * Overwritten only in the toutiaozxr branch; loadBitmap treats 5 or 15 as video, so the
     * default of 1 means the static image path.
     */
    private int imageMode = 1;
    /**
     * Gates only the exposure reports sent to AdEventReporter.reportEvent;
     * SpreadListener.onAdDisplay is called either way.
     */
    private boolean needReport;
    /**
     * Shared by every click callback of every source, so the per-instance click report is sent at
     * most once no matter how many views or callbacks fire.
     */
    private boolean clickReported = false;

    /**
     * A Handler built with the no-argument constructor is bound to the Looper of the thread that
     * creates this view. It handles only the timeout message that loadBitmap posts and that its
     * onError callback removes.
     */
    Handler closeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x04e7: // 超时
                    // If the skip view already closed the ad, the timeout must not call onAdClose
                    // a second time.
                    if (!closed) {
                        close();
                    }
                    break;
            }
        }
    };

    /**
     * mBean must be non-null, since its ad space id is read at once, and suffix must be non-null
     * whenever mCreative is set, because suffix.equals is called on it. The view is built here but
     * not attached until loadBitmap runs.
     */
    public SplashVideoView(Context context, ConfigResponseModel.Config mBean, ViewGroup adContainer, String suffix, Object mCreative,
                           boolean needReport, boolean shakeEnabled, SpreadListener spreadListener) {
        this.context = context;
        this.suffix = suffix;
        this.adContainer = adContainer;
        this.spreadListener = spreadListener;
        this.mCreative = mCreative;
        this.mBean = mBean;
        this.needReport = needReport;
        // Every exposure, click and error callback writes this value back onto mBean before
        // reporting, so reports carry the id that was seen at construction.
        adSpaceId = mBean.getAdSpaceId();

        // Inflated with no parent; the root view is added to the ad container later, inside
        // loadBitmap's image-loaded callback.
        rootView = LayoutInflater.from(this.context).inflate(
                R.layout.my_splash_dw_horizontal, null);
        openLayout = (RelativeLayout) rootView.findViewById(R.id.rel_open);
        picImage = (ImageView) rootView.findViewById(R.id.my_img_pic);
        titleText = (TextView) rootView.findViewById(R.id.my_txt_title);
        descText = (TextView) rootView.findViewById(R.id.my_txt_des);
        logoImage = (ImageView) rootView.findViewById(R.id.my_img_logo);
        nativeAdContainer = rootView.findViewById(R.id.my_native_ad_container);
        mediaView = (MediaView) rootView.findViewById(R.id.media_splash_img_pic);
        iconImage = rootView.findViewById(R.id.top_icon);
        customText = rootView.findViewById(R.id.tv_custom);

        // The skip view is placed inside the same container that the SDKs bind to, so it renders
        // within the ad's native container.
        adView = AdViewFactory.createSkipView(this.context, nativeAdContainer, this.mBean.getJb());
        nativeAdContainer.addView(adView);

        this.shakeEnabled = shakeEnabled;
        shakeFrame = rootView.findViewById(R.id.frame_shake);
        shakeImage = rootView.findViewById(R.id.my_img_shake);
        twistContainer = rootView.findViewById(R.id.my_frame_shake);
        shakeParent = rootView.findViewById(R.id.my_img_shake_parent);
        fallingView = rootView.findViewById(R.id.falling);

        Stayvige(this.context, this.mBean.getSpaceId(), this.mBean.isCanop());
        initSixView(rootView);
        // With a null creative no branch runs: the text fields keep their layout defaults,
        // imageUrl stays empty and iconUrl stays null.
        if (mCreative != null) {
            if (this.suffix.equals("zxr")) {
                NativeUnifiedADData bean = (NativeUnifiedADData) mCreative;
                titleText.setText(bean.getTitle());
                descText.setText(bean.getDesc());
                iconUrl = bean.getIconUrl();
                imageUrl = bean.getImgUrl();
            } else if (this.suffix.equals("kuaishouzxr")) {
                KsNativeAd bean = (KsNativeAd) mCreative;
                // Uses the first image's URL, or falls back to the app icon URL when the list is
                // null or empty. For example, an empty image list makes the app icon the main
                // picture.
                imageUrl = (null != bean.getImageList() && bean.getImageList().size() > 0) ?
                        bean.getImageList().get(0).getImageUrl() : bean.getAppIconUrl();
                titleText.setText(bean.getActionDescription());
                descText.setText(bean.getAdDescription());
                iconUrl = bean.getAppIconUrl();
                // The shake icon is shown only when shaking is enabled and the inherited twi
                // string is empty.
                if (this.shakeEnabled && TextUtils.isEmpty(twi)) {
                    shakeFrame.setVisibility(View.VISIBLE);
                    shakeImage.setVisibility(View.VISIBLE);
                    shakeImage.setImageResource(R.drawable.my_ic_sig_image_shake_new);
                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.my_icon_ad_shake_animation);//加载动画资源文件
                    shakeImage.startAnimation(shake); //给组件播放动画效果
                }

            } else if (this.suffix.equals("qumengzxr")) {
                IMultiAdObject bean = (IMultiAdObject) mCreative;
                // Same fallback pattern as the Kuaishou branch: the first image URL, else the QM
                // logo.
                imageUrl = (null != bean.getImageUrls() && bean.getImageUrls().size() > 0) ?
                        bean.getImageUrls().get(0) : bean.getQMLogo();
                titleText.setText(bean.getTitle());
                descText.setText(bean.getDesc());
                iconUrl = bean.getAppLogoUrl();
                // This source shows the twist container instead of animating the shake icon. The
                // twist view itself is added in loadBitmap.
                if (this.shakeEnabled) {
                    shakeFrame.setVisibility(View.VISIBLE);
                    twistContainer.setVisibility(View.VISIBLE);
                }
            } else if (this.suffix.equals("toutiaozxr")) {
                TTFeedAd bean = (TTFeedAd) mCreative;
                titleText.setText(bean.getTitle());
                descText.setText(bean.getDescription());
                // With no images, imageUrl stays empty. getIcon() is dereferenced without a null
                // check, so the icon object must exist.
                if (null != bean.getImageList() && !bean.getImageList().isEmpty()) {
                    imageUrl = bean.getImageList().get(0).getImageUrl();
                }
                iconUrl = bean.getIcon().getImageUrl();
                // Stored so that loadBitmap can choose between the media view and the picture.
                imageMode = bean.getImageMode();
                if (this.shakeEnabled) {
                    shakeFrame.setVisibility(View.VISIBLE);
                    shakeImage.setVisibility(View.VISIBLE);
                    // Hides the twist container so that only the animated shake icon shows for
                    // this source.
                    twistContainer.setVisibility(View.GONE);
                    shakeImage.setImageResource(R.drawable.my_ic_sig_image_shake_new);
                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.my_icon_ad_shake_animation);//加载动画资源文件
                    shakeImage.startAnimation(shake); //给组件播放动画效果
                }
            }
        }
        // shakeParent is revealed only when the shake icon itself is visible. For qumengzxr, which
        // never sets that icon visible here, the result depends on the icon's visibility in the
        // layout.
        if (this.shakeEnabled && shakeImage.getVisibility() == View.VISIBLE) {
            shakeParent.setVisibility(View.VISIBLE);
        }

        // The choice is made once, at construction. When canSk is false and
        // isScreenRecordingActive returns false, no listener is attached, and the view is closed
        // only by the timeout posted in loadBitmap.
        if (canSk || isScreenRecordingActive(this.context)) {
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        AdEventReporter.showPlatformLogo(this.context, this.suffix, logoImage);
        // Runs for every suffix; with a null iconUrl the request still goes to the image loader.
        LoadImage(iconUrl, iconImage);
    }

    /**
     * closed is set first, so a timeout that arrives during the sleep below finds it already true.
     * The sleep blocks the calling thread for dresp milliseconds before the listener is told; with
     * dresp of 0 or less, no sleep happens. Any exception, including one from the listener, is
     * printed and swallowed. Only the zxr creative is destroyed here.
     */
    private void close() {
        try {
            closed = true;
            if (dresp > 0) {
                Thread.sleep(dresp);
            }
            spreadListener.onAdClose("");
            if (suffix.equals("zxr")) {
                ((NativeUnifiedADData) mCreative).destroy();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null ImageView is ignored. Load errors are dropped and a null drawable leaves the existing
     * image in place, so a failed icon simply keeps the layout's default.
     */
    public void LoadImage(String imageURL, final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        ImageLoader.getInstance().load(imageURL, new ImageLoader.LoadListener() {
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
     * The timeout is armed before the image load starts. Only the error path removes it, so after
     * a successful load the message stays queued and close() runs when it fires, unless closed is
     * already set.
     */
    public void loadBitmap(ViewGroup container) {
        closeHandler.sendEmptyMessageDelayed(0x04e7, AdConfig2.timeoutMs);
        // Replaces the container given to the constructor; exposure and click reports sent from
        // the callbacks below use this one.
        this.adContainer = container;
        final int[] screenSize = ActivityUtil.getScreenSize(context);
        //加载图片
        ImageLoader.getInstance().load(imageUrl, new ImageLoader.LoadListener() {
            @Override
            public void onError(Exception e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeHandler.removeMessages(0x04e7);
                        spreadListener.onAdFailed("8502");
                    }
                });
            }

            @Override
            public void onLoaded(Drawable drawable) {
                Activity activity = (Activity) (context);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picImage.getLayoutParams();
                // Width is the screen width minus 110 dp, and height keeps a 16:9 ratio,
                // multiplying before dividing. Example: a 1080 px screen at density 3 gives 110 dp
                // = 330 px, so the width is 750 and the height is 750 * 9 / 16 = 421 after integer
                // division.
                params.width = screenSize[0] - DensityUtil.dip2px(context, 110.0F);
                params.height = (screenSize[0] - DensityUtil.dip2px(context, 110.0F)) * 9 / 16;
                picImage.setLayoutParams(params);
                // The media view is given the same params object, so the video and the still image
                // occupy the same box.
                mediaView.setLayoutParams(params);
                picImage.setImageDrawable(drawable);
                // Attaching is posted to the UI thread. If addView throws, the exception is only
                // logged and SDK binding below still proceeds.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            adContainer.addView(rootView);
                        } catch (Exception e) {
                            LogUtil.log("loadbitmap addView splashimg exception " + e);
                        }
                    }
                });
                //处理点击事件
                if (SplashVideoView.this.suffix.equals("zxr")) {
                    List<View> clickableViews = new ArrayList<>();
                    // With cansc false, only customText is registered as clickable; otherwise the
                    // picture, both texts and the open layout are registered as well.
                    if (cansc) {
                        clickableViews.add(picImage);
                        clickableViews.add(descText);
                        clickableViews.add(titleText);
                        clickableViews.add(openLayout);
                    }
                    clickableViews.add(customText);
                    ((NativeUnifiedADData) mCreative).bindAdToView(context, nativeAdContainer, null, clickableViews);
                    ((NativeUnifiedADData) mCreative).setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            // Exposure notifies the listener with a display code built from
                            // openfre and cansc, and reports the same code when needReport is set.
                            mBean.setAdSpaceId(adSpaceId);
                            spreadListener.onAdDisplay(DensityUtil.buildDisplayCode(1, openfre, cansc));
                            if (needReport) {
                                AdEventReporter.reportEvent(context, mBean, 2, DensityUtil.buildDisplayCode(1, openfre, cansc),
                                        0, adContainer);
                            }
                        }

                        @Override
                        public void onADClicked() {
                            mBean.setAdSpaceId(adSpaceId);
                            // The click report is sent only on the first click, but onAdClick and
                            // hasclickad are updated on every click.
                            if (!clickReported) {
                                clickReported = true;
                                // The reporter's result picks the code sent with the touch
                                // coordinates: "0" on success, "300" on failure.
                                ClickReporter.report(mBean.getTc(), success -> {
                                    if (success) {
                                        AdEventReporter.reportTouchEvent(context, mBean, 3, "0", 0,
                                                mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, adContainer);
                                    } else {
                                        AdEventReporter.reportTouchEvent(context, mBean, 3, "300", 0,
                                                mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, adContainer);
                                    }
                                });
                            }

                            spreadListener.onAdClick();
                            hasclickad = true;
                        }

                        @Override
                        public void onADError(AdError adError) {
                            // Errors are reported with the recorded touch coordinates and no
                            // container, then passed to the listener as the SDK's message.
                            mBean.setAdSpaceId(adSpaceId);
                            AdEventReporter.reportErrorEvent(context, mBean, 1, 0,
                                    mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, null);
                            spreadListener.onAdFailed(adError.getErrorMsg());
                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });
                    //获取广告类型
                    int adPatternType = ((NativeUnifiedADData) mCreative).getAdPatternType();
                    // 2 为视频广告
                    if (adPatternType == 2) {
                        // The picture is made INVISIBLE rather than GONE, so it keeps its space in
                        // the layout while the media view plays.
                        mediaView.setVisibility(View.VISIBLE);
                        picImage.setVisibility(View.INVISIBLE);
                        // Video auto-plays muted with play policy 0 and a muted detail page.
                        VideoOption videoOption = new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(0)
                                .setDetailPageMuted(true)
                                .build();
                        ((NativeUnifiedADData) mCreative).bindMediaView(
                                mediaView,
                                videoOption,
                                new NativeADMediaListener() {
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
                                    public void onVideoError(AdError adError) {
                                        // Only a video error affects the splash, and it reports
                                        // failure code 8506; the other media callbacks do nothing.
                                        spreadListener.onAdFailed("8506");
                                    }

                                    @Override
                                    public void onVideoClicked() {

                                    }

                                    @Override
                                    public void onVideoStop() {

                                    }
                                }
                        );
                    }
                } else if (SplashVideoView.this.suffix.equals("kuaishouzxr")) {
                    List<View> clickableViews = new ArrayList<>();
                    if (cansc) {
                        clickableViews.add(picImage);
                        clickableViews.add(descText);
                        clickableViews.add(titleText);
                        clickableViews.add(openLayout);
                    }
                    clickableViews.add(customText);
                    ((KsNativeAd) mCreative).
                            registerViewForInteraction(nativeAdContainer, clickableViews, new KsNativeAd.AdInteractionListener() {
                                @Override
                                public boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
                                    // Returning false leaves the download dialog decision to the
                                    // SDK.
                                    return false;
                                }

                                @Override
                                public void onAdShow(KsNativeAd ksNativeAd) {
                                    // Same exposure handling as the zxr branch: restore the space
                                    // id, notify the listener, report only if needReport is set.
                                    mBean.setAdSpaceId(adSpaceId);
                                    spreadListener.onAdDisplay(DensityUtil.buildDisplayCode(1, openfre, cansc));
                                    if (needReport) {
                                        AdEventReporter.reportEvent(context, mBean, 2, DensityUtil.buildDisplayCode(1, openfre, cansc),
                                                0, adContainer);
                                    }
                                }

                                @Override
                                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                                    mBean.setAdSpaceId(adSpaceId);
                                    // Same rule as the other sources: one click report per view,
                                    // with listener notification and hasclickad on every click.
                                    if (!clickReported) {
                                        clickReported = true;
                                        ClickReporter.report(mBean.getTc(), success -> {
                                            if (success) {
                                                AdEventReporter.reportTouchEvent(context, mBean, 3, "0", 0,
                                                        mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, adContainer);
                                            } else {
                                                AdEventReporter.reportTouchEvent(context, mBean, 3, "300", 0,
                                                        mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, adContainer);
                                            }
                                        });
                                    }

                                    spreadListener.onAdClick();
                                    hasclickad = true;
                                }

                                @Override
                                public void onDownloadTipsDialogShow() {

                                }

                                @Override
                                public void onDownloadTipsDialogDismiss() {

                                }
                            });
                } else if (SplashVideoView.this.suffix.equals("qumengzxr")) {
                    // 判断广告类型
                    if (((IMultiAdObject) mCreative).getMaterialType() == 4 || ((IMultiAdObject) mCreative).getMaterialType() == 9) {
                        // Material types 4 and 9 are handled as video: the SDK's video view
                        // replaces any earlier children of the media view. Any other type shows
                        // the loaded picture.
                        View videoView = ((IMultiAdObject) mCreative).getVideoView(context);
                        mediaView.setVisibility(View.VISIBLE);
                        picImage.setVisibility(View.GONE);
                        mediaView.removeAllViews();
                        mediaView.addView(videoView);
                    } else {
                        mediaView.setVisibility(View.GONE);
                        picImage.setVisibility(View.VISIBLE);
                    }
                    // 添加扭一扭view
                    View twistView = ((IMultiAdObject) mCreative).getTwistView(context);
                    // The twist view is added only if the SDK supplies one; its container's
                    // visibility was decided in the constructor.
                    if (twistView != null) {
                        twistContainer.addView(twistView);
                    }
                    List<View> clickableViews = new ArrayList<>();
                    if (cansc) {
                        clickableViews.add(picImage);
                        clickableViews.add(descText);
                        clickableViews.add(titleText);
                        clickableViews.add(openLayout);
                    }
                    clickableViews.add(customText);
                    ((IMultiAdObject) mCreative).bindEvent(nativeAdContainer, clickableViews, new IMultiAdObject.ADEventListener() {
                        @Override
                        public void onAdClick() {
                            mBean.setAdSpaceId(adSpaceId);
                            if (!clickReported) {
                                clickReported = true;
                                ClickReporter.report(mBean.getTc(), success -> {
                                    if (success) {
                                        AdEventReporter.reportClickEvent(context, mBean, 3, "0", 0,
                                                adContainer);
                                    } else {
                                        AdEventReporter.reportClickEvent(context, mBean, 3, "300", 0,
                                                adContainer);
                                    }
                                });
                            }
                            spreadListener.onAdClick();
                            hasclickad = true;
                        }

                        @Override
                        public void onAdFailed(String s) {

                        }

                        @Override
                        public void onADExposed() {
                            mBean.setAdSpaceId(adSpaceId);
                            spreadListener.onAdDisplay(DensityUtil.buildDisplayCode(1, openfre, cansc));
                            if (needReport) {
                                AdEventReporter.reportEvent(context, mBean, 2, DensityUtil.buildDisplayCode(1, openfre, cansc),
                                        0, adContainer);
                            }
                        }
                    });
                } else if (SplashVideoView.this.suffix.equals("toutiaozxr")) {
                    List<View> clickableViews = new ArrayList<>();
                    if (cansc) {
                        clickableViews.add(picImage);
                        clickableViews.add(descText);
                        clickableViews.add(titleText);
                        clickableViews.add(openLayout);
                    }
                    clickableViews.add(customText);
                    // 5、15 为视频素材
                    if (imageMode == 5 || imageMode == 15) {
                        picImage.setVisibility(View.GONE);
                        mediaView.setVisibility(View.VISIBLE);
                    } else {
                        picImage.setVisibility(View.VISIBLE);
                        mediaView.setVisibility(View.GONE);
                    }
                    // The binder names the same view ids as the inflated layout, so the mediation
                    // layer can find the title, description, image, logo, icon and media views
                    // within nativeAdContainer.
                    MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.my_splash_dw_horizontal)
                            .titleId(R.id.my_txt_title)
                            .descriptionTextId(R.id.my_txt_des)
                            .mainImageId(R.id.my_img_pic)
                            .logoLayoutId(R.id.my_img_logo)
                            .iconImageId(R.id.top_icon)
                            .mediaViewIdId(R.id.media_splash_img_pic)
                            .build();

                    ((TTFeedAd) mCreative).registerViewForInteraction((Activity) context, nativeAdContainer, clickableViews, clickableViews, null, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                            mBean.setAdSpaceId(adSpaceId);
                            // Unlike the other sources, this callback reports every click. The
                            // listener is notified only from inside the report callback, and only
                            // on the first successful report; a failed report sends code "300"
                            // without notifying it.
                            ClickReporter.report(mBean.getTc(), success -> {
                                if (success) {
                                    AdEventReporter.reportClickEvent(context, mBean, 3, "0", 0,
                                            adContainer);
                                    if (!clickReported) {
                                        clickReported = true;
                                        spreadListener.onAdClick();
                                    }
                                } else {
                                    AdEventReporter.reportClickEvent(context, mBean, 3, "300", 0,
                                            adContainer);
                                }
                            });
                            hasclickad = true;
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                            // The creative click notifies the listener every time but reports only
                            // once. It shares clickReported with onAdClicked, so whichever one
                            // fires first uses up the single-notify or single-report slot.
                            mBean.setAdSpaceId(adSpaceId);
                            spreadListener.onAdClick();
                            if (!clickReported) {
                                clickReported = true;
                                ClickReporter.report(mBean.getTc(), new MyLoadLibraryListener() {
                                    @Override
                                    public void onResult(boolean success) {
                                        if (success) {
                                            AdEventReporter.reportClickEvent(context, mBean, 3, "0", 0,
                                                    adContainer);
                                        } else {
                                            AdEventReporter.reportClickEvent(context, mBean, 3, "300", 0,
                                                    adContainer);
                                        }
                                    }
                                });
                            }
                            hasclickad = true;
                        }

                        @Override
                        public void onAdShow(TTNativeAd ttNativeAd) {
                            mBean.setAdSpaceId(adSpaceId);
                            spreadListener.onAdDisplay(DensityUtil.buildDisplayCode(1, openfre, cansc));
                            if (needReport) {
                                try {
                                    // When the mediation layer exposes a shown eCPM, it is parsed
                                    // into mBean's current price before the exposure report. Any
                                    // exception there is printed, and the report is still sent.
                                    if (((TTFeedAd) mCreative).getMediationManager().getShowEcpm().getEcpm() != null) {
                                        mBean.setCurrentPirce(DensityUtil.parsePrice(((TTFeedAd) mCreative).getMediationManager().getShowEcpm().getEcpm()));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                AdEventReporter.reportEvent(context, mBean, 2, DensityUtil.buildDisplayCode(1, openfre, cansc),
                                        0, adContainer);
                            }
                        }
                    }, mediationViewBinder);
                }
                // Runs after binding for every suffix, including one that matched no branch.
                initsixElemt();
                ShowFallView(context, fallingView);
            }
        });
    }
}
