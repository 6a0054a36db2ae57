/*
 * Builds a full-screen splash ad from a native creative of one of three kinds, chosen by the
 * suffix string. The constructor inflates the layout, copies title, description, image and icon
 * URLs from the creative, and sets up the shake hint and the skip view. loadBitmap then arms a
 * timeout on the handler, downloads the main image, and adds the root view to the container. It
 * also registers the clickable views with the creative's SDK, whose callbacks send display, click
 * and failure events to the SpreadListener and the event reporter. close is reached from the
 * timeout message and, when enabled, from the skip view; the closed flag keeps the timeout from
 * closing a second time.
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
import com.qq.e.comm.constants.AdPatternType;

import java.util.ArrayList;
import java.util.List;

public class SplashFullView extends AdViewBase {
    private RelativeLayout openLayout;
    private ImageView picImage;
    private TextView titleText;
    private TextView descText;
    private ImageView logoImage;

    private ImageView iconImage;
    /**
     * Skip view built by AdViewFactory rather than found in the layout; the constructor adds it to
     * adContainer.
     */
    private TextView adView;
    private TextView customText;
    /**
     * Root view that each SDK registers its clicks against; the skip view lives inside it.
     */
    private NativeAdContainer adContainer;
    private MediaView mediaView;
    /**
     * imgUrl starts empty rather than null and keeps that value when creative is null, the suffix
     * matches no branch, or a toutiaozxr creative has no images. iconUrl stays null in those
     * cases.
     */
    private String imgUrl = "", iconUrl;
    private View rootView;

    /**
     * imageMode defaults to 1 and is overwritten only for toutiaozxr creatives; loadBitmap reads
     * it to choose between picImage and mediaView.
     */
    private int countdownSeconds = 5, imageMode = 1;
    /**
     * closed guards the timeout. clickReported limits the ClickReporter check to the first click,
     * while onAdClick still fires on every click. reportExposure decides whether a display also
     * calls reportEvent.
     */
    private boolean closed = false, clickReported = false, reportExposure;
    private SpreadListener spreadListener;
    /**
     * Space id captured at construction and written back into mBean before every report, so
     * callbacks report under this id even if mBean's id changes afterwards.
     */
    private String adSpaceId;
    /**
     * Replaced by the parent passed to loadBitmap; addView and all later reports use that value.
     */
    private ViewGroup container;

    private boolean shakeEnabled = false;// 摇一摇是否出广告
    private FrameLayout shakeFrame;// 摇一摇-外层布局
    private ImageView shakeImage;// 摇一摇-广告图片
    private FrameLayout shakeImageFrame;// 摇一摇定制-外层布局
    private RelativeLayout shakeParent;

    private FallingView fallingView;

    // closes the splash when the delayed timeout message arrives
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // 1256 is the what code that loadBitmap sends with the timeout delay and removes on
            // image failure. The closed check stops a second close after the skip view has already
            // closed the ad.
            if (message.what == 1256 && !closed) {
                close();
            }
        }
    };

    /**
     * creative must match suffix: zxr needs a NativeUnifiedADData, kuaishouzxr a KsNativeAd and
     * toutiaozxr a TTFeedAd, or the casts throw ClassCastException. suffix must not be null, since
     * it is compared with equals here, in close and in loadBitmap. context must be an Activity for
     * the UI-thread posts and the toutiaozxr registration.
     */
    public SplashFullView(Context context, ConfigResponseModel.Config config, ViewGroup container, String suffix,
                            Object creative, boolean reportExposure, boolean shakeEnabled, SpreadListener listener) {
        this.context = context;
        this.suffix = suffix;
        this.container = container;
        this.spreadListener = listener;
        this.mCreative = creative;
        this.mBean = config;
        this.reportExposure = reportExposure;
        adSpaceId = config.getAdSpaceId();
        // Inflated with a null parent, so the view stays detached until loadBitmap adds it to the
        // container on the UI thread.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.my_splash_blue_horizontal, null);
        openLayout = rootView.findViewById(R.id.rel_open);
        picImage = rootView.findViewById(R.id.my_img_pic);
        titleText = rootView.findViewById(R.id.my_txt_title);
        descText = rootView.findViewById(R.id.my_txt_des);
        logoImage = rootView.findViewById(R.id.my_img_logo);
        adContainer = rootView.findViewById(R.id.my_native_ad_container);
        mediaView = (MediaView) rootView.findViewById(R.id.media_splash_img_pic);
        iconImage = rootView.findViewById(R.id.top_icon);
        customText = rootView.findViewById(R.id.tv_custom);
        // The skip view ends the ad only if the check further down attaches its click listener.
        this.adView = AdViewFactory.createSkipView(this.context, this.adContainer, this.mBean.getJb());
        adContainer.addView(this.adView);
        this.shakeEnabled = shakeEnabled;
        this.shakeFrame = rootView.findViewById(R.id.frame_shake);
        this.shakeImage = rootView.findViewById(R.id.my_img_shake);
        this.shakeImageFrame = rootView.findViewById(R.id.my_frame_shake);
        this.shakeParent = rootView.findViewById(R.id.my_img_shake_parent);

        this.fallingView = rootView.findViewById(R.id.falling);


        Stayvige(context, config.getSpaceId(), config.isCanop());
        initSixView(rootView);

        // With a null creative, no text or URLs are set and no shake hint is shown.
        if (creative != null) {
            if (suffix.equals("zxr")) {
                NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) creative;
                titleText.setText(nativeUnifiedADData.getTitle());
                descText.setText(nativeUnifiedADData.getDesc());
                iconUrl = nativeUnifiedADData.getIconUrl();
                imgUrl = nativeUnifiedADData.getImgUrl();


            } else if (suffix.equals("kuaishouzxr")) {
                KsNativeAd ksNativeAd = (KsNativeAd) (creative);
                // Uses the first image in the list and falls back to the app icon when the list is
                // null or empty, in which case imgUrl equals iconUrl.
                if (ksNativeAd.getImageList() != null && ksNativeAd.getImageList().size() > 0) {
                    imgUrl = ((KsNativeAd) (creative)).getImageList().get(0).getImageUrl();
                } else {
                    imgUrl = ksNativeAd.getAppIconUrl();
                }
                titleText.setText(ksNativeAd.getActionDescription());
                descText.setText(ksNativeAd.getAdDescription());
                iconUrl = ksNativeAd.getAppIconUrl();
                // The shake hint needs both shakeEnabled and an empty twi; otherwise customText is
                // shown instead. This branch also hides customText explicitly when the hint shows.
                if (shakeEnabled && TextUtils.isEmpty(twi)) {//摇一摇
                    shakeFrame.setVisibility(View.VISIBLE);
                    shakeImage.setVisibility(View.VISIBLE);
                    shakeImageFrame.setVisibility(View.GONE);
                    customText.setVisibility(View.GONE);
                    shakeImage.setImageResource(R.drawable.my_ic_sig_image_shake_new);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.my_icon_ad_shake_animation);
                    shakeImage.startAnimation(animation);
                } else {
                    customText.setVisibility(View.VISIBLE);
                }

            } else if (suffix.equals("toutiaozxr")) {
                TTFeedAd mTTFeedAd = (TTFeedAd) (creative);
                this.titleText.setText(mTTFeedAd.getTitle());
                this.descText.setText(mTTFeedAd.getDescription());
                // With no images imgUrl stays empty, and with no icon iconUrl stays null.
                if (mTTFeedAd.getImageList() != null && mTTFeedAd.getImageList().size() > 0) {
                    this.imgUrl = mTTFeedAd.getImageList().get(0).getImageUrl();
                }
                if (mTTFeedAd.getIcon() != null) {
                    this.iconUrl = mTTFeedAd.getIcon().getImageUrl();
                }

                // Kept for loadBitmap, where modes 5 and 15 switch the layout to the media view.
                imageMode = mTTFeedAd.getImageMode();
                // Here the shake hint depends only on shakeEnabled, and customText keeps its
                // layout visibility when the hint shows.
                if (shakeEnabled) {//摇一摇
                    shakeFrame.setVisibility(View.VISIBLE);
                    shakeImage.setVisibility(View.VISIBLE);
                    shakeImageFrame.setVisibility(View.GONE);
                    shakeImage.setImageResource(R.drawable.my_ic_sig_image_shake_new);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.my_icon_ad_shake_animation);
                    shakeImage.startAnimation(animation);
                } else {
                    customText.setVisibility(View.VISIBLE);
                }
            }
        }
        // shakeParent is revealed only if shakeImage ended up visible, not merely because
        // shakeEnabled is true.
        if (shakeEnabled && shakeImage.getVisibility() == View.VISIBLE) {
            shakeParent.setVisibility(View.VISIBLE);
        }

        // The skip view closes the ad only when canSk is set or isScreenRecordingActive returns
        // true. Otherwise this class closes the ad only through the handler's timeout.
        if (canSk || isScreenRecordingActive(context)) {

            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }

        // logo
        AdEventReporter.setLogo(context, suffix, logoImage);
        // Loads the icon asynchronously; a failed load or a null drawable leaves iconImage
        // unchanged.
        LoadImage(iconUrl, iconImage);
    }
    /**
     * Sets closed first so a pending timeout message does nothing, then waits dresp milliseconds
     * when dresp is positive. It then notifies the listener and destroys the creative only for
     * zxr. Any exception is printed and swallowed; if the sleep is interrupted, onAdClose is
     * skipped.
     */
    private void close(){
        try {
            closed = true;
            if ( dresp > 0) {
                Thread.sleep(dresp);

            }
            spreadListener.onAdClose("");
            if (suffix.equals("zxr")){
                ((NativeUnifiedADData)mCreative).destroy();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null imageView returns before any download starts; errors are ignored, and a null drawable
     * leaves the image unchanged.
     */
    public void LoadImage(String url, final ImageView imageView) {
        if (imageView == null) {
            return;
        } else {

            ImageLoader.getInstance().load(url, new ImageLoader.LoadListener() {
                public void onError(Exception error) {
                }

                public void onLoaded(Drawable drawable) {
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            });
        }
    }

    /**
     * Arms the timeout before anything else, so the ad closes after AdConfig2.timeoutMs unless
     * close has already run. Only the image-error path cancels it. parent replaces the
     * constructor's container, and the screen size is read once and captured for the load
     * callback.
     */
    public void loadBitmap(final ViewGroup parent) {
        handler.sendEmptyMessageDelayed(1256, AdConfig2.timeoutMs);
        this.container = parent;
        final int[] screen = ActivityUtil.getScreenSize(context);
        ImageLoader.getInstance().load(imgUrl, new ImageLoader.LoadListener() {
            public void onError(Exception error) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the timeout first means a failed image produces only onAdFailed
                        // with 8502, never a later onAdClose.
                        handler.removeMessages(1256);
                        spreadListener.onAdFailed("8502");
                    }
                });
            }

            public void onLoaded(Drawable drawable){
                final Activity activity = (Activity) context;
                // Sizes the picture to the screen width minus 60dp, with a 16:9 height. For a
                // 1080px screen where dp2px gives 180, the width is 900 and the height is 900 * 9
                // / 16 = 506 (integer division). mediaView gets the same params object, so video
                // and picture share one size.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picImage.getLayoutParams();
                layoutParams.width = screen[0] - DensityUtil.dp2px(context, 60F);
                layoutParams.height = (screen[0] - DensityUtil.dp2px(context, 60F)) * 9 / 16;
                picImage.setLayoutParams(layoutParams);
                mediaView.setLayoutParams(layoutParams);
                picImage.setImageDrawable(drawable);
                // Only addView is posted to the UI thread. If it throws, for example because
                // rootView already has a parent, the error is logged and the SDK binding below
                // still runs.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            container.addView(rootView);
                        }catch (Exception e){
                            LogUtil.log("loadbitmap addView splashimg exception "+e);
                        }

                    }
                });

                // Each branch builds the same clickable list: the picture, both texts and the open
                // layout only when cansc is set, plus the shake image and custom text in every
                // case.
                if (suffix.equals("zxr")) {
                    final List<View> list = new ArrayList<View>();
                    if (cansc){
                        list.add(picImage);
                        list.add(descText);
                        list.add(titleText);
                        list.add(openLayout);
                    }
                    list.add(shakeImage);
                    list.add(customText);
                    ((NativeUnifiedADData) (mCreative)).bindAdToView(context, adContainer, null, list);
                ((NativeUnifiedADData) (mCreative))
                        .setNativeAdEventListener(new NativeADEventListener() {
                            @Override
                            public void onADExposed() {
                                // The listener always receives onAdDisplay, but reportEvent is
                                // called only when reportExposure is true.
                                mBean.setAdSpaceId(adSpaceId);
                                spreadListener.onAdDisplay(DensityUtil.getDisplayInfo(1,openfre,cansc));
                                if (reportExposure) {
                                    AdEventReporter.reportEvent(context, mBean, 2, DensityUtil.getDisplayInfo(1,openfre,cansc),
                                            0, container);
                                }
                            }

                            @Override
                            public void onADStatusChanged() {
                            }

                            @Override
                            public void onADError(com.qq.e.comm.util.AdError error) {
                                // An SDK error sends a report with the recorded touch coordinates
                                // before the message reaches onAdFailed. The timeout message is
                                // not removed here, so close can still run later.
                                mBean.setAdSpaceId(adSpaceId);
                                    AdEventReporter.reportWithTouch(context, mBean,
                                            1, 0, mDownX, mDownY, mUpX, mUpY,
                                            mRawDX, mRawDY, mRawUX, mRawUY, 0,
                                            null);
                                spreadListener.onAdFailed(error.getErrorMsg());
                            }

                            @Override
                            public void onADClicked() {
                                mBean.setAdSpaceId(adSpaceId);
                                // The first click is checked by ClickReporter, which reports
                                // status "0" when the check passes and "300" otherwise. Later
                                // clicks skip the report but still call onAdClick and set
                                // hasclickad.
                                if (!clickReported){
                                    clickReported = true;
                                    ClickReporter.checkClick(mBean.getTc(), new ClickReporter.ClickReportListener() {
                                        @Override
                                        public void onReport(boolean ok) {

                                            if (ok) {
                                                AdEventReporter.reportClickWithTouch(context, mBean, 3, "0", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0, container);
                                            }else {
                                                AdEventReporter.reportClickWithTouch(context, mBean, 3, "300", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0, container);
                                            }
                                        }
                                    });

                                }
                                spreadListener.onAdClick();
                                hasclickad = true;
                            }
                        });
                    // Video creatives swap the picture for the media view and bind playback muted,
                    // with autoplay policy 0. Of the media callbacks, only onVideoError reaches
                    // the listener.
                    if (((NativeUnifiedADData) (mCreative)).getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                        mediaView.setVisibility(View.VISIBLE);
                        picImage.setVisibility(View.INVISIBLE);

                        VideoOption videoOption =  new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(0)
                                .setDetailPageMuted(true)
                                .build();

                        ((NativeUnifiedADData) mCreative).bindMediaView(mediaView,
                                videoOption, new NativeADMediaListener() {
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
                                        // 视频播放开始
                                    }

                                    @Override
                                    public void onVideoPause() {
                                        // 视频暂停
                                    }

                                    @Override
                                    public void onVideoResume() {
                                        // 视频暂停之后继续播放
                                    }

                                    @Override
                                    public void onVideoCompleted() {
                                        // 视频播放完毕
                                    }

                                    @Override
                                    public void onVideoError(com.qq.e.comm.util.AdError error) {
                                        // A playback error is reported as an ad failure using the
                                        // SDK's message; the timeout stays armed.
                                        spreadListener.onAdFailed(error.getErrorMsg());
                                    }

                                    @Override
                                    public void onVideoClicked() {
                                    }

                                    @Override
                                    public void onVideoStop() {
                                        // 视频停止播放
                                    }
                                });
                    }
                } else if (suffix.equals("kuaishouzxr")) {
                    final List<View> list2 = new ArrayList<View>();
                    if (cansc){
                        list2.add(picImage);
                        list2.add(descText);
                        list2.add(titleText);
                        list2.add(openLayout);
                    }
                    list2.add(shakeImage);
                    list2.add(customText);
                    ((KsNativeAd) mCreative).registerViewForInteraction(adContainer, list2, new KsNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                            mBean.setAdSpaceId(adSpaceId);
                            // Same once-only click check as the zxr branch, including the recorded
                            // touch coordinates in the report.
                            if (!clickReported){
                                clickReported = true;
                                ClickReporter.checkClick(mBean.getTc(), new ClickReporter.ClickReportListener() {
                                    @Override
                                    public void onReport(boolean ok) {

                                        if (ok) {
                                            AdEventReporter.reportClickWithTouch(context, mBean, 3, "0", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0, container);
                                        }else {
                                            AdEventReporter.reportClickWithTouch(context, mBean, 3, "300", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0, container);
                                        }
                                    }
                                });
                            }
                            spreadListener.onAdClick();
                            hasclickad = true;
                        }

                        @Override
                        public void onAdShow(KsNativeAd ksNativeAd) {
                            // As with zxr, onAdDisplay always fires and reportEvent only when
                            // reportExposure is true.
                            mBean.setAdSpaceId(adSpaceId);
                                spreadListener.onAdDisplay(DensityUtil.getDisplayInfo(1,openfre,cansc));
                                if (reportExposure) {

                                    AdEventReporter.reportEvent(context, mBean, 2, DensityUtil.getDisplayInfo(1,openfre,cansc),
                                            0, container);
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
                } else if (suffix.equals("toutiaozxr")) {
                    final List<View> list3 = new ArrayList<View>();
                    if (cansc){
                        list3.add(picImage);
                        list3.add(descText);
                        list3.add(titleText);
                        list3.add(openLayout);
                    }
                    list3.add(shakeImage);
                    list3.add(customText);
                    // Image modes 5 and 15 show mediaView and hide picImage; every other mode,
                    // including the default 1, shows the picture instead.
                    if (imageMode == 5 || imageMode == 15) {
                        picImage.setVisibility(View.GONE);
                        mediaView.setVisibility(View.VISIBLE);
                    } else {
                        picImage.setVisibility(View.VISIBLE);
                        mediaView.setVisibility(View.GONE);
                    }
                    // Maps the layout's view ids to the creative's title, description, image,
                    // logo, icon and media slots; the binder is passed as the last registration
                    // argument.
                    MediationViewBinder build = new MediationViewBinder.Builder(R.layout.my_splash_blue_horizontal)
                            .titleId(R.id.my_txt_title)
                            .descriptionTextId(R.id.my_txt_des)
                            .mainImageId(R.id.my_img_pic)
                            .logoLayoutId(R.id.my_img_logo)
                            .iconImageId(R.id.top_icon)
                            .mediaViewIdId(R.id.media_splash_img_pic)
                            .build();
                    ((TTFeedAd) (mCreative)).registerViewForInteraction((Activity) context, adContainer, list3, list3, null, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            // The whole-ad click and the creative click share clickReported, so
                            // only the first of them is checked and reported. This branch's
                            // reports carry no touch coordinates.
                            mBean.setAdSpaceId(adSpaceId);
                            if (!clickReported){
                                clickReported = true;
                                ClickReporter.checkClick(mBean.getTc(), new ClickReporter.ClickReportListener() {
                                    @Override
                                    public void onReport(boolean ok) {

                                        if (ok) {
                                            AdEventReporter.reportClick(context, mBean, 3, "0", 0, container);
                                        }else {
                                            AdEventReporter.reportClick(context, mBean, 3, "300", 0, container);
                                        }
                                    }
                                });

                            }
                            spreadListener.onAdClick();
                            hasclickad = true;
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            // Same handling as onAdClicked, so a creative click after an ad click
                            // only notifies the listener.
                            mBean.setAdSpaceId(adSpaceId);
                            if (!clickReported){
                                clickReported = true;
                                ClickReporter.checkClick(mBean.getTc(), new ClickReporter.ClickReportListener() {
                                    @Override
                                    public void onReport(boolean ok) {

                                        if (ok) {
                                            AdEventReporter.reportClick(context, mBean, 3, "0", 0, container);
                                        }else {
                                            AdEventReporter.reportClick(context, mBean, 3, "300", 0, container);
                                        }
                                    }
                                });

                            }
                            spreadListener.onAdClick();
                            hasclickad = true;
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            mBean.setAdSpaceId(adSpaceId);
                                spreadListener.onAdDisplay(DensityUtil.getDisplayInfo(1,openfre,cansc));
                                if (reportExposure) {
                                    try {
                                        // Before the exposure report, the show eCPM is parsed into
                                        // mBean's current price so the report carries it. Any
                                        // exception during the lookup is printed, and the report
                                        // is still sent.
                                        if (((TTFeedAd) (mCreative)).getMediationManager().getShowEcpm().getEcpm() != null) {
                                            mBean.setCurrentPirce(DensityUtil.parseEcpm(((TTFeedAd) (mCreative)).getMediationManager().getShowEcpm().getEcpm()));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    AdEventReporter.reportEvent(context, mBean, 2, DensityUtil.getDisplayInfo(1,openfre,cansc),
                                            0, container);
                                }
                        }
                    }, build);
                }
                // Both calls run after the SDK binding for every suffix, including one that
                // matches no branch.
                initsixElemt();
                ShowFallView(context,fallingView);


            }
        });
    }
}
