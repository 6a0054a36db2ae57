package com.my.adpoymer.view.newviews;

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
import com.my.adpoymer.view.AdViewBase;
import com.my.adpoymer.view.AdEventReporter;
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

public class NativeFullAdB extends AdViewBase {

    private TextView titleText, openButton, descText;

    private ImageView pictureImage, logoImage, closeImage, iconImage,shakeImage;

    private RelativeLayout openLayout;

    private PopupWindow popupWindow;

    private Activity activity;

    private String imageUrl = "", iconUrl;

    private MediaView mediaView;

    private boolean isShake = false;

    private int imageMode = 1;

    private View contentView;

    private NativeAdContainer adContainer;

    private FallingView fallingView;

    private FrameLayout shakeFrame, twistFrame;

    private boolean clicked = false;

    private boolean dismissHandled = false;

    private InsertListener listener;

    private boolean reportEnabled;

    private AnimationDrawable shakeAnimation;

    /**
     * The context must be an Activity, because it is cast on the next lines and the popup needs
     * its window. loadAd runs here, so views and text are filled in before show() is called.
     */
    public NativeFullAdB(Context context, ConfigResponseModel.Config mBean, String suffix, Object mCreative, boolean reportEnabled, InsertListener listener) {
        this.context = context;
        this.suffix = suffix;
        this.listener = listener;
        this.mCreative = mCreative;
        this.mBean = mBean;
        activity = (Activity) context;
        this.reportEnabled = reportEnabled;

        // Draw type 7 turns on the shake layout. Only the kuaishouzxr and qumengzxr branches act
        // on it.
        if (mBean.getDrawType() == 7) {
            isShake = true;
        } else {
            isShake = false;
        }
        // After construction, the content view is filled but not on screen. show() must be called
        // to display it.
        loadAd();
    }

    /**
     * 关闭
     */
    private void close() {
        // onAdDismiss is raised before the window is closed. If it throws, the popup stays open.
        try {
            dismissHandled = true;
            listener.onAdDismiss("");
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAd() {
        contentView = LayoutInflater.from(context).inflate(R.layout.my_insert_blue_btn, null);
        openLayout = contentView.findViewById(R.id.rel_open);
        pictureImage = contentView.findViewById(R.id.my_img_pic);
        titleText = contentView.findViewById(R.id.my_txt_title);
        descText = contentView.findViewById(R.id.my_txt_des);
        logoImage = contentView.findViewById(R.id.my_img_logo);
        openButton = contentView.findViewById(R.id.my_btn_open);
        adContainer = contentView.findViewById(R.id.my_native_ad_container);
        mediaView = contentView.findViewById(R.id.media_splash_img_pic);
        closeImage = contentView.findViewById(R.id.my_txt_close);
        iconImage = contentView.findViewById(R.id.my_insert_icon);
        fallingView = contentView.findViewById(R.id.falling);
        shakeFrame = contentView.findViewById(R.id.frame_shake);
        shakeImage = contentView.findViewById(R.id.my_img_shake);
        twistFrame = contentView.findViewById(R.id.my_frame_shake);
        // This runs before the creative is read, so its state is set before canSk is checked
        // below.
        Stayvige(context, mBean.getSpaceId(), mBean.isCanop());

        intitInsertSixElemt(contentView,mCreative);

        // Each branch casts mCreative to the type its suffix implies, so a mismatched suffix and
        // creative throw ClassCastException. An unknown suffix leaves the text empty and imageUrl
        // as "".
        if (mCreative != null) {
            if (suffix.equals("zxr")) {// 广点通
                NativeUnifiedADData data = (NativeUnifiedADData) mCreative;
                titleText.setText(data.getTitle());
                descText.setText(data.getDesc());
                imageUrl = data.getImgUrl();
                iconUrl = data.getIconUrl();
            } else if (suffix.equals("kuaishouzxr")) {// 快手
                KsNativeAd ksNativeAd = (KsNativeAd) mCreative;
                // When the creative has no images, the app icon is used as the main image.
                imageUrl = ksNativeAd.getImageList() != null && ksNativeAd.getImageList().size() > 0 ? ksNativeAd.getImageList().get(0).getImageUrl() : ksNativeAd.getAppIconUrl();
                titleText.setText(ksNativeAd.getActionDescription());
                descText.setText(ksNativeAd.getAdDescription());
                iconUrl = ksNativeAd.getAppIconUrl();
                if (isShake) {
                    shakeFrame.setVisibility(View.VISIBLE);
                    shakeImage.setVisibility(View.VISIBLE);
                    twistFrame.setVisibility(View.GONE);
                    shakeImage.setImageResource(R.drawable.mob_anim_shake);
                    // This cast needs mob_anim_shake to be an animation drawable. Otherwise a
                    // ClassCastException is thrown here.
                    shakeAnimation = (AnimationDrawable) shakeImage.getDrawable();
                    shakeAnimation.start();
                }
            } else if (suffix.equals("qumengzxr")) {// 趣盟
                IMultiAdObject mMultiAdObject = (IMultiAdObject) mCreative;
                imageUrl = mMultiAdObject.getImageUrls() != null && mMultiAdObject.getImageUrls().size() > 0 ? mMultiAdObject.getImageUrls().get(0) : mMultiAdObject.getAppLogoUrl();
                titleText.setText(mMultiAdObject.getTitle());
                descText.setText(mMultiAdObject.getDesc());
                iconUrl = mMultiAdObject.getAppLogoUrl();
                if (isShake) {
                    shakeFrame.setVisibility(View.VISIBLE);
                    twistFrame.setVisibility(View.VISIBLE);
                    shakeImage.setVisibility(View.GONE);
                }
            } else if (suffix.equals("toutiaozxr")) {// 头条
                TTFeedAd ttFeedAd = (TTFeedAd) mCreative;
                // With no images, the icon image is used as the main image. This source sets no
                // iconUrl, so iconUrl stays null.
                if (ttFeedAd.getImageList() != null && ttFeedAd.getImageList().size() > 0) {
                    imageUrl = ttFeedAd.getImageList().get(0).getImageUrl();
                } else if (ttFeedAd.getIcon() != null) {
                    imageUrl = ttFeedAd.getIcon().getImageUrl();
                }
                titleText.setText(ttFeedAd.getTitle());
                descText.setText(ttFeedAd.getDescription());
                // imageMode is kept for loadBitmap, which picks picture or media view from it.
                imageMode = ttFeedAd.getImageMode();
            }
        }

        // The close handler is attached only in this case. Otherwise tapping closeImage does
        // nothing from this class.
        if (canSk||isScreenRecordingActive(context)){
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });
        }
        //广告标识
        AdEventReporter.setAdLogo(context, suffix, logoImage);
    }

    /**
     * The ad is bound to its views only after the main image has loaded. If the load fails,
     * onAdFailed("8502") is raised and no click or exposure listener is ever registered.
     */
    private void loadBitmap(String Url) {
        final int[] screenSize = ActivityUtil.getScreenSize(context);
        ImageLoader.getInstance().load(Url, new ImageLoader.LoadListener() {
            @Override
            public void onError(Exception e) {
                listener.onAdFailed("8502");
            }

            @Override
            public void onLoaded(Drawable drawable) {
                //设置布局的宽高
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pictureImage.getLayoutParams();
                // Both sizes come from the screen width, keeping a 16:9 box at 90% of that width.
                // For example, a width of 1080 gives 972 by 546 (546.75 cut down by the int cast).
                layoutParams.width = (int) ((double) screenSize[0] * 0.9);
                layoutParams.height = (int) ((double) screenSize[0] * 0.9 * 9 / 16);
                pictureImage.setLayoutParams(layoutParams);
                // The same LayoutParams object is set on both views, so the picture and the media
                // view always share one size.
                mediaView.setLayoutParams(layoutParams);
                pictureImage.setImageDrawable(drawable);
                // suffix must not be null, since equals is called on it. A suffix matching no
                // branch shows the image but binds no click or exposure listener.
                if (suffix.equals("zxr")) {
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(pictureImage);
                    clickableViews.add(descText);
                    clickableViews.add(titleText);
                    clickableViews.add(openButton);
                    clickableViews.add(openLayout);
                    ((NativeUnifiedADData) mCreative).bindAdToView(context, adContainer, null, clickableViews);
                    ((NativeUnifiedADData) mCreative).setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADClicked() {
                            try {
                                // The click is tracked at most once per instance, but onAdClick is
                                // raised on every click.
                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.trackClick(mBean.getTc(), new ClickReporter.HttpListener() {
                                        @Override
                                        public void onResp(boolean success) {
                                            AdEventReporter.reportClickResult(context, mBean, 3, success ? "0" : "300", 0, contentView);
                                        }
                                    });
                                }
                                listener.onAdClick("");
                                // popupWindow is not null here, because this listener is
                                // registered from loadBitmap, which only runs from show() after
                                // the window is created.
                                dismissHandled = true;
                                popupWindow.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onADError(AdError adError) {
                            AdEventReporter.reportEvent(context, mBean, 1, 0, null);
                            listener.onAdFailed(adError.getErrorMsg());
                        }

                        @Override
                        public void onADExposed() {
                            listener.onAdDisplay(DensityUtil.formatShowInfo(1, openfre, cansc));
                            // reportEnabled gates only the detail report on exposure. The listener
                            // callback and click tracking run either way.
                            if (reportEnabled) {
                                AdEventReporter.reportEventDetail(context, mBean, 2, DensityUtil.formatShowInfo(1, openfre, cansc), 0, contentView);
                            }
                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });
                    // Pattern type 2 switches the picture out for the media view. The picture
                    // stays INVISIBLE rather than GONE, so it still holds its space in the layout.
                    if (((NativeUnifiedADData) mCreative).getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                        mediaView.setVisibility(View.VISIBLE);
                        pictureImage.setVisibility(View.INVISIBLE);
                        VideoOption option = new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(0)
                                .setDetailPageMuted(true)
                                .build();
                        ((NativeUnifiedADData) mCreative).bindMediaView(mediaView, option, new NativeADMediaListener() {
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

                            @Override
                            public void onVideoLoaded(int videoDrawDuration) {

                            }
                        });
                    }
                } else if (suffix.equals("kuaishouzxr")) {
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(pictureImage);
                    clickViews.add(descText);
                    clickViews.add(titleText);
                    clickViews.add(openButton);
                    clickViews.add(openLayout);
                    ((KsNativeAd) mCreative).registerViewForInteraction(adContainer, clickViews, new KsNativeAd.AdInteractionListener() {
                        @Override
                        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                            return false;
                        }

                        @Override
                        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                            try {
                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.trackClick(mBean.getTc(), new ClickReporter.HttpListener() {
                                        @Override
                                        public void onResp(boolean success) {
                                            AdEventReporter.reportClickResult(context, mBean, 3, success ? "0" : "300", 0, view);
                                        }
                                    });
                                }
                                listener.onAdClick("");
                                dismissHandled = true;
                                popupWindow.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdShow(KsNativeAd ksNativeAd) {
                            listener.onAdDisplay(DensityUtil.formatShowInfo(1, openfre, cansc));
                            if (reportEnabled) {
                                AdEventReporter.reportEventDetail(context, mBean, 2, DensityUtil.formatShowInfo(1, openfre, cansc), 0, contentView);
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
                    // For material types 4 and 9, the view returned by getVideoView replaces the
                    // picture.
                    if (((IMultiAdObject) mCreative).getMaterialType() == 4 || ((IMultiAdObject) mCreative).getMaterialType() == 9) {
                        View mVideoView = ((IMultiAdObject) mCreative).getVideoView(context);
                        mediaView.setVisibility(View.VISIBLE);
                        pictureImage.setVisibility(View.GONE);
                        // The media view is emptied first so only one video view is ever held in
                        // it.
                        mediaView.removeAllViews();
                        mediaView.addView(mVideoView);
                    } else {
                        mediaView.setVisibility(View.GONE);
                        pictureImage.setVisibility(View.VISIBLE);
                    }
                    // getTwistView may return null, and then twistFrame is left as it is.
                    View twistView = ((IMultiAdObject) mCreative).getTwistView(context);
                    if (twistView != null) {
                        twistFrame.addView(twistView);
                    }
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(pictureImage);
                    clickViews.add(descText);
                    clickViews.add(titleText);
                    clickViews.add(openButton);
                    clickViews.add(openLayout);
                    ((IMultiAdObject) mCreative).bindEvent(adContainer, clickViews, new IMultiAdObject.ADEventListener() {
                        @Override
                        public void onAdClick() {
                            if (!clicked) {
                                clicked = true;
                                ClickReporter.trackClick(mBean.getTc(), new ClickReporter.HttpListener() {
                                    @Override
                                    public void onResp(boolean success) {
                                        AdEventReporter.reportClickResult(context, mBean, 3, success ? "0" : "300", 0, contentView);
                                    }
                                });
                            }
                            listener.onAdClick("");
                            dismissHandled = true;
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onADExposed() {
                            listener.onAdDisplay(DensityUtil.formatShowInfo(1, openfre, cansc));
                            if (reportEnabled) {
                                AdEventReporter.reportEventDetail(context, mBean, 2, DensityUtil.formatShowInfo(1, openfre, cansc), 0, contentView);
                            }
                        }

                        @Override
                        public void onAdFailed(String s) {

                        }
                    });
                } else if (suffix.equals("toutiaozxr")) {
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(pictureImage);
                    clickViews.add(descText);
                    clickViews.add(titleText);
                    clickViews.add(openButton);
                    clickViews.add(openLayout);
                    // Image modes 5 and 15 show the media view, and every other mode shows the
                    // picture.
                    if (imageMode == 5 || imageMode == 15) {
                        pictureImage.setVisibility(View.GONE);
                        mediaView.setVisibility(View.VISIBLE);
                    } else {
                        pictureImage.setVisibility(View.VISIBLE);
                        mediaView.setVisibility(View.GONE);
                    }
                    // These ids must match the views looked up in loadAd, since the binder uses
                    // the same layout.
                    MediationViewBinder.Builder builder = new MediationViewBinder.Builder(R.layout.my_insert_blue_btn);
                    MediationViewBinder binder = builder.titleId(R.id.my_txt_title)
                            .descriptionTextId(R.id.my_txt_des)
                            .mainImageId(R.id.my_img_pic)
                            .logoLayoutId(R.id.my_img_logo)
                            .iconImageId(R.id.my_insert_icon)
                            .mediaViewIdId(R.id.media_splash_img_pic)
                            .build();
                    ((TTFeedAd) mCreative).registerViewForInteraction((Activity) context, adContainer, clickViews, clickViews, null, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                            if (!clicked) {
                                clicked = true;
                                ClickReporter.trackClick(mBean.getTc(), new ClickReporter.HttpListener() {
                                    @Override
                                    public void onResp(boolean success) {
                                        AdEventReporter.reportClickResult(context, mBean, 3, success ? "0" : "300", 0, view);
                                    }
                                });
                            }
                            listener.onAdClick("");
                            // Unlike the other sources, this path does not dismiss the popup on
                            // click. It only sets hasclickad.
                            hasclickad = true;
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                            if (!clicked) {
                                clicked = true;
                                ClickReporter.trackClick(mBean.getTc(), new ClickReporter.HttpListener() {
                                    @Override
                                    public void onResp(boolean success) {
                                        AdEventReporter.reportClickResult(context, mBean, 3, success ? "0" : "300", 0, view);
                                    }
                                });
                            }
                            listener.onAdClick("");
                            hasclickad = true;
                        }

                        @Override
                        public void onAdShow(TTNativeAd ttNativeAd) {
                            listener.onAdDisplay(DensityUtil.formatShowInfo(1, openfre, cansc));
                            try {
                                // The price is updated only when a show eCPM is present. Any
                                // exception is swallowed so the display report below still runs.
                                if (((TTFeedAd) mCreative).getMediationManager().getShowEcpm().getEcpm() != null) {
                                    mBean.setCurrentPirce(DensityUtil.parseEcpm(((TTFeedAd) mCreative).getMediationManager().getShowEcpm().getEcpm()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (reportEnabled) {
                                AdEventReporter.reportEventDetail(context, mBean, 2, DensityUtil.formatShowInfo(1, openfre, cansc), 0, contentView);
                            }
                        }
                    }, binder);
                }
                // This runs after the source-specific binding, once the image is in place.
                ShowFallView(context, fallingView);
            }
        });
    }

    /**
     * A null ImageView is ignored. A null drawable or a load error leaves the view unchanged, and
     * no failure is reported.
     */
    public void LoadImage(String free, final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        ImageLoader.getInstance().load(free, new ImageLoader.LoadListener() {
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
     * This closes the window without calling onAdDismiss, unlike close().
     */
    public void onDismiss() {
        try {
            dismissHandled = true;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The work is posted to the UI thread, so show() may be called from any thread. Exceptions
     * thrown inside run() are not caught by this try block.
     */
    public void show() {
        try {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    int[] screenSize = ActivityUtil.getScreenSize(context);
                    // The container takes 90% of the screen width and 80% of its height. For
                    // example, 1080 by 1920 gives 972 by 1536.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
                    layoutParams.width = (int) ((double) screenSize[0] * 0.9);
                    layoutParams.height = (int) ((double) screenSize[1] * 0.8);
                    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (!dismissHandled) {
                                dismissHandled = true;
                                listener.onAdDismiss("");
                            }
                        }
                    });
                    // The popup is shown only while the activity has a window and is neither
                    // finishing nor destroyed.
                    if (activity.getWindow() != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }
                    // The image load and binding run even when the popup was not shown above.
                    loadBitmap(imageUrl);
                    LoadImage(iconUrl, iconImage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
