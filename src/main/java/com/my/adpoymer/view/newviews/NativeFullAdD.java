package com.my.adpoymer.view.newviews;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
 * Full-screen popup showing one native ad from one of four SDKs, chosen by suffix. Display, click,
 * failure and dismissal are forwarded to an InsertListener.
 */
public class NativeFullAdD extends AdViewBase {
    private View inflatedView;
    private ImageView picImage;
    private TextView titleText;
    private TextView descText;
    private ImageView logoImage;
    private FrameLayout insertFrame;
    private ImageView closeImage;
    private ImageView iconImage;
    private ImageView shakeImage;
    private TextView openButton;
    private NativeAdContainer adContainer;
    private MediaView mediaView;
    private PopupWindow popupWindow;
    private FrameLayout shakeFrame;
    private FrameLayout shakeContainer;
    private RelativeLayout openLayout;
    private FallingView fallingView;
    private InsertListener listener;
    private Activity activity;
    private AnimationDrawable shakeAnimation;
    private String imageUrl = "", iconUrl;
    private int imageMode = 1;
    private boolean clicked = false;

    private boolean reportExposure, shakeEnabled = false;

    public NativeFullAdD(Context context, ConfigResponseModel.Config mBean, String suffix, Object mCreative, boolean reportExposure, InsertListener listener) {
        this.context = context;
        this.suffix = suffix;
        this.listener = listener;
        this.mCreative = mCreative;
        this.mBean = mBean;
        // The context must be an Activity, or this cast throws. It is later used to run on the UI
        // thread and to anchor the popup.
        this.activity = (Activity) context;
        this.reportExposure = reportExposure;
        // Only draw type 10 turns on the shake hint.
        if (mBean.getDrawType() == 10) {
            shakeEnabled = true;
        } else {
            shakeEnabled = false;
        }
        // Views are inflated and texts filled at construction; images load and the SDK is bound
        // only when show() runs.
        loadAd();
    }

    /**
     * The listener is notified before dismissing. popupWindow stays null until show() runs.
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
     * Finds every view in the inflated layout and fills the texts and image URLs from the
     * creative. Binding to the SDK waits until loadBitmap.
     */
    private void loadAd() {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.my_insert_red_cir, null);
        openLayout = inflatedView.findViewById(R.id.rel_open);
        picImage = inflatedView.findViewById(R.id.my_img_pic);
        titleText = inflatedView.findViewById(R.id.my_txt_title);
        descText = inflatedView.findViewById(R.id.my_txt_des);
        logoImage = inflatedView.findViewById(R.id.my_img_logo);
        openButton = inflatedView.findViewById(R.id.my_btn_open);
        adContainer = inflatedView.findViewById(R.id.my_native_ad_container);
        mediaView = inflatedView.findViewById(R.id.media_splash_img_pic);
        closeImage = inflatedView.findViewById(R.id.my_txt_close);
        iconImage = inflatedView.findViewById(R.id.my_insert_icon);
        insertFrame = inflatedView.findViewById(R.id.frame_insert);
        shakeFrame = inflatedView.findViewById(R.id.frame_shake);
        shakeImage = inflatedView.findViewById(R.id.my_img_shake);
        shakeContainer = inflatedView.findViewById(R.id.my_frame_shake);
        fallingView = inflatedView.findViewById(R.id.falling);
        Stayvige(context, mBean.getSpaceId(), mBean.isCanop());
        intitInsertSixElemt(inflatedView, mCreative);
        if (mCreative != null) {
            // suffix selects the SDK, and mCreative must be that SDK's type; a mismatch throws
            // ClassCastException and a null suffix throws NullPointerException. An unknown suffix
            // leaves the texts unset and imageUrl empty.
            if (suffix.equals("zxr")) {
                final NativeUnifiedADData ad = ((NativeUnifiedADData) mCreative);
                titleText.setText(ad.getTitle());
                descText.setText(ad.getDesc());
                imageUrl = ad.getImgUrl();
                iconUrl = ad.getIconUrl();
            } else if (suffix.equals("kuaishouzxr")) {
                KsNativeAd ad = ((KsNativeAd) mCreative);
                // Falls back to the app icon when the image list is null or empty.
                imageUrl = ad.getImageList() != null && ad.getImageList().size() > 0 ? ad.getImageList().get(0).getImageUrl() : ad.getAppIconUrl();
                titleText.setText(ad.getActionDescription());
                descText.setText(ad.getAdDescription());
                iconUrl = ad.getAppIconUrl();
                // This branch animates a local frame drawable on shakeImage. The qumengzxr branch
                // instead shows shakeContainer, which later receives the SDK's twist view.
                if (shakeEnabled) {
                    shakeFrame.setVisibility(View.VISIBLE);
                    shakeImage.setVisibility(View.VISIBLE);
                    shakeContainer.setVisibility(View.GONE);
                    shakeImage.setImageResource(R.drawable.mob_anim_shake);
                    shakeAnimation = (AnimationDrawable) shakeImage.getDrawable();
                    shakeAnimation.start();
                }
            } else if (suffix.equals("qumengzxr")) {
                IMultiAdObject ad = ((IMultiAdObject) mCreative);
                imageUrl = ad.getImageUrls() != null && ad.getImageUrls().size() > 0 ? ad.getImageUrls().get(0) : ad.getAppLogoUrl();
                titleText.setText(ad.getTitle());
                descText.setText(ad.getDesc());
                iconUrl = ad.getAppLogoUrl();
                if (shakeEnabled) {
                    shakeFrame.setVisibility(View.VISIBLE);
                    shakeContainer.setVisibility(View.VISIBLE);
                    shakeImage.setVisibility(View.GONE);
                }
            } else if (suffix.equals("toutiaozxr")) {
                TTFeedAd ad = ((TTFeedAd) mCreative);
                // With no image list, imageUrl stays empty. iconUrl is never set in this branch
                // and stays null.
                if (ad.getImageList() != null && ad.getImageList().size() > 0) {
                    imageUrl = (ad.getImageList().get(0).getImageUrl());
                }
                titleText.setText(ad.getTitle());
                descText.setText(ad.getDescription());
                imageMode = ad.getImageMode();
            }
        }

        // The close button gets a handler only when canSk is set or screen recording is active;
        // otherwise no listener is attached here.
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
     * Runs only from show(), after popupWindow is assigned, so the click handlers below can
     * dismiss it without a null check. All SDK binding happens inside the success callback. If the
     * main image fails to load, onError reports "8502", the creative is never bound, no exposure
     * or click callback can fire, and no falling view is shown.
     */
    private void loadBitmap(final String url) {
        final int[] sizes = ActivityUtil.getScreenSize(context);
        ImageLoader.getInstance().load(url, new ImageLoader.LoadListener() {
            @Override
            public void onLoaded(Drawable drawable) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picImage.getLayoutParams();
                layoutParams.width = (int) (sizes[0] * 0.9);
                // The picture area is 90% of screen width at 16:9. Example: width 1080 gives 972
                // wide and 972 * 9 / 16 = 546.75, truncated to 546 high.
                layoutParams.height = (int) (sizes[0] * 0.9 * 9.0 / 16.0);
                // picImage, mediaView and insertFrame all receive this same LayoutParams instance,
                // so a later change to that object resizes all three views.
                picImage.setLayoutParams(layoutParams);
                mediaView.setLayoutParams(layoutParams);
                insertFrame.setLayoutParams(layoutParams);
                picImage.setImageDrawable(drawable);
                if (suffix.equals("zxr")) {
                    List<View> list = new ArrayList<>();
                    list.add(picImage);
                    list.add(descText);
                    list.add(titleText);
                    list.add(openButton);
                    list.add(openLayout);
                    ((NativeUnifiedADData) mCreative).bindAdToView(context, adContainer, null, list);
                    ((NativeUnifiedADData) mCreative).setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            // The listener is told about display in every case; reportExposure
                            // only gates the server report.
                            if (reportExposure) {
                                AdEventReporter.reportEventWithInfo(context, mBean, 2, DensityUtil.getDisplayInfo(1, openfre, cansc), 0, inflatedView);
                            }
                            listener.onAdDisplay(DensityUtil.getDisplayInfo(1, openfre, cansc));
                        }

                        @Override
                        public void onADClicked() {
                            try {
                                // Only the first click in this view's lifetime goes through
                                // ClickReporter. Later clicks still notify the listener and
                                // dismiss the popup.
                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.handleClick(mBean.getTc(), new ClickReporter.ClickListener() {
                                        @Override
                                        public void onResult(boolean isDirect) {
                                            // The reported string separates a direct result ("0")
                                            // from an indirect one ("300"). Both are sent as event
                                            // type 3.
                                            if (isDirect) {
                                                AdEventReporter.reportClickEvent(context, mBean, 3, "0", 0, inflatedView);
                                            } else {
                                                AdEventReporter.reportClickEvent(context, mBean, 3, "300", 0, inflatedView);
                                            }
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
                        public void onADError(AdError adError) {
                            // An ad error sends a type 1 event and passes the SDK's message to the
                            // listener.
                            AdEventReporter.reportEvent(context, mBean, 1, 0, null);
                            listener.onAdFailed(adError.getErrorMsg());
                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });

                    // 当广告素材类型为视频时，完成Video广告的展示、自动播放和交互控制
                    if (((NativeUnifiedADData) mCreative).getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                        mediaView.setVisibility(View.VISIBLE);
                        // INVISIBLE keeps the picture's space in the layout, whereas the other
                        // sources hide it with GONE.
                        picImage.setVisibility(View.INVISIBLE);
                        VideoOption videoOption = new VideoOption.Builder()
                                .setAutoPlayMuted(true) // 是否默认静音
                                .setAutoPlayPolicy(0) // 自动播放策略
                                .setDetailPageMuted(true) // 详情页是否静音
                                .build();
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
                            public void onVideoCompleted() {

                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                // Video errors reach the listener without the server event sent by
                                // onADError.
                                listener.onAdFailed(adError.getErrorMsg());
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
                    // The same five views are registered as clickable for every source.
                    final List<View> list = new ArrayList<>();
                    list.add(picImage);
                    list.add(descText);
                    list.add(titleText);
                    list.add(openButton);
                    list.add(openLayout);
                    ((KsNativeAd) mCreative).registerViewForInteraction((Activity) context, adContainer, list, new KsNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                            try {
                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.handleClick(mBean.getTc(), new ClickReporter.ClickListener() {
                                        @Override
                                        public void onResult(boolean isDirect) {
                                            if (isDirect) {
                                                AdEventReporter.reportClickEvent(context, mBean, 3, "0", 0, view);
                                            } else {
                                                AdEventReporter.reportClickEvent(context, mBean, 3, "300", 0, view);
                                            }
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
                            if (reportExposure) {
                                AdEventReporter.reportEventWithInfo(context, mBean, 2, DensityUtil.getDisplayInfo(1, openfre, cansc), 0, inflatedView);
                            }
                            listener.onAdDisplay(DensityUtil.getDisplayInfo(1, openfre, cansc));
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
                    // Material types 4 and 9 use the SDK's video view in place of the picture.
                    if (((IMultiAdObject) mCreative).getMaterialType() == 4 || ((IMultiAdObject) mCreative).getMaterialType() == 9) {
                        View videView = ((IMultiAdObject) mCreative).getVideoView(context);
                        mediaView.setVisibility(View.VISIBLE);
                        picImage.setVisibility(View.GONE);
                        // Cleared first so a repeated bind does not stack a second video view.
                        mediaView.removeAllViews();
                        mediaView.addView(videView);
                    } else {
                        mediaView.setVisibility(View.GONE);
                        picImage.setVisibility(View.VISIBLE);
                    }
                    View twistView = ((IMultiAdObject) mCreative).getTwistView(context);
                    // The twist view may be null; the shake container made visible in loadAd then
                    // stays empty.
                    if (twistView != null) {
                        shakeContainer.addView(twistView);
                    }
                    final List<View> list = new ArrayList<>();
                    list.add(picImage);
                    list.add(descText);
                    list.add(titleText);
                    list.add(openButton);
                    list.add(openLayout);
                    ((IMultiAdObject) mCreative).bindEvent(adContainer, list, new IMultiAdObject.ADEventListener() {
                        @Override
                        public void onAdFailed(String s) {
                        }

                        @Override
                        public void onADExposed() {
                            // Here the listener is notified before the exposure report, the
                            // reverse of the other sources.
                            listener.onAdDisplay(DensityUtil.getDisplayInfo(1, openfre, cansc));
                            if (reportExposure) {
                                AdEventReporter.reportEventWithInfo(context, mBean, 2, DensityUtil.getDisplayInfo(1, openfre, cansc), 0, inflatedView);
                            }
                        }

                        @Override
                        public void onAdClick() {
                            if (!clicked) {
                                clicked = true;
                                ClickReporter.handleClick(mBean.getTc(), new ClickReporter.ClickListener() {
                                    @Override
                                    public void onResult(boolean isDirect) {
                                        if (isDirect) {
                                            AdEventReporter.reportClickEvent(context, mBean, 3, "0", 0, inflatedView);
                                        } else {
                                            AdEventReporter.reportClickEvent(context, mBean, 3, "300", 0, inflatedView);
                                        }
                                    }
                                });
                            }
                            listener.onAdClick("");
                            popupWindow.dismiss();
                        }
                    });
                } else if (suffix.equals("toutiaozxr")) {
                    List<View> list = new ArrayList<>();
                    list.add(picImage);
                    list.add(descText);
                    list.add(titleText);
                    list.add(openButton);
                    list.add(openLayout);
                    // 视频类图片模式显示媒体视图
                    if (imageMode == 5 || imageMode == 15) {
                        picImage.setVisibility(View.GONE);
                        mediaView.setVisibility(View.VISIBLE);
                    } else {
                        picImage.setVisibility(View.VISIBLE);
                        mediaView.setVisibility(View.GONE);
                    }
                    // The binder names the same layout and view IDs that loadAd looks up, so these
                    // must stay in step with it.
                    MediationViewBinder mediationViewBinder = new MediationViewBinder.Builder(R.layout.my_insert_red_cir)
                            .titleId(R.id.my_txt_title)
                            .descriptionTextId(R.id.my_txt_des)
                            .mainImageId(R.id.my_img_pic)
                            .logoLayoutId(R.id.my_img_logo)
                            .iconImageId(R.id.my_insert_icon)
                            .mediaViewIdId(R.id.media_splash_img_pic)
                            .build();
                    ((TTFeedAd) mCreative).registerViewForInteraction((Activity) context, adContainer, list, list, null, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                            if (!clicked) {
                                clicked = true;
                                ClickReporter.handleClick(mBean.getTc(), new ClickReporter.ClickListener() {
                                    @Override
                                    public void onResult(boolean isDirect) {
                                        if (isDirect) {
                                            AdEventReporter.reportClickEvent(context, mBean, 3, "0", 0, view);
                                        } else {
                                            AdEventReporter.reportClickEvent(context, mBean, 3, "300", 0, view);
                                        }
                                    }
                                });
                            }
                            listener.onAdClick("");
                            hasclickad = true;
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                            AdEventReporter.reportEvent(context, mBean, 3, 0, view);
                            listener.onAdClick("");
                            hasclickad = true;
                        }

                        @Override
                        public void onAdShow(TTNativeAd ttNativeAd) {
                            listener.onAdDisplay(DensityUtil.getDisplayInfo(1, openfre, cansc));
                            try {
                                // The eCPM is parsed into mBean before the exposure report below,
                                // which is handed the same mBean. Any failure along the mediation
                                // chain is swallowed so the exposure report still runs.
                                if (((TTFeedAd) mCreative).getMediationManager().getShowEcpm().getEcpm() != null) {
                                    mBean.setCurrentPirce(DensityUtil.parseEcpm(((TTFeedAd) mCreative).getMediationManager().getShowEcpm().getEcpm()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (reportExposure) {
                                AdEventReporter.reportEventWithInfo(context, mBean, 2, DensityUtil.getDisplayInfo(1, openfre, cansc), 0, inflatedView);
                            }
                        }
                    }, mediationViewBinder);
                }
                ShowFallView(context, fallingView);
            }

            @Override
            public void onError(Exception e) {
                listener.onAdFailed("8502");
            }
        });
    }


    /**
     * A null imageView returns at once; a null drawable or a load error leaves the view unchanged.
     * It is called with iconUrl, which can be null.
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
     * Unlike close(), this dismisses without calling onAdDismiss.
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

    public void show() {
        try {
            // All work is posted to the UI thread because it creates and sizes views.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final int[] sizes = ActivityUtil.getScreenSize(context);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
                    // The container is 90% of screen width by 70% of height. Example: 1080 x 2340
                    // gives 972 x 1638.
                    layoutParams.width = (int) (sizes[0] * 0.9);
                    layoutParams.height = (int) (sizes[1] * 0.7);
                    // The final true makes the popup focusable, so it takes key focus.
                    popupWindow = new PopupWindow(inflatedView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
                    // The popup is shown only while the activity is alive, but the image loads
                    // below start either way.
                    if (activity.getWindow() != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }
                    loadBitmap(imageUrl);
                    LoadImage(iconUrl, iconImage);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
