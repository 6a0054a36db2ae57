package com.my.adpoymer.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.ImageLoader;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Full-screen popup that shows one or two native ads in a card 80% of the screen wide. suffix
 * picks the source: "zxr" entries are NativeUnifiedADData and "kuaishouzxr" entries are
 * KsNativeAd. Events go to the InsertListener and to AdEventReporter.
 */
public class AdPopupView extends AdViewBase {

    private PopupWindow popupWindow;
    private InsertListener insertListener;
    /**
     * 1 selects the one-ad layout and holderOne. Any other value selects the two-ad layout and
     * holderTwo.
     */
    private int layoutMode;

    /**
     * Filled by showPopup from the ads. For a suffix other than the two handled ones they keep
     * their previous values.
     */
    private String title, desc, imageUrl, titleTwo, descTwo, imageUrlTwo;
    /**
     * Defaults to 1 and is read per suffix: zxr treats 2 as video, and kuaishouzxr treats 1 as
     * video. The same number therefore means different things for the two sources.
     */
    private int patternType = 1, patternTypeTwo = 1;

    private boolean reportExposure;
    /**
     * Written from an SDK callback and read on the next showPopup. Because it is volatile, a write
     * from any thread is seen by that read.
     */
    private volatile boolean exposed = false;
    private volatile boolean exposedTwo = false;

    private ScheduledExecutorService scheduler = null;
    private int countdownSeconds = 5;

    /**
     * Every first-slot listener of both SDKs shares this flag, so across the whole popup only one
     * click goes through ClickReporter.checkClick. The second slot's click handlers never read or
     * set it.
     */
    private boolean clicked = false;

    /**
     * Only the holder that matches layoutMode is created; the other stays null. Every use of a
     * holder must sit behind the same layoutMode check.
     */
    HolderOne holderOne;

    HolderTwo holderTwo;

    /**
     * Inflated once by loadAd and reused if loadAd runs again.
     */
    View contentView;

    private Activity activity;

    private List adList;

    /**
     * Builds the views at once through loadAd. The window appears only after showPopup. report
     * decides whether first-slot exposures are sent to AdEventReporter.
     */
    public AdPopupView(Context context, ConfigResponseModel.Config config, String channel, List ad, int mode, boolean report, InsertListener insertListener) {
        this.context = context;
        this.suffix = channel;
        this.mBean = config;
        this.insertListener = insertListener;
        this.adList = ad;
        // The context must be an Activity. Any other Context throws ClassCastException here,
        // before anything is inflated.
        activity = (Activity) context;
        layoutMode = mode;
        reportExposure = report;
        // A single ad forces the one-ad layout, because the two-ad layout reads adList.get(1). An
        // empty list is not handled here: loadAd then fails on adList.get(0) and only logs it. A
        // null list throws from size() and escapes the constructor.
        if (adList.size() == 1) layoutMode = 1;
        Stayvige(context, mBean.getSpaceId(), mBean.isCanop());
        loadAd();
    }

    /**
     * A null ImageView is ignored. A null drawable or a load error leaves the view's current
     * image, so a reused view can keep an earlier picture.
     */
    public void LoadImage(final String url, final ImageView imageView) {
        if (imageView == null) return;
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
     * Views of the one-ad layout, stored as the content view's tag so a second loadAd can reuse
     * them.
     */
    public class HolderOne {
        NativeAdContainer adContainer;
        MediaView mediaView;
        ImageView iconOne;
        ImageView imageOne;
        TextView titleView;
        TextView descView;
        ImageView closeButton;
        RelativeLayout relOne;
        FrameLayout videoContainer;
        LinearLayout insertLayout;
        FrameLayout shakeFrame;
        FrameLayout myShakeFrame;
    }

    /**
     * Views of the two-ad layout. The plain fields belong to the first slot and the Two fields to
     * the second.
     */
    public class HolderTwo {
        NativeAdContainer adContainer;
        MediaView mediaView;
        ImageView iconOne;
        ImageView imageOne;
        TextView titleView;
        TextView descView;
        ImageView closeButton;
        RelativeLayout relOne;
        FrameLayout videoContainer;

        NativeAdContainer adContainerTwo;
        MediaView mediaViewTwo;
        ImageView iconTwo;
        ImageView imageTwo;
        TextView titleTwoView;
        TextView descTwoView;
        RelativeLayout relTwo;
        FrameLayout videoContainerTwo;
        LinearLayout linearLayout;
    }

    /**
     * Inflates the layout chosen by layoutMode and looks its views up once. Any exception is
     * caught and only logged, leaving the holder partly filled or null.
     */
    public void loadAd() {
        try {
            if (layoutMode == 1) {
                if (contentView == null) {
                    holderOne = new HolderOne();
                    contentView = LayoutInflater.from(context).inflate(R.layout.my_insertl_title_pic, null);
                    holderOne.adContainer = (NativeAdContainer) this.contentView.findViewById(R.id.my_native_ad_container);
                    holderOne.iconOne = (ImageView) contentView.findViewById(R.id.img_icon_one);
                    holderOne.mediaView = (MediaView) contentView.findViewById(R.id.media_view_one);
                    holderOne.imageOne = (ImageView) contentView.findViewById(R.id.img_one);
                    holderOne.titleView = (TextView) contentView.findViewById(R.id.txt_one);
                    holderOne.relOne = (RelativeLayout) contentView.findViewById(R.id.rel_one);
                    holderOne.descView = (TextView) contentView.findViewById(R.id.txt_one_desc);
                    holderOne.videoContainer = (FrameLayout) contentView.findViewById(R.id.video_container);
                    holderOne.closeButton = (ImageView) contentView.findViewById(R.id.img_rollback_close);
                    holderOne.insertLayout = (LinearLayout) contentView.findViewById(R.id.linear_insert_two);
                    holderOne.shakeFrame = (FrameLayout) contentView.findViewById(R.id.frame_shake);
                    holderOne.myShakeFrame = (FrameLayout) contentView.findViewById(R.id.my_frame_shake);
                    contentView.setTag(holderOne);
                } else {
                    holderOne = (HolderOne) contentView.getTag();
                }

                // The close button gets a listener only when canSk is set or screen recording is
                // active. Otherwise tapping it does nothing, and the popup closes only through an
                // ad click or onDismiss.
                if (canSk || isScreenRecordingActive(context)) {
                    holderOne.closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is told before the window is dismissed. If onAdDismiss
                            // throws, the dismiss is skipped and the exception is only logged.
                            try {
                                insertListener.onAdDismiss("");
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                if (contentView == null) {
                    holderTwo = new HolderTwo();
                    contentView = LayoutInflater.from(context).inflate(R.layout.my_insertl_title_two_pic, null);
                    holderTwo.adContainer = (NativeAdContainer) this.contentView.findViewById(R.id.my_native_ad_container);
                    holderTwo.iconOne = (ImageView) contentView.findViewById(R.id.img_icon_one);
                    holderTwo.mediaView = (MediaView) contentView.findViewById(R.id.media_view_one);
                    holderTwo.imageOne = (ImageView) contentView.findViewById(R.id.img_one);
                    holderTwo.titleView = (TextView) contentView.findViewById(R.id.txt_one);
                    holderTwo.relOne = (RelativeLayout) contentView.findViewById(R.id.rel_one);
                    holderTwo.descView = (TextView) contentView.findViewById(R.id.txt_one_desc);
                    holderTwo.closeButton = (ImageView) contentView.findViewById(R.id.img_rollback_close);
                    holderTwo.videoContainer = (FrameLayout) contentView.findViewById(R.id.video_container);

                    holderTwo.adContainerTwo = (NativeAdContainer) this.contentView.findViewById(R.id.my_native_ad_container_two);
                    holderTwo.iconTwo = (ImageView) contentView.findViewById(R.id.img_icon_two);
                    holderTwo.mediaViewTwo = (MediaView) contentView.findViewById(R.id.media_view_two);
                    holderTwo.imageTwo = (ImageView) contentView.findViewById(R.id.img_two);
                    holderTwo.titleTwoView = (TextView) contentView.findViewById(R.id.txt_two);
                    holderTwo.relTwo = (RelativeLayout) contentView.findViewById(R.id.rel_two);
                    holderTwo.descTwoView = (TextView) contentView.findViewById(R.id.txt_two_desc);
                    holderTwo.videoContainerTwo = (FrameLayout) contentView.findViewById(R.id.video_container_two);

                    holderTwo.linearLayout = (LinearLayout) contentView.findViewById(R.id.linear_insert_two);
                } else {
                    holderTwo = (HolderTwo) contentView.getTag();
                }

                if (canSk || isScreenRecordingActive(context)) {
                    holderTwo.closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                insertListener.onAdDismiss("");
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            // Runs for both layouts and always with the first ad only.
            intitInsertSixElemt(contentView, adList.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs loadAd to have filled holderOne or holderTwo first. Any failure in here is caught and
     * only logged, so the caller gets no signal. That includes a wrong cast, a missing second ad
     * or an unknown suffix.
     */
    public void showPopup() {
        try {
            int[] iSize = ActivityUtil.getScreenSize(context);
            FrameLayout.LayoutParams layoutParams = null;
            if (layoutMode == 1) {
                layoutParams = (FrameLayout.LayoutParams) holderOne.insertLayout.getLayoutParams();
            } else {
                layoutParams = (FrameLayout.LayoutParams) holderTwo.linearLayout.getLayoutParams();
            }
            // Only the inner card is resized. The cast above needs the card's parent in the layout
            // to be a FrameLayout; otherwise the exception is caught below and nothing is shown.
            // The int cast truncates: a width of 1080 gives 864, and 1081 gives 864 too (864.8).
            layoutParams.width = (int) (iSize[0] * 0.8);
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

            // The window fills the screen and is focusable, so it takes back presses and touches
            // around the card. Each call makes a new window and overwrites this field, so only the
            // latest window can be closed by onDismiss or the click handlers. Call showPopup once
            // per instance.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            //popupWindow显示的位置，此处在剧中显示
            if (activity.getWindow() != null && !activity.isFinishing() && !activity.isDestroyed())
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

            // This runs even when the window was not shown because the activity was finishing or
            // destroyed. In that case the ads are bound to views that never appear.
            if (layoutMode == 1) {
                if (suffix.equals("zxr")) {
                    title = ((NativeUnifiedADData) adList.get(0)).getTitle();
                    desc = ((NativeUnifiedADData) adList.get(0)).getDesc();
                    imageUrl = ((NativeUnifiedADData) adList.get(0)).getImgUrl();
                    patternType = ((NativeUnifiedADData) adList.get(0)).getAdPatternType();
                } else if (suffix.equals("kuaishouzxr")) {
                    title = ((KsNativeAd) adList.get(0)).getActionDescription();
                    desc = ((KsNativeAd) adList.get(0)).getAdDescription();
                    // Falls back to the app icon when the image list is null or empty. For
                    // example, an ad with zero images shows its icon URL.
                    imageUrl = ( ((KsNativeAd) adList.get(0)).getImageList()!=null && ((KsNativeAd) adList.get(0)).getImageList().size()>0) ? ((KsNativeAd) adList.get(0)).getImageList().get(0).getImageUrl() : ((KsNativeAd) adList.get(0)).getAppIconUrl();
                    patternType = ((KsNativeAd) adList.get(0)).getInteractionType();
                }

                LoadImage(imageUrl, holderOne.imageOne);
                holderOne.titleView.setText(title);
                holderOne.descView.setText(desc);

                if (suffix.equals("zxr") && patternType == 2) {//视频
                    holderOne.imageOne.setVisibility(View.GONE);
                    holderOne.mediaView.setVisibility(View.VISIBLE);
                } else {
                    holderOne.imageOne.setVisibility(View.VISIBLE);
                    holderOne.mediaView.setVisibility(View.GONE);
                }

                // This block runs after the one above and always sets imageOne, so it decides
                // imageOne's final visibility. A zxr video ad keeps imageOne hidden.
                if (suffix.equals("kuaishouzxr") && patternType == 1) {
                    holderOne.imageOne.setVisibility(View.GONE);
                    holderOne.videoContainer.setVisibility(View.VISIBLE);
                } else {
                    holderOne.imageOne.setVisibility(suffix.equals("zxr") && patternType == 2 ? View.GONE : View.VISIBLE);
                    holderOne.videoContainer.setVisibility(View.GONE);
                }

                // Binding happens only while exposed is false. Once onADExposed has set it, a
                // later showPopup fills the texts again but skips bindAdToView and the listeners.
                if (suffix.equals("zxr") && !exposed) {

                    // This local list shadows the adList field. The ad itself is reached through
                    // this.adList, while the local list only holds the views that should react to
                    // clicks.
                    List<View> adList = new ArrayList<>();
                    adList.add(holderOne.relOne);
                    (((NativeUnifiedADData) this.adList.get(0))).bindAdToView(context, holderOne.adContainer, null, adList);
                    if (patternType == 2) {//视频
                        // Autoplay and the detail page are both muted, so the video never starts
                        // with sound.
                        VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(0).setDetailPageMuted(true).build();
                        (((NativeUnifiedADData) this.adList.get(0))).bindMediaView(holderOne.mediaView, videoOption, new NativeADMediaListener() {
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
                            public void onVideoClicked() {
                            }

                            @Override
                            public void onVideoResume() {
                            }

                            @Override
                            public void onVideoError(AdError error) {
                                // The listener gets a failure, but the window stays open; the
                                // popup is not dismissed here.
                                insertListener.onAdFailed("8502");
                            }

                            @Override
                            public void onVideoCompleted() {
                            }

                            @Override
                            public void onVideoStop() {
                            }

                            @Override
                            public void onVideoLoaded(int videoDuration) {
                            }
                        });
                    }

                    (((NativeUnifiedADData) this.adList.get(0))).setNativeAdEventListener(new NativeADEventListener() {

                        @Override
                        public void onADError(AdError error) {
                            AdEventReporter.report(context, mBean, 1, error.getErrorCode() + "", null);
                        }

                        @Override
                        public void onADExposed() {
                            // Set before the listener is notified, so a showPopup started from
                            // onAdDisplay already sees the ad as exposed.
                            exposed = true;
                            insertListener.onAdDisplay("");
                            // The exposure event is sent only when report was true at
                            // construction; onAdDisplay fires either way.
                            if (reportExposure)
                                AdEventReporter.report(context, mBean, 2, "0", AdPopupView.this.contentView);
                        }

                        @Override
                        public void onADClicked() {
                            try {
                                // only the first click is checked and reported
                                if (!clicked) {
                                    clicked = true;
                                    // The check answers through the callback: a valid click is
                                    // reported with "0", any other with "300". Later clicks skip
                                    // this block and only notify the listener and dismiss.
                                    ClickReporter.checkClick(mBean.getTc(),isClickRealValid -> {
                                        if (isClickRealValid)
                                            AdEventReporter.report(context, mBean, 3, "0", AdPopupView.this.contentView);
                                        else
                                            AdEventReporter.report(context, mBean, 3, "300", AdPopupView.this.contentView);
                                    });
                                }

                                // Every click, first or not, notifies the listener and closes the
                                // popup.
                                insertListener.onAdClick("");
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onADStatusChanged() {
                        }
                    });
                } else if (suffix.equals("kuaishouzxr") && !exposed) {
                    List<View> adList = new ArrayList<>();
                    adList.add(holderOne.relOne);
                    if (patternType == 1) {
                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(false).build();
                        View videoView = ((KsNativeAd) this.adList.get(0)).getVideoView(context, videoPlayConfig);

                        // A View can have only one parent, and addView throws
                        // IllegalStateException for a view that is already attached. So a missing
                        // or attached video view falls back to the still image. removeAllViews
                        // keeps repeated calls from stacking video views.
                        if (videoView != null && videoView.getParent() == null) {
                            holderOne.videoContainer.removeAllViews();
                            holderOne.videoContainer.addView(videoView);
                        } else {
                            holderOne.imageOne.setVisibility(View.VISIBLE);
                            holderOne.videoContainer.setVisibility(View.GONE);
                        }
                    }

                    (((KsNativeAd) this.adList.get(0))).registerViewForInteraction(holderOne.adContainer, adList, new KsNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdShow(KsNativeAd ksNativeAd) {
                            insertListener.onAdDisplay("");
                            if (reportExposure)
                                AdEventReporter.report(context, mBean, 2, "0", AdPopupView.this.contentView);
                        }

                        @Override
                        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                            try {
                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.checkClick(mBean.getTc(),isClickRealValid -> {
                                        if (isClickRealValid)
                                            AdEventReporter.report(context, mBean, 3, "0", view);
                                        else
                                            AdEventReporter.report(context, mBean, 3, "300", view);
                                    });
                                }

                                insertListener.onAdClick("");
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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

                }
            } else {
                // Requires at least two ads, each of the type that matches suffix. A shorter list,
                // or one mixing types, throws; that is caught below and only logged.
                if (suffix.equals("zxr")) {
                    title = ((NativeUnifiedADData) adList.get(0)).getTitle();
                    desc = ((NativeUnifiedADData) adList.get(0)).getDesc();
                    imageUrl = ((NativeUnifiedADData) adList.get(0)).getImgUrl();
                    patternType = ((NativeUnifiedADData) adList.get(0)).getAdPatternType();
                    titleTwo = ((NativeUnifiedADData) adList.get(1)).getTitle();
                    descTwo = ((NativeUnifiedADData) adList.get(1)).getDesc();
                    imageUrlTwo = ((NativeUnifiedADData) adList.get(1)).getImgUrl();
                    patternTypeTwo = ((NativeUnifiedADData) adList.get(1)).getAdPatternType();
                } else if (suffix.equals("kuaishouzxr")) {
                    title = ((KsNativeAd) adList.get(0)).getActionDescription();
                    desc = ((KsNativeAd) adList.get(0)).getAdDescription();
                    imageUrl = ( ((KsNativeAd) adList.get(0)).getImageList()!=null && ((KsNativeAd) adList.get(0)).getImageList().size()>0) ? ((KsNativeAd) adList.get(0)).getImageList().get(0).getImageUrl() : ((KsNativeAd) adList.get(0)).getAppIconUrl();
                    patternType = ((KsNativeAd) adList.get(0)).getInteractionType();
                    titleTwo = ((KsNativeAd) adList.get(1)).getActionDescription();
                    descTwo = ((KsNativeAd) adList.get(1)).getAdDescription();
                    imageUrlTwo = ( ((KsNativeAd) adList.get(1)).getImageList()!=null && ((KsNativeAd) adList.get(1)).getImageList().size()>0) ? ((KsNativeAd) adList.get(1)).getImageList().get(0).getImageUrl() : ((KsNativeAd) adList.get(1)).getAppIconUrl();
                    patternTypeTwo = ((KsNativeAd) adList.get(1)).getInteractionType();
                }

                LoadImage(imageUrl, holderTwo.imageOne);
                holderTwo.titleView.setText(title);
                holderTwo.descView.setText(desc);

                if (suffix.equals("zxr") && patternType == 2) {//视频
                    holderTwo.imageOne.setVisibility(View.GONE);
                    holderTwo.mediaView.setVisibility(View.VISIBLE);
                } else {
                    holderTwo.imageOne.setVisibility(View.VISIBLE);
                    holderTwo.mediaView.setVisibility(View.GONE);
                }

                if (suffix.equals("kuaishouzxr") && patternType == 1) {
                    holderTwo.imageOne.setVisibility(View.GONE);
                    holderTwo.videoContainer.setVisibility(View.VISIBLE);
                } else {
                    holderTwo.imageOne.setVisibility(suffix.equals("zxr") && patternType == 2 ? View.GONE : View.VISIBLE);
                    holderTwo.videoContainer.setVisibility(View.GONE);
                }

                // Both zxr bindings in the two-ad layout check exposedTwo rather than exposed.
                if (suffix.equals("zxr") && !exposedTwo) {

                    List<View> adList = new ArrayList<>();
                    adList.add(holderTwo.relOne);
                    (((NativeUnifiedADData) this.adList.get(0))).bindAdToView(context, holderTwo.adContainer, null, adList);
                    if (patternType == 2) {//视频
                        VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(0).setDetailPageMuted(true).build();
                        (((NativeUnifiedADData) this.adList.get(0))).bindMediaView(holderTwo.mediaView, videoOption, new NativeADMediaListener() {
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
                            public void onVideoClicked() {
                            }

                            @Override
                            public void onVideoResume() {
                            }

                            @Override
                            public void onVideoError(AdError error) {
                                insertListener.onAdFailed("8502");
                            }

                            @Override
                            public void onVideoCompleted() {
                            }

                            @Override
                            public void onVideoStop() {
                            }

                            @Override
                            public void onVideoLoaded(int videoDuration) {
                            }
                        });
                    }

                    (((NativeUnifiedADData) this.adList.get(0))).setNativeAdEventListener(new NativeADEventListener() {

                        @Override
                        public void onADError(AdError error) {
                            AdEventReporter.report(context, mBean, 1, error.getErrorCode() + "", null);
                        }

                        @Override
                        public void onADExposed() {
                            insertListener.onAdDisplay("");
                            if (reportExposure)
                                AdEventReporter.report(context, mBean, 2, "0", AdPopupView.this.contentView);
                        }

                        @Override
                        public void onADClicked() {
                            try {
                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.checkClick(mBean.getTc(),isClickRealValid -> {
                                        if (isClickRealValid)
                                            AdEventReporter.report(context, mBean, 3, "0", AdPopupView.this.contentView);
                                        else
                                            AdEventReporter.report(context, mBean, 3, "300", AdPopupView.this.contentView);
                                    });
                                }

                                insertListener.onAdClick("");
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onADStatusChanged() {
                        }
                    });
                } else if (suffix.equals("kuaishouzxr")) {

                    // Unlike the one-ad layout, the kuaishouzxr branches of the two-ad layout have
                    // no exposure check, so every showPopup registers the views again.
                    List<View> adList = new ArrayList<>();
                    adList.add(holderTwo.relOne);
                    if (patternType == 1) {
                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(false).build();
                        View videoView = ((KsNativeAd) this.adList.get(0)).getVideoView(context, videoPlayConfig);

                        if (videoView != null && videoView.getParent() == null) {
                            holderTwo.videoContainer.removeAllViews();
                            holderTwo.videoContainer.addView(videoView);
                        } else {
                            holderTwo.imageOne.setVisibility(View.VISIBLE);
                            holderTwo.videoContainer.setVisibility(View.GONE);
                        }
                    }


                    (((KsNativeAd) this.adList.get(0))).registerViewForInteraction(holderTwo.adContainer, adList, new KsNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdShow(KsNativeAd ksNativeAd) {
                            insertListener.onAdDisplay("");
                            if (reportExposure)
                                AdEventReporter.report(context, mBean, 2, "0", AdPopupView.this.contentView);
                        }

                        @Override
                        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                            try {
                                if (!clicked) {
                                    clicked = true;
                                    ClickReporter.checkClick(mBean.getTc(),isClickRealValid -> {
                                        if (isClickRealValid)
                                            AdEventReporter.report(context, mBean, 3, "0", view);
                                        else
                                            AdEventReporter.report(context, mBean, 3, "300", view);
                                    });
                                }

                                insertListener.onAdClick("");
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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
                }

                // The second slot is filled only after the first slot's binding. A failure above
                // leaves it empty.
                LoadImage(imageUrlTwo, holderTwo.imageTwo);
                holderTwo.titleTwoView.setText(titleTwo);
                holderTwo.descTwoView.setText(descTwo);

                if (suffix.equals("zxr") && patternTypeTwo == 2) {//视频
                    holderTwo.imageTwo.setVisibility(View.GONE);
                    holderTwo.mediaViewTwo.setVisibility(View.VISIBLE);
                } else {
                    holderTwo.imageTwo.setVisibility(View.VISIBLE);
                    holderTwo.mediaViewTwo.setVisibility(View.GONE);
                }

                // As for the first slot, this block runs last and decides imageTwo's final
                // visibility.
                if (suffix.equals("kuaishouzxr") && patternTypeTwo == 1) {//视频
                    holderTwo.imageTwo.setVisibility(View.GONE);
                    holderTwo.videoContainerTwo.setVisibility(View.VISIBLE);
                } else {
                    holderTwo.imageTwo.setVisibility(suffix.equals("zxr") && patternTypeTwo == 2 ? View.GONE : View.VISIBLE);
                    holderTwo.videoContainerTwo.setVisibility(View.GONE);
                }

                if (suffix.equals("zxr") && !exposedTwo) {

                    List<View> adList = new ArrayList<>();
                    adList.add(holderTwo.relTwo);
                    (((NativeUnifiedADData) this.adList.get(1))).bindAdToView(context, holderTwo.adContainerTwo, null, adList);
                    if (patternTypeTwo == 2) {//视频
                        VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(0).setDetailPageMuted(true).build();
                        (((NativeUnifiedADData) this.adList.get(1))).bindMediaView(holderTwo.mediaViewTwo, videoOption, new NativeADMediaListener() {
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
                            public void onVideoClicked() {
                            }

                            @Override
                            public void onVideoResume() {
                            }

                            @Override
                            public void onVideoError(AdError error) {
                                insertListener.onAdFailed("8502");
                            }

                            @Override
                            public void onVideoCompleted() {
                            }

                            @Override
                            public void onVideoStop() {
                            }

                            @Override
                            public void onVideoLoaded(int videoDuration) {
                            }
                        });
                    }

                    (((NativeUnifiedADData) this.adList.get(1))).setNativeAdEventListener(new NativeADEventListener() {

                        @Override
                        public void onADError(AdError error) {
                            AdEventReporter.report(context, mBean, 1, error.getErrorCode() + "", null);
                        }

                        @Override
                        public void onADExposed() {
                            // The second ad reports exposure with type 20 whatever report says,
                            // and does not call onAdDisplay. The listener therefore hears of a
                            // display only from the first ad.
                            AdEventReporter.report(context, mBean, 20, "0", AdPopupView.this.contentView);
                        }

                        @Override
                        public void onADClicked() {
                            try {
                                // Second-slot clicks skip ClickReporter and the clicked flag.
                                // Every click is reported with type 30, and here the report comes
                                // before the listener is told.
                                AdEventReporter.report(context, mBean, 30, "0", AdPopupView.this.contentView);
                                insertListener.onAdClick("");
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onADStatusChanged() {
                        }
                    });
                } else if (suffix.equals("kuaishouzxr")) {

                    List<View> adList = new ArrayList<>();
                    adList.add(holderTwo.relTwo);
                    if (patternTypeTwo == 1) {
                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(false).build();
                        View videoView = ((KsNativeAd) this.adList.get(1)).getVideoView(context, videoPlayConfig);

                        if (videoView != null && videoView.getParent() == null) {
                            holderTwo.videoContainerTwo.removeAllViews();
                            holderTwo.videoContainerTwo.addView(videoView);
                        } else {
                            holderTwo.imageTwo.setVisibility(View.VISIBLE);
                            holderTwo.videoContainerTwo.setVisibility(View.GONE);
                        }
                    }

                    (((KsNativeAd) this.adList.get(1))).registerViewForInteraction(holderTwo.adContainerTwo, adList, new KsNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdShow(KsNativeAd ksNativeAd) {
                            // As in the zxr second slot, exposure goes out as type 20 regardless
                            // of report, without onAdDisplay.
                            AdEventReporter.report(context, mBean, 20, "0", AdPopupView.this.contentView);
                        }

                        @Override
                        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                            try {
                                // Here the listener is told before the report, the reverse of the
                                // zxr second slot.
                                insertListener.onAdClick("");
                                AdEventReporter.report(context, mBean, 30, "0", view);
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when showPopup never ran. Unlike the close button, it does not call
     * onAdDismiss.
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
}
