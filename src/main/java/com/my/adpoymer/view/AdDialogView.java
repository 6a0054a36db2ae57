package com.my.adpoymer.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.view.fall.FallingView;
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
import java.util.concurrent.ScheduledExecutorService;

/**
 * Interstitial shown in a full-screen PopupWindow over the host activity. The creative type is
 * chosen by suffix: "zxr" is NativeUnifiedADData, "kuaishouzxr" is KsNativeAd, "qumengzxr" is
 * IMultiAdObject.
 */
public class AdDialogView extends AdViewBase {

    /**
     * 布局的控件
     */
    private View adView;
    private RelativeLayout openLayout;
    private ImageView picImage;
    private TextView titleText;
    private TextView descText;
    private TextView openButton;
    private ImageView logoImage;
    private ImageView closeImage;
    private NativeAdContainer adContainer;
    private MediaView mediaView;
    private PopupWindow popupWindow;
    private FallingView fallingView;
    private FrameLayout shakeFrame;
    private FrameLayout myShakeFrame;
    private ImageView shakeImage;
    private AnimationDrawable shakeAnimation;
    private String imageUrl = "";
    private ScheduledExecutorService executorService = null;
    private int countdownSeconds = 5;

    private boolean shakeEnabled = false; /*是否可以以摇一摇*/

    private boolean clicked = false;/*是否点击过*/

    private InsertListener listener;

    private Activity activity;

    private boolean reportExposure;


    /**
     * The context must be an Activity, or the cast below throws. The layout is inflated and filled
     * here, but nothing is visible until show() is called.
     */
    public AdDialogView(Context context, ConfigResponseModel.Config mBean, String suffix, Object mCreative, boolean reportExposure, InsertListener listener) {
        this.context = context;
        this.suffix = suffix;
        this.listener = listener;
        // 设置广告对象
        this.mCreative = mCreative;
        this.mBean = mBean;
        this.activity = (Activity) context;
        this.reportExposure = reportExposure;

        // Only draw type 8 turns on the shake hint. Any other value leaves it off.
        if (mBean.getDrawType() == 8) {
            shakeEnabled = true;
        } else {
            shakeEnabled = false;
        }
        // 加载广告
        loadAd();
    }

    /**
     * 关闭弹窗逻辑
     */
    private void close() {
        // The listener is told about the dismiss before the popup closes. Any exception is logged
        // and swallowed. If the listener throws, dismiss() is not reached.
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
     * 装载广告到布局控件上
     */
    private void loadAd() {

        // 获取插屏广告的显示布局
        LayoutInflater inflater = LayoutInflater.from(context);
        adView = inflater.inflate(R.layout.my_insert_recommend, null);
        openLayout = adView.findViewById(R.id.rel_open);
        picImage = adView.findViewById(R.id.ly_img_pic);
        titleText = adView.findViewById(R.id.ly_txt_title);
        descText = adView.findViewById(R.id.ly_txt_des);
        logoImage = adView.findViewById(R.id.ly_img_logo);
        openButton = adView.findViewById(R.id.ly_btn_open);
        adContainer = adView.findViewById(R.id.ly_native_ad_container);
        mediaView = adView.findViewById(R.id.media_splash_img_pic);
        closeImage = adView.findViewById(R.id.ly_txt_close);
        shakeFrame = adView.findViewById(R.id.frame_shake);
        shakeImage = adView.findViewById(R.id.my_img_shake);
        myShakeFrame = adView.findViewById(R.id.my_frame_shake);
        // 获取下落组件
        fallingView = adView.findViewById(R.id.falling);
        // Both base-class setup calls run before the creative is read, even when mCreative is
        // null.
        Stayvige(context, mBean.getSpaceId(), mBean.isCanop());
        intitInsertSixElemt(adView, mCreative);
        if (mCreative != null) {
            // suffix must be non-null. Each cast below relies on suffix matching the real creative
            // class, or it throws ClassCastException.
            if (suffix.equals("zxr")) {
                NativeUnifiedADData data = (NativeUnifiedADData) mCreative;
                titleText.setText(data.getTitle());
                descText.setText(data.getDesc());
                imageUrl = data.getImgUrl();

            } else if (suffix.equals("kuaishouzxr")) {
                // 快手
                KsNativeAd data = (KsNativeAd) mCreative;
                // Uses the first image if the list has one, otherwise the app icon.
                imageUrl = data.getImageList() != null && !data.getImageList().isEmpty() ? data.getImageList().get(0).getImageUrl() : data.getAppIconUrl();
                titleText.setText(data.getActionDescription());
                descText.setText(data.getAdDescription());
                // The Kuaishou shake hint uses the animated drawable in shakeImage and hides the
                // frame the twist view would go into.
                if (shakeEnabled) {
                    shakeFrame.setVisibility(View.VISIBLE);
                    shakeImage.setVisibility(View.VISIBLE);
                    myShakeFrame.setVisibility(View.GONE);
                    shakeImage.setImageResource(R.drawable.mob_anim_shake);
                    shakeAnimation = (AnimationDrawable) shakeImage.getDrawable();
                    // 开始动画
                    shakeAnimation.start();
                }
            } else if (suffix.equals("qumengzxr")) {
                // 趣盟
                IMultiAdObject data = (IMultiAdObject) mCreative;

                // Same fallback as Kuaishou: first image URL, else the app logo.
                imageUrl = data.getImageUrls() != null && data.getImageUrls().size() > 0 ? data.getImageUrls().get(0) : data.getAppLogoUrl();
                titleText.setText(data.getTitle());
                descText.setText(data.getDesc());
                // The Qumeng shake hint uses myShakeFrame, which loadBitmap later fills with the
                // twist view.
                if (shakeEnabled) {
                    shakeFrame.setVisibility(View.VISIBLE);
                    myShakeFrame.setVisibility(View.VISIBLE);
                    shakeImage.setVisibility(View.GONE);
                }
            }
        }

        // The close button only gets a listener when canSk is set or screen recording is active.
        // Otherwise tapping it does nothing.
        if (canSk || isScreenRecordingActive(context)) {
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });
        }
        AdEventReporter.setLogo(context, suffix, logoImage);
    }

    /**
     * 加载大图
     *
     * @param url 图片链接
     */
    private void loadBitmap(String url) {
        int[] screenSize;

        screenSize = ActivityUtil.getScreenSize(context);

        ImageLoader.getInstance().load(url, new ImageLoader.LoadListener() {
            @Override
            public void onError(Exception e) {
                // Image load failure is reported with code "8502" and the view is never bound.
                listener.onAdFailed("8502");
            }

            @Override
            public void onLoaded(Drawable drawable) {

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picImage.getLayoutParams();

                // Width is the screen width less 40dp, and height follows the configured aspect
                // ratio. Example: 1080px screen at density 3 gives 1080 - 120 = 960. A 600x300
                // config has ratio 2, so h = 480. With height 0, it falls back to half the width,
                // which is also 480.
                final int h = (int) (mBean.getHeight() != 0 ? ((screenSize[0] - DensityUtil.dip2px(context, 40.0F)) / ((mBean.getWidth() * 1.0) / mBean.getHeight())) : (screenSize[0] - DensityUtil.dip2px(context, 40.0F)) * 0.5);
                params.height = h;
                picImage.setLayoutParams(params);
                // mediaView gets the same params object as picImage, so video and picture share
                // one height.
                mediaView.setLayoutParams(params);
                picImage.setImageDrawable(drawable);

                // 绑定广告到布局上
                if (suffix.equals("zxr")) {
                    // 网盟

                    List<View> clickViews = new ArrayList<>();
                    // Every text, image and button area counts as a click target for the SDK.
                    clickViews.add(picImage);
                    clickViews.add(descText);
                    clickViews.add(titleText);
                    clickViews.add(openButton);
                    clickViews.add(openLayout);
                    // 绑定广告
                    ((NativeUnifiedADData) mCreative).bindAdToView(context, adContainer, null, clickViews);

                    // 绑定监听
                    ((NativeUnifiedADData) mCreative).setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADError(AdError adError) {
                            // Errors are reported with type 1 before the listener is told.
                            AdEventReporter.report(context, mBean, 1, 0, null);
                            listener.onAdFailed(adError.getErrorMsg());
                        }

                        @Override
                        public void onADExposed() {
                            // onAdDisplay always fires. The type 2 exposure report is sent only
                            // when reportExposure is set.
                            listener.onAdDisplay("");
                            if (reportExposure) {
                                AdEventReporter.report(context, mBean, 2, 0, adView);
                            }
                        }

                        @Override
                        public void onADClicked() {
                            try {
                                // The click is reported at most once per view. The check result
                                // decides whether "0" or "300" is sent. onAdClick and dismiss
                                // still run on every click.
                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.check(mBean.getTc(), isC -> {
                                        if (isC) {
                                            AdEventReporter.reportClick(context, mBean, 3, "0", 0, adView);
                                        } else {
                                            AdEventReporter.reportClick(context, mBean, 3, "300", 0, adView);
                                        }
                                    });
                                }
                                listener.onAdClick("");
                                // popupWindow is non-null here because loadBitmap is only called
                                // from show() after the popup is created.
                                popupWindow.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onADStatusChanged() { //广告状态改变回调

                        }

                    });

                    // For video, picImage becomes INVISIBLE rather than GONE, so it keeps its
                    // place in the layout.
                    if (((NativeUnifiedADData) mCreative).getAdPatternType() == AdPatternType.NATIVE_VIDEO) { //视频
                        mediaView.setVisibility(View.VISIBLE);
                        picImage.setVisibility(View.INVISIBLE);

                        // Video autoplays muted under policy 0, and the detail page is muted too.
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
                            public void onVideoError(AdError adError) {
                                listener.onAdFailed(adError.getErrorMsg());
                            }

                            @Override
                            public void onVideoClicked() {
                            }

                            @Override
                            public void onVideoCompleted() {
                            }

                            @Override
                            public void onVideoStop() {
                            }
                        });
                    }
                } else if (suffix.equals("kuaishouzxr")) {
                    //快手
                    KsNativeAd data = (KsNativeAd) mCreative;

                    // 绑定广告
                    List<View> clickViews = new ArrayList<>();

                    clickViews.add(picImage);
                    clickViews.add(descText);
                    clickViews.add(titleText);
                    clickViews.add(openButton);
                    clickViews.add(openLayout);
                    // 注册 nativeAdContainer用于视图呈现
                    data.registerViewForInteraction(adContainer, clickViews, new KsNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                            try {
                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.check(mBean.getTc(), isC -> {
                                        if (isC) {
                                            AdEventReporter.reportClick(context, mBean, 3, "0", 0, view);
                                        } else {
                                            AdEventReporter.reportClick(context, mBean, 3, "300", 0, view);
                                        }
                                    });
                                }
                                listener.onAdClick("");
                                popupWindow.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdShow(KsNativeAd ksNativeAd) {
                            listener.onAdDisplay("");
                            if (reportExposure) {
                                AdEventReporter.report(context, mBean, 2, 0, adView);
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                            return false;
                        }
                    });
                } else if (suffix.equals("qumengzxr")) {
                    // Material types 4 and 9 are handled as video. Every other type shows the
                    // picture.
                    if (((IMultiAdObject) mCreative).getMaterialType() == 4 || ((IMultiAdObject) mCreative).getMaterialType() == 9) {
                        View videoView = ((IMultiAdObject) mCreative).getVideoView(context);

                        mediaView.setVisibility(View.VISIBLE);
                        picImage.setVisibility(View.GONE);
                        // Clearing first leaves the SDK video view as mediaView's only child.
                        mediaView.removeAllViews();
                        mediaView.addView(videoView);
                    } else {
                        mediaView.setVisibility(View.GONE);
                        picImage.setVisibility(View.VISIBLE);
                    }
                    // 添加扭一扭视图
                    View twistView = ((IMultiAdObject) mCreative).getTwistView(context);

                    // The twist view may be null. In that case myShakeFrame stays empty.
                    if (twistView != null) {
                        myShakeFrame.addView(twistView);
                    }

                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(picImage);
                    clickViews.add(descText);
                    clickViews.add(titleText);
                    clickViews.add(openButton);
                    clickViews.add(openLayout);

                    ((IMultiAdObject) mCreative).bindEvent(adContainer, clickViews, new IMultiAdObject.ADEventListener() {
                        @Override
                        public void onAdFailed(String s) {
                        }

                        @Override
                        public void onAdClick() {
                            // Same once-only click report as the other networks.
                            if (!clicked) {
                                clicked = true;
                                ClickReporter.check(mBean.getTc(), isC -> {
                                    if (isC) {
                                        AdEventReporter.reportClick(context, mBean, 3, "0", 0, adView);
                                    } else {
                                        AdEventReporter.reportClick(context, mBean, 3, "300", 0, adView);
                                    }
                                });
                            }
                            listener.onAdClick("");
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onADExposed() {
                            listener.onAdDisplay("");
                            if (reportExposure) {
                                AdEventReporter.report(context, mBean, 2, 0, adView);
                            }
                        }
                    });
                }
                // Runs after binding for every suffix, including one that matched no branch.
                ShowFallView(context, fallingView);
            }
        });
    }

    /**
     * 关闭
     */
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
     * 显示
     */
    public void show() {
        try {
            int[] screenSize = ActivityUtil.getScreenSize(context);

            // Params are changed in place before adView is attached, so the first layout uses
            // them. Example: a 1080x2400 screen gives 864x1920.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
            params.width = (int) (screenSize[0] * 0.8);
            params.height = (int) (screenSize[1] * 0.8);
            // 全屏弹出
            popupWindow = new PopupWindow(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Showing is skipped for a finishing or destroyed activity, because attaching a window
            // there fails. The image still loads in that case.
            if (activity.getWindow() != null && !activity.isFinishing() && !activity.isDestroyed()) {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
            // The image load starts only after popupWindow exists, so the click handlers'
            // dismiss() has a target.
            loadBitmap(imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
