/*
 * Builds a single-image splash ad by filling the my_splash_recommend layout with a title, a
 * description and an image URL. These come from a "zxr" NativeUnifiedADData or a "kuaishouzxr"
 * KsNativeAd. The constructor inflates and fills the views but attaches nothing; loadBitmap must
 * follow, with the parent passed in. loadBitmap arms a timeout and loads imageUrl. When the image
 * arrives, the picture is sized from wh[0] and the bean's aspect ratio, rootView is attached on
 * the UI thread, and clicks and exposure are registered with the SDK for that suffix. Image and
 * SDK errors go to listener.onAdFailed, while skip and timeout go through close().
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

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponseModel;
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
import com.qq.e.comm.constants.AdPatternType;

import java.util.ArrayList;
import java.util.List;

/**
 * 单图广告
 */
public class SplashImageView extends AdViewBase {

    /**
     * When true, exposure is also sent through reportDisplay; listener.onAdDisplay is called
     * either way.
     */
    private boolean exposeReport;

    private SpreadListener listener;

    private int countdownSeconds = 5;
    /**
     * Filled by the constructor from the creative; it stays empty when cObjec is null or the
     * suffix matches neither SDK, and loadBitmap loads whatever value it holds.
     */
    private String imageUrl = "";

    /**
     * Set by close(); only the timeout handler checks it before closing.
     */
    private boolean closed = false;
    private boolean shakeEnabled = false;

    /**
     * The first click triggers ClickReporter, and later clicks still reach listener.onAdClick.
     */
    private boolean clickReported = false;
    /**
     * Id captured at construction. Each SDK callback writes it back into mBean before reporting,
     * so the reports carry this value even if mBean's id was changed later.
     */
    private String adSpaceId;

    private ViewGroup container;
    /**
     * Inflated without a parent, so it stays detached until loadBitmap posts the addView to
     * container.
     */
    private View rootView;
    private RelativeLayout openLayout;
    private ImageView picView;
    private TextView titleView;
    private TextView descView;
    private ImageView logoView;
    private NativeAdContainer adContainer;
    private MediaView mediaView;
    private TextView adLabelView;
    private TextView customView;
    private FrameLayout shakeLayout;
    private ImageView shakeImage;
    private FrameLayout shakeFrame;
    private FallingView fallingView;

    /**
     * Message 2315 is the timeout that loadBitmap posts; it closes the ad only if close() has not
     * already run.
     */
    Handler closeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 超时后自动关闭
            if (msg.what == 2315) {
                if (!closed) {
                    close();
                }
            }
        }
    };

    /**
     * 构造方法
     *
     * @param context
     * @param bean
     * @param container
     * @param suffix
     * @param cObjec
     * @param exposeReport 广告是否曝光上报
     */
    public SplashImageView(Context context, ConfigResponseModel.Config bean, ViewGroup container, String suffix, Object cObjec, boolean exposeReport, boolean shakeEnabled, SpreadListener adListener) {
        this.context = context;
        this.suffix = suffix;
        this.container = container;
        this.listener = adListener;
        this.mCreative = cObjec;
        this.mBean = bean;
        this.exposeReport = exposeReport;
        adSpaceId = bean.getAdSpaceId();
        rootView = LayoutInflater.from(this.context).inflate(R.layout.my_splash_recommend, null);
        openLayout = rootView.findViewById(R.id.rel_open);
        picView = rootView.findViewById(R.id.ly_img_pic);

        titleView = rootView.findViewById(R.id.ly_txt_title);
        descView = rootView.findViewById(R.id.ly_txt_des);
        logoView = rootView.findViewById(R.id.ly_img_logo);
        adContainer = rootView.findViewById(R.id.ly_native_ad_container);
        mediaView = rootView.findViewById(R.id.media_splash_img_pic);

        // The skip view is built by createNativeSkipView and layered onto adContainer; whether it
        // gets a close handler depends on the check further down.
        adLabelView = AdEventReporter.createNativeSkipView(context, adContainer, mBean.getJb());
        customView = rootView.findViewById(R.id.tv_custom);

        adContainer.addView(adLabelView);

        // 摇一摇
        this.shakeEnabled = shakeEnabled;
        shakeLayout = rootView.findViewById(R.id.frame_shake);
        shakeImage = rootView.findViewById(R.id.my_img_shake);
        shakeFrame = rootView.findViewById(R.id.my_frame_shake);
        fallingView = rootView.findViewById(R.id.falling);
        // Stayvige and initSixView run before the creative is read, with mBean already assigned.
        Stayvige(context, mBean.getSpaceId(), mBean.isCanop());
        initSixView(rootView);
        // With a null creative or an unknown suffix the text views are left unset and imageUrl
        // keeps its initial value.
        if (cObjec != null) {
            if (suffix.equals("zxr")) {
                NativeUnifiedADData juData = (NativeUnifiedADData) cObjec;
                titleView.setText(juData.getTitle());
                descView.setText(juData.getDesc());
                imageUrl = juData.getImgUrl();
            } else if (suffix.equals("kuaishouzxr")) {
                KsNativeAd kuaishouData = (KsNativeAd) cObjec;
                // Uses the first image in the list, and falls back to the app icon URL when the
                // list is null or empty. For example, a list of three images uses index 0.
                if (kuaishouData.getImageList() != null && kuaishouData.getImageList().size() > 0) {
                    imageUrl = kuaishouData.getImageList().get(0).getImageUrl();
                } else {
                    imageUrl = kuaishouData.getAppIconUrl();
                }
                // For this SDK the title view shows the action description.
                titleView.setText(kuaishouData.getActionDescription());
                descView.setText(kuaishouData.getAdDescription());

                // The shake prompt and its animation appear only for "kuaishouzxr", only when
                // shake was requested and twi is empty.
                if (shakeEnabled && TextUtils.isEmpty(twi)) {
                    shakeLayout.setVisibility(View.VISIBLE);
                    shakeImage.setVisibility(View.VISIBLE);
                    shakeImage.setImageResource(R.drawable.my_ic_sig_image_shake_new);
                    Animation ShakeIconAnim = AnimationUtils.loadAnimation(context, R.anim.my_icon_ad_shake_animation);
                    shakeImage.startAnimation(ShakeIconAnim);
                }
            }
        }
        // The skip view closes the ad only when canSk is set or isScreenRecordingActive returns
        // true; otherwise it is displayed with no handler.
        if (canSk || isScreenRecordingActive(context)) {
            // 点击跳过按钮关闭广告
            adLabelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }

        AdEventReporter.setPlatformLogo(context, suffix, logoView);
    }


    /**
     * Same sequence as the splash template: mark closed, optionally sleep dresp milliseconds,
     * notify with an empty string, then destroy the "zxr" creative. Exceptions are printed and
     * swallowed.
     */
    private void close() {
        try {
            closed = true;
            if (dresp > 0) {
                Thread.sleep(dresp);
            }
            listener.onAdClose("");
            if (suffix.equals("zxr")) {
                ((NativeUnifiedADData) mCreative).destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadBitmap(ViewGroup parent) {
        try {
            this.container = parent;
            // Armed before the image request. Only onError removes it, so a displayed ad also
            // closes after AdConfig2.timeoutMs unless it is skipped first.
            closeHandler.sendEmptyMessageDelayed(2315, AdConfig2.timeoutMs);
            int[] wh = ActivityUtil.getScreenSize(context);
            ImageLoader.getInstance().load(imageUrl, new ImageLoader.LoadListener() {
                @Override
                public void onLoaded(Drawable dw) {
                    // context must be an Activity, because this callback casts it in order to post
                    // to the UI thread.
                    Activity activity = (Activity) context;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picView.getLayoutParams();
                    double imgHeight;
                    // Height is (wh[0] minus 40dp) times 0.5 when the bean has no height;
                    // otherwise it is that span divided by width/height. For example, with
                    // wh[0]=1080, 40dp=120px and a 16x9 bean, 960/(16/9)=540.
                    if (mBean.getHeight() == 0) {
                        imgHeight = (wh[0] - DensityUtil.dip2px(context, 40.0F)) * 0.5;
                    } else {
                        imgHeight = (wh[0] - DensityUtil.dip2px(context, 40.0F)) / ((mBean.getWidth() * 1.0) / (mBean.getHeight() * 1.0));
                    }
                    // One LayoutParams object is given to both picView and mediaView, so a video
                    // area matches the image height.
                    layoutParams.height = (int) imgHeight;
                    picView.setLayoutParams(layoutParams);
                    mediaView.setLayoutParams(layoutParams);

                    picView.setImageDrawable(dw);

                    // Attachment is posted to the UI thread, and a failing addView is only logged.
                    // One case is rootView already having a parent, which Android rejects.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                container.addView(rootView);
                            } catch (Exception e) {
                                LogUtil.log("loadbitmap addView splashimg exception " + e);
                            }
                        }
                    });

                    if (suffix.equals("zxr")) {
                        // cansc chooses the clickable set: with it, the picture, the texts and
                        // openLayout take clicks; without it, only customView does. The set is
                        // bound with adContainer as the SDK container.
                        final List<View> clickableViews = new ArrayList<>();
                        if (cansc) {
                            clickableViews.add(picView);
                            clickableViews.add(descView);
                            clickableViews.add(titleView);
                            clickableViews.add(openLayout);
                        } else {
                            clickableViews.add(customView);
                        }
                        ((NativeUnifiedADData) mCreative).bindAdToView(context, adContainer, null, clickableViews);
                        ((NativeUnifiedADData) mCreative).setNativeAdEventListener(new NativeADEventListener() {
                            @Override
                            public void onADClicked() {
                                // Restores the constructor's id before any report is made.
                                mBean.setAdSpaceId(adSpaceId);
                                if (!clickReported) {
                                    clickReported = true;
                                    com.my.adpoymer.provider.ClickReporter.report(mBean.getTc(), success -> {
                                        if (success) {
                                            AdEventReporter.reportEventWithCode(context, mBean, 3, "0", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, container);
                                        } else {
                                            AdEventReporter.reportEventWithCode(context, mBean, 3, "300", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, container);
                                        }
                                    });
                                }
                                listener.onAdClick();
                            }

                            @Override
                            public void onADError(AdError error) {
                                // An SDK error reports failure and notifies the listener, but it
                                // leaves the timeout armed, so close() can still run later.
                                mBean.setAdSpaceId(adSpaceId);
                                AdEventReporter.reportEvent(context, mBean, 1, 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, null);
                                listener.onAdFailed(error.getErrorMsg());
                            }

                            @Override
                            public void onADExposed() {
                                mBean.setAdSpaceId(adSpaceId);
                                if (exposeReport) {
                                    AdEventReporter.reportDisplay(context, mBean, 2, DensityUtil.getDisplayFlag(1, openfre, cansc), 0, container);
                                }
                                listener.onAdDisplay(DensityUtil.getDisplayFlag(1, openfre, cansc));
                            }

                            @Override
                            public void onADStatusChanged() {
                            }
                        });
                        // Only NATIVE_VIDEO creatives reveal mediaView and bind it with muted
                        // autoplay and a muted detail page; a picture-only creative keeps
                        // mediaView in its layout state.
                        if (((NativeUnifiedADData) mCreative).getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                            // 视频素材
                            mediaView.setVisibility(View.VISIBLE);
                            VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(0).setDetailPageMuted(true).build();
                            ((NativeUnifiedADData) mCreative).bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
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
                                    // Of the media callbacks, only a video error reaches the
                                    // listener; the others are empty.
                                    listener.onAdFailed(error.getErrorMsg());
                                }

                                @Override
                                public void onVideoStop() {

                                }

                                @Override
                                public void onVideoClicked() {

                                }
                            });
                        }
                    } else if (suffix.equals("kuaishouzxr")) {
                        // Same clickable-set rule as the "zxr" branch, registered through
                        // registerViewForInteraction with adContainer.
                        final List<View> clickableViews = new ArrayList<>();
                        if (cansc) {
                            clickableViews.add(picView);
                            clickableViews.add(descView);
                            clickableViews.add(titleView);
                            clickableViews.add(openLayout);
                        } else {
                            clickableViews.add(customView);
                        }
                        ((KsNativeAd) mCreative).registerViewForInteraction(adContainer, clickableViews, new KsNativeAd.AdInteractionListener() {
                            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                                mBean.setAdSpaceId(adSpaceId);
                                if (!clickReported) {
                                    clickReported = true;
                                    com.my.adpoymer.provider.ClickReporter.report(mBean.getTc(), success -> {
                                        if (success) {
                                            AdEventReporter.reportEventWithCode(context, mBean, 3, "0", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, container);
                                        } else {
                                            AdEventReporter.reportEventWithCode(context, mBean, 3, "300", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, container);
                                        }
                                    });
                                }
                                listener.onAdClick();
                                // Unlike the "zxr" branch, a click here also sets hasclickad.
                                hasclickad = true;
                            }

                            public void onAdShow(KsNativeAd ksNativeAd) {
                                mBean.setAdSpaceId(adSpaceId);
                                if (exposeReport) {
                                    AdEventReporter.reportDisplay(context, mBean, 2, DensityUtil.getDisplayFlag(1, openfre, cansc), 0, container);
                                }
                                listener.onAdDisplay(DensityUtil.getDisplayFlag(1, openfre, cansc));
                            }


                            public void onDownloadTipsDialogShow() {

                            }

                            public void onDownloadTipsDialogDismiss() {

                            }

                            // Returns false for every download dialog request it receives.
                            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                                return false;
                            }
                        });
                    }

                    // Runs after the views are bound, on the same thread that delivered onLoaded,
                    // while the attach may still be waiting in the UI queue.
                    initsixElemt();
                    ShowFallView(context, fallingView);
                }

                @Override
                public void onError(Exception e) {
                    // An image load failure cancels the timeout and sends code 8502 to the
                    // listener on the UI thread.
                    closeHandler.removeMessages(2315);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdFailed("8502");
                        }
                    });
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the load is printed and swallowed, and no failure
            // callback fires; if the timeout was already posted, it still closes the ad.
            e.printStackTrace();
        }
    }
}
