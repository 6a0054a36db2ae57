/*
 * Builds and shows a popup holding one or two native ads, taken as NativeUnifiedADData objects
 * when adPlatform is "zxr" and as KsNativeAd objects when it is "kuaishouzxr". The constructor
 * stores its inputs and calls initViews, which inflates the single-ad or two-ad layout into this
 * view and caches its children in a holder kept as the view's tag. show() copies title,
 * description, image URL and pattern type from each ad into fields, and picks which of image,
 * media view or video container is visible. It then binds the SDK click and exposure callbacks,
 * sizes the content to the screen and opens a centered PopupWindow. Callbacks report through
 * AdEventReporter, and a click also notifies dismissListener and closes the popup.
 */
package com.my.adpoymer.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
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
import com.my.adpoymer.interfaces.AdLifecycleListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.SpUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * This view is both the inflation root and the popup content: initViews inflates into this, so
 * rootView ends up pointing at this same object.
 */
public class NativeAdView extends RelativeLayout {
    /**
     * Also cast to Activity in the constructor, so it must be an Activity instance.
     */
    private Context context;
    /**
     * Passed to every AdEventReporter call, and its space id forms the SpUtil counter key "fre" +
     * spaceId.
     */
    private ConfigResponseModel.Config config;
    /**
     * Raw list whose element type follows adPlatform: NativeUnifiedADData for "zxr", KsNativeAd
     * for "kuaishouzxr". show() reads index 0, and also index 1 in two-ad mode.
     */
    private List adList;
    /**
     * Compared with "zxr" and "kuaishouzxr" throughout show(). Any other value skips field copying
     * and binding, so the text and image fields keep whatever they held before.
     */
    private String adPlatform;
    /**
     * 1 selects the single-ad layout and oneHolder; any other value selects the two-ad layout and
     * twoHolder.
     */
    private int style;
    /**
     * The cast Context, used to find the window the popup is shown over.
     */
    private Activity activity;
    /**
     * Null until show() runs; each show() replaces it with a new PopupWindow, and the dismiss
     * paths only close the current one.
     */
    private PopupWindow popupWindow;
    /**
     * Set by initViews and passed to most event reports as the ad view; also the popup content.
     */
    NativeAdView rootView;
    /**
     * Called by the close button and by every ad click before the popup closes. It is never
     * null-checked, so it must be non-null.
     */
    private AdLifecycleListener dismissListener;
    /**
     * Starts an asynchronous load through ImageLoader and sets the drawable when it arrives. A
     * null drawable or a failed load leaves the image view showing whatever it had before.
     */
    public void loadImage(String url,ImageView iconImg){
        // Returns before any load starts when there is no target view to put the result into.
        if (iconImg == null) {
            return;
        }
        ImageLoader.getInstance().load(url, new ImageLoader.LoadListener() {
                    @Override
                    public void onLoaded(Drawable drawable) {
                        if (drawable != null) {
                            iconImg.setImageDrawable(drawable);
                        }
                    }
                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
    /**
     * Only closes the popup. Unlike the close button and ad clicks, it does not call
     * dismissListener.
     */
    public void dismiss(){
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
    /**
     * Fills the inflated layout from adList, binds SDK callbacks, then opens the popup. Every
     * failure, such as a missing list element, a wrong element type or a null adPlatform, is
     * caught and printed at the bottom, and the popup is then not shown. initViews must already
     * have run for the current style, which the constructor ensures.
     */
    public void show(){
        try{
            if(style ==1){
                // Copies the first ad's display data into the shared fields. patternType here is
                // the SDK pattern type, and 2 later selects the media view.
                if(adPlatform.equals("zxr")){
                    NativeUnifiedADData data = (NativeUnifiedADData)adList.get(0);
                    title = data.getTitle();
                    description = data.getDesc();
                    imageUrl = data.getImgUrl();
                    patternType = data.getAdPatternType();
                }else  if(adPlatform.equals("kuaishouzxr")){
                    // For this ad type, the title comes from getActionDescription and patternType
                    // from getInteractionType.
                    KsNativeAd ugoNativeAd = (KsNativeAd)adList.get(0);
                    title = ugoNativeAd.getActionDescription();
                    description = ugoNativeAd.getAdDescription();
                    // Uses the first image in the image list, falling back to the app icon URL
                    // when the list is null or empty. For example, an ad with no images shows its
                    // icon.
                    if(ugoNativeAd.getImageList() != null && ugoNativeAd.getImageList().size()>0){
                        imageUrl = ugoNativeAd.getImageList().get(0).getImageUrl();
                    }else{
                        imageUrl = ugoNativeAd.getAppIconUrl();
                    }
                    patternType = ugoNativeAd.getInteractionType();
                }
                // The image load starts before visibility is settled. It may complete after the
                // image view has been hidden, which does no harm.
                loadImage(imageUrl,oneHolder.image);
                oneHolder.titleText.setText(title);
                oneHolder.descText.setText(description);
                // Trace for "zxr" with patternType 2: this block hides the image and shows
                // mediaView. The next block's else keeps the image hidden and hides
                // videoContainer, so only the media view remains.
                if(adPlatform.equals("zxr")&&patternType == 2){
                    oneHolder.image.setVisibility(View.GONE);
                    oneHolder.mediaView.setVisibility(View.VISIBLE);
                }else{
                    oneHolder.image.setVisibility(View.VISIBLE);
                    oneHolder.mediaView.setVisibility(View.GONE);
                }
                // The else branch recomputes the image visibility instead of forcing VISIBLE, so
                // the media-view choice above is not undone. Trace for "kuaishouzxr" with
                // patternType 1: the block above shows the image and hides mediaView, then this
                // block hides the image and shows videoContainer.
                if(adPlatform.equals("kuaishouzxr") && patternType == 1){
                    oneHolder.image.setVisibility(View.GONE);
                    oneHolder.videoContainer.setVisibility(View.VISIBLE);
                }else{
                    oneHolder.image.setVisibility(adPlatform.equals("zxr")&&patternType == 2 ? View.GONE : View.VISIBLE);
                    oneHolder.videoContainer.setVisibility(View.GONE);
                }
                // Binding is skipped once firstBound is true, which only the exposure callback
                // below sets. A second show() before the ad is exposed therefore binds it again.
                if(adPlatform.equals("zxr") && !firstBound){
                    // Only the click area is registered as clickable; adContainer is the container
                    // the SDK binds to.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(oneHolder.clickArea);
                    ((NativeUnifiedADData)adList.get(0)).bindAdToView(context, oneHolder.adContainer,
                            null, clickableViews);
                    ((NativeUnifiedADData)adList.get(0)).setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            // Reports code 20 with string "0" and rootView when the SDK signals
                            // exposure.
                            AdEventReporter.reportEvent(context, config,
                                    20,
                                    "0",rootView);
                            // Read-modify-write of the per-space counter: a stored 3 becomes 4.
                            SpUtil.putInt(context, "fre" + config.getSpaceId(),
                                    SpUtil.getInt(context, "fre" + config.getSpaceId()) + 1);
                            // Stops later show() calls from binding this ad again.
                            firstBound = true;
                        }

                        @Override
                        public void onADClicked() {
                            // A click reports code 30, tells dismissListener, then closes the
                            // popup. The order matters because the listener is notified even if
                            // the popup is already gone.
                            AdEventReporter.reportEvent(context, config,
                                    30,
                                    "0",rootView);
                            dismissListener.onAdDismiss();
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }

                        @Override
                        public void onADError(AdError adError) {
                            // Errors are reported as code 1 with the SDK error code as a string
                            // and no view.
                            AdEventReporter.reportEvent(context, config,
                                    1,
                                    adError.getErrorCode()+"",null);
                        }

                        // Status changes are ignored.
                        @Override
                        public void onADStatusChanged() {

                        }
                    });
                    // Only video-pattern ads (type 2) get a media view binding. Playback autoplays
                    // muted on Wi-Fi only, and the detail page is muted too.
                    if(patternType == 2){
                        VideoOption videoOption = new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                                .setDetailPageMuted(true)
                                .build();

                        ((NativeUnifiedADData)adList.get(0)).bindMediaView(oneHolder.mediaView, videoOption, new NativeADMediaListener() {
                            // Media callbacks are required by NativeADMediaListener but left
                            // empty, so playback state never changes the popup.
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
                            public void onVideoClicked() {

                            }

                            @Override
                            public void onVideoError(AdError adError) {

                            }
                        });
                    }

                }else if(adPlatform.equals("kuaishouzxr") && !firstBound){
                    // Single-ad KsNativeAd path, guarded by the same firstBound flag as the "zxr"
                    // path.
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(oneHolder.clickArea);
                    // Only interaction type 1 gets a video view; other types keep the static
                    // image.
                    if(patternType == 1){
                        // Video starts with sound disabled and dataFlowAutoStart switched off.
                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false)
                                .build();
                        View videoView = ((KsNativeAd)adList.get(0)).getVideoView(context, videoPlayConfig);
                        // ViewGroup.addView throws IllegalStateException for a child that already
                        // has a parent, so such a view, or a null one, falls back to the image.
                        // removeAllViews clears a video left by an earlier show().
                        if(videoView != null&& videoView.getParent() == null){
                            oneHolder.videoContainer.removeAllViews();
                            oneHolder.videoContainer.addView(videoView);
                        }else{
                            oneHolder.image.setVisibility(View.VISIBLE);
                            oneHolder.videoContainer.setVisibility(View.GONE);
                        }
                    }
                    ((KsNativeAd)adList.get(0)).registerViewForInteraction(oneHolder.adContainer, clickViews,
                            new KsNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                                    // Unlike the "zxr" path, the click report passes the clicked
                                    // view rather than rootView.
                                    AdEventReporter.reportEvent(context, config,
                                            30,
                                            "0",view);
                                    dismissListener.onAdDismiss();
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                }

                                @Override
                                public void onAdShow(KsNativeAd ksNativeAd) {
                                    // Same report and counter bump as the "zxr" exposure, but
                                    // firstBound is left unchanged here.
                                    AdEventReporter.reportEvent(context, config,
                                            20,
                                            "0",rootView);
                                    SpUtil.putInt(context, "fre" + config.getSpaceId(),
                                            SpUtil.getInt(context, "fre" + config.getSpaceId()) + 1);
                                }

                                @Override
                                public void onDownloadTipsDialogShow() {
                                }

                                @Override
                                public void onDownloadTipsDialogDismiss() {
                                }

                                // Returns false and leaves the given OnClickListener unused.
                                @Override
                                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                                    return false;
                                }
                            });
                }
            }else{
                // Two-ad mode reads indexes 0 and 1. A list shorter than two throws
                // IndexOutOfBoundsException, which the outer catch prints before anything is
                // shown.
                if(adPlatform.equals("zxr")){
                    NativeUnifiedADData data = (NativeUnifiedADData)adList.get(0);
                    title = data.getTitle();
                    description = data.getDesc();
                    imageUrl = data.getImgUrl();
                    patternType = data.getAdPatternType();
                    // The second ad's data goes into the second* fields, which only the second
                    // slot below reads.
                    NativeUnifiedADData dataTwo = (NativeUnifiedADData)adList.get(1);
                    secondTitle = dataTwo.getTitle();
                    secondDescription = dataTwo.getDesc();
                    secondImageUrl = dataTwo.getImgUrl();
                    secondPatternType = dataTwo.getAdPatternType();
                }else  if(adPlatform.equals("kuaishouzxr")){
                    // Same extraction as the single-ad branch, applied to both list elements.
                    KsNativeAd ugoNativeAd = (KsNativeAd)adList.get(0);
                    title = ugoNativeAd.getActionDescription();
                    description= ugoNativeAd.getAdDescription();
                    if(ugoNativeAd.getImageList() != null && ugoNativeAd.getImageList().size()>0){
                        imageUrl = ugoNativeAd.getImageList().get(0).getImageUrl();
                    }else{
                        imageUrl = ugoNativeAd.getAppIconUrl();
                    }
                    patternType = ugoNativeAd.getInteractionType();
                    KsNativeAd ugoNativeAdTwo = (KsNativeAd)adList.get(1);
                    secondTitle = ugoNativeAdTwo.getActionDescription();
                    secondDescription = ugoNativeAdTwo.getAdDescription();
                    // Same image-list-or-app-icon fallback for the second ad.
                    if(ugoNativeAdTwo.getImageList() != null && ugoNativeAdTwo.getImageList().size()>0){
                        secondImageUrl = ugoNativeAdTwo.getImageList().get(0).getImageUrl();
                    }else{
                        secondImageUrl = ugoNativeAdTwo.getAppIconUrl();
                    }
                    secondPatternType = ugoNativeAdTwo.getInteractionType();
                }
                // First slot of the two-ad layout, using the same visibility rules traced in the
                // single-ad branch.
                loadImage(imageUrl,twoHolder.image);
                twoHolder.titleText.setText(title);
                twoHolder.descText.setText(description);
                if(adPlatform.equals("zxr")&& patternType == 2){
                    twoHolder.image.setVisibility(View.GONE);
                    twoHolder.mediaView.setVisibility(View.VISIBLE);
                }else{
                    twoHolder.image.setVisibility(View.VISIBLE);
                    twoHolder.mediaView.setVisibility(View.GONE);
                }
                if(adPlatform.equals("kuaishouzxr") && patternType == 1){
                    twoHolder.image.setVisibility(View.GONE);
                    twoHolder.videoContainer.setVisibility(View.VISIBLE);
                }else{
                    twoHolder.image.setVisibility(adPlatform.equals("zxr")&&patternType == 2 ? View.GONE : View.VISIBLE);
                    twoHolder.videoContainer.setVisibility(View.GONE);
                }
                // The first slot binds adList.get(0) but is guarded by secondBound, not
                // firstBound.
                if(adPlatform.equals("zxr") && !secondBound){
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(twoHolder.clickArea);
                    ((NativeUnifiedADData)adList.get(0)).bindAdToView(context, twoHolder.adContainer,
                            null, clickableViews);
                    ((NativeUnifiedADData)adList.get(0)).setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            AdEventReporter.reportEvent(context, config,
                                    20,
                                    "0",rootView);
                            // Only the first ad's exposure increments the fre counter in two-ad
                            // mode; the second ad's callbacks below never touch it.
                            SpUtil.putInt(context, "fre" + config.getSpaceId(),
                                    SpUtil.getInt(context, "fre" + config.getSpaceId()) + 1);
                        }

                        @Override
                        public void onADClicked() {
                            AdEventReporter.reportEvent(context, config,
                                    30,
                                    "0",rootView);
                            dismissListener.onAdDismiss();
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }

                        @Override
                        public void onADError(AdError adError) {
                            // Error reports use code 1 and the SDK error code, the same as the
                            // single-ad path.
                            AdEventReporter.reportEvent(context, config,
                                    1,
                                    adError.getErrorCode()+"",null);
                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });
                    // Video binding for the first slot uses the same VideoOption as the single-ad
                    // path.
                    if(patternType == 2){
                        VideoOption videoOption = new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                                .setDetailPageMuted(true)
                                .build();

                        ((NativeUnifiedADData)adList.get(0)).bindMediaView(twoHolder.mediaView, videoOption, new NativeADMediaListener() {
                            // Playback events for the first slot are ignored, as in the single-ad
                            // path.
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
                            public void onVideoClicked() {

                            }

                            @Override
                            public void onVideoError(AdError adError) {

                            }
                        });
                    }

                }else if(adPlatform.equals("kuaishouzxr")){
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(twoHolder.clickArea);

                    // The same video-or-image choice as the single-ad path, applied to the first
                    // slot.
                    if(patternType == 1){
                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false)
                                .build();
                        View videoView = ((KsNativeAd)adList.get(0)).getVideoView(context, videoPlayConfig);
                        // Falls back to the static image when there is no video view or it already
                        // has a parent.
                        if(videoView != null&& videoView.getParent() == null){
                            twoHolder.videoContainer.removeAllViews();
                            twoHolder.videoContainer.addView(videoView);
                        }else{
                            twoHolder.image.setVisibility(View.VISIBLE);
                            twoHolder.videoContainer.setVisibility(View.GONE);
                        }
                    }
                    ((KsNativeAd)adList.get(0)).registerViewForInteraction(twoHolder.adContainer, clickViews,
                            new KsNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                                    AdEventReporter.reportEvent(context, config,
                                            30,
                                            "0",view);
                                    // Click handling notifies the listener and closes the popup,
                                    // the same as the single-ad path.
                                    dismissListener.onAdDismiss();
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                }

                                @Override
                                public void onAdShow(KsNativeAd ksNativeAd) {
                                    // Exposure reports code 20 and bumps the per-space counter.
                                    AdEventReporter.reportEvent(context, config,
                                            20,
                                            "0",rootView);
                                    SpUtil.putInt(context, "fre" + config.getSpaceId(),
                                            SpUtil.getInt(context, "fre" + config.getSpaceId()) + 1);
                                }

                                @Override
                                public void onDownloadTipsDialogShow() {
                                }

                                @Override
                                public void onDownloadTipsDialogDismiss() {
                                }

                                // Returns false without using the supplied listener.
                                @Override
                                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                                    return false;
                                }
                            });
                }
                // Second slot: the same visibility rules, driven by secondPatternType and the
                // second* views.
                loadImage(secondImageUrl,twoHolder.secondImage);
                twoHolder.secondTitleText.setText(secondTitle);
                twoHolder.secondDescText.setText(secondDescription);
                if(adPlatform.equals("zxr")&& secondPatternType == 2){
                    twoHolder.secondImage.setVisibility(View.GONE);
                    twoHolder.secondMediaView.setVisibility(View.VISIBLE);
                }else{
                    twoHolder.secondImage.setVisibility(View.VISIBLE);
                    twoHolder.secondMediaView.setVisibility(View.GONE);
                }
                // Recomputes secondImage so the media-view choice above is kept. For example,
                // "zxr" with secondPatternType 2 stays hidden.
                if(adPlatform.equals("kuaishouzxr") && secondPatternType == 1){
                    twoHolder.secondImage.setVisibility(View.GONE);
                    twoHolder.secondVideoContainer.setVisibility(View.VISIBLE);
                }else{
                    twoHolder.secondImage.setVisibility(adPlatform.equals("zxr")&&secondPatternType == 2 ? View.GONE : View.VISIBLE);
                    twoHolder.secondVideoContainer.setVisibility(View.GONE);
                }
                // Binds adList.get(1) into the second container, with the second click area as its
                // only clickable view.
                if(adPlatform.equals("zxr") && !secondBound){
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(twoHolder.secondClickArea);
                    ((NativeUnifiedADData)adList.get(1)).bindAdToView(context, twoHolder.secondAdContainer,
                            null, clickableViews);
                    // Only a second ad of pattern type 2 gets a media binding, using the same
                    // muted Wi-Fi autoplay options.
                    if(secondPatternType == 2){
                        VideoOption videoOption = new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                                .setDetailPageMuted(true)
                                .build();
                        ((NativeUnifiedADData)adList.get(1)).bindMediaView(twoHolder.secondMediaView, videoOption, new NativeADMediaListener() {
                            // The second slot's playback callbacks are ignored.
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
                            public void onVideoClicked() {

                            }

                            @Override
                            public void onVideoError(AdError adError) {

                            }
                        });
                    }
                        ((NativeUnifiedADData)adList.get(1)).setNativeAdEventListener(new NativeADEventListener() {
                            @Override
                            public void onADExposed() {
                                // The second ad's exposure is reported but does not increment the
                                // fre counter.
                                AdEventReporter.reportEvent(context, config,
                                        20,
                                        "0",rootView);
                            }

                            @Override
                            public void onADClicked() {
                                // A click on the second ad reports it, notifies the listener and
                                // closes the popup.
                                AdEventReporter.reportEvent(context, config,
                                        30,
                                        "0",rootView);
                                dismissListener.onAdDismiss();
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            }

                            @Override
                            public void onADError(AdError adError) {
                                // Error reports for the second ad use code 1 and the SDK error
                                // code.
                                AdEventReporter.reportEvent(context, config,
                                        1,
                                        adError.getErrorCode()+"",null);
                            }

                            // Status changes are ignored.
                            @Override
                            public void onADStatusChanged() {

                            }
                        });
                }else if(adPlatform.equals("kuaishouzxr")){
                    // Second KsNativeAd slot, registered on every show() with no bound flag.
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(twoHolder.secondClickArea);
                    // A video view is attached only for interaction type 1.
                    if(secondPatternType == 1){
                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false)
                                .build();
                        // Fetched from the second ad with sound off and no data-flow autostart.
                        View videoView = ((KsNativeAd)adList.get(1)).getVideoView(context, videoPlayConfig);

                        // Uses the same no-parent check and image fallback as the first slot.
                        if(videoView != null&& videoView.getParent() == null){
                            twoHolder.secondVideoContainer.removeAllViews();
                            twoHolder.secondVideoContainer.addView(videoView);
                        }else{
                            twoHolder.secondImage.setVisibility(View.VISIBLE);
                            twoHolder.secondVideoContainer.setVisibility(View.GONE);
                        }
                    }
                    ((KsNativeAd)adList.get(1)).registerViewForInteraction(twoHolder.secondAdContainer, clickViews,
                            new KsNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                                    // Here the popup is closed and the listener notified before
                                    // the click is reported; the other click handlers report
                                    // first.
                                    dismissListener.onAdDismiss();
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    AdEventReporter.reportEvent(context, config,
                                            30,
                                            "0",view);
                                }

                                @Override
                                public void onAdShow(KsNativeAd ksNativeAd) {
                                    // The second ad's exposure is reported without touching the
                                    // fre counter.
                                    AdEventReporter.reportEvent(context, config,
                                            20,
                                            "0",rootView);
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

            // Sizing and showing run only after binding succeeded; any earlier exception skips
            // them.
            int[] ml = ActivityUtil.getScreenSize(context);
            ViewGroup.LayoutParams lp = null;/*动态设置布局大小*/
            if(style ==1){
                // The cast requires contentLayout's parent to be a FrameLayout. Any other parent
                // throws ClassCastException, which the outer catch prints.
                lp = (FrameLayout.LayoutParams)oneHolder.contentLayout.getLayoutParams();
            }else{
                lp = (FrameLayout.LayoutParams)twoHolder.contentLayout.getLayoutParams();
            }
            // The content takes 80% of ml[0], truncated. For example, 1080 gives 864, and 1079
            // gives 863.2, stored as 863.
            lp.width = (int)((double)ml[0] * 0.8);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The popup width is ml[0] in portrait and ml[1] in landscape, with the height
            // wrapping the content.
            if (ActivityUtil.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                // 当前为竖屏模式
                popupWindow = new PopupWindow(rootView, ml[0],
                        RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            } else {
                // 当前为横屏模式
                popupWindow = new PopupWindow(rootView,ml[1],
                        RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            }
            // A failure while showing the popup is printed separately, leaving the newly built
            // popupWindow in the field unshown.
            try{
                // Overrides the focusable true passed to the constructor, so the popup does not
                // take input focus. With outside touch off, touches outside it are not delivered
                // to it.
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(false);
                // Shown centered over the activity's decor view with no offset, and only when the
                // activity has a window.
                if(null != activity.getWindow()){
                    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Defaults to 1. "zxr" ads compare it with 2 for the media view, and "kuaishouzxr" ads compare
     * it with 1 for the video container.
     */
    private int patternType = 1;
    /**
     * The second ad's pattern value, compared the same way as patternType.
     */
    private int secondPatternType = 1;
    /**
     * Set only when style is 1, by initViews.
     */
    SingleAdHolder oneHolder;
    /**
     * Caches the single-ad layout's child views so later initViews calls can take them from the
     * root view's tag instead of searching again.
     */
    public class SingleAdHolder{
        NativeAdContainer adContainer;
        MediaView mediaView;
        ImageView image;
        ImageView iconImage;
        ImageView closeImage;
        TextView titleText;
        TextView descText;
        RelativeLayout clickArea;
        FrameLayout videoContainer;
        LinearLayout contentLayout;
    }
    /**
     * Set only when style is not 1, by initViews.
     */
    DoubleAdHolder twoHolder;
    /**
     * The first slot reuses the single layout's ids, and the second slot uses the *_two ids.
     * contentLayout is the block that show() resizes.
     */
    public class DoubleAdHolder{
        NativeAdContainer adContainer;
        ImageView iconImage;
        MediaView mediaView;
        ImageView image;
        TextView titleText;
        TextView descText;
        RelativeLayout clickArea;
        FrameLayout videoContainer;
        ImageView closeImage;
        NativeAdContainer secondAdContainer;
        ImageView secondIconImage;
        MediaView secondMediaView;
        ImageView secondImage;
        TextView secondTitleText;
        TextView secondDescText;
        RelativeLayout secondClickArea;
        FrameLayout secondVideoContainer;
        LinearLayout contentLayout;
    }
    /**
     * Scratch fields overwritten by each show() before the views read them. They stay null if
     * adPlatform matches neither platform.
     */
    private String title;
    private String description;
    private String imageUrl;

    private String secondTitle;
    private String secondDescription;
    private String secondImageUrl;
    /**
     * Volatile so a write from an SDK callback is seen by a later show() call.
     */
    private volatile boolean firstBound = false;
    /**
     * Guards the first and second "zxr" bindings in two-ad mode.
     */
    private volatile boolean secondBound = false;
    /**
     * On the first call, inflates the layout for the current style into this view and stores the
     * holder as its tag. Later calls take the holder from the tag, so they must use the same
     * style, because the tag's holder type follows the first call.
     */
    public void initViews(){
        if(style ==1){
            if(rootView == null){
                oneHolder = new SingleAdHolder();
                // inflate(resource, root) attaches the layout to root and returns root, so the
                // result is this view and the cast succeeds.
                rootView = (NativeAdView)LayoutInflater.from(context)
                        .inflate(R.layout.my_insertl_title_pic, this);
                oneHolder.adContainer = rootView.findViewById(R.id.my_native_ad_container);
                oneHolder.iconImage =  rootView.findViewById(R.id.img_icon_one);
                oneHolder.mediaView =  rootView.findViewById(R.id.media_view_one);
                oneHolder.image = rootView.findViewById(R.id.img_one);
                oneHolder.titleText = rootView.findViewById(R.id.txt_one);
                oneHolder.clickArea = rootView.findViewById(R.id.rel_one);
                oneHolder.descText = rootView.findViewById(R.id.txt_one_desc);
                oneHolder.videoContainer = rootView.findViewById(R.id.video_container);
                oneHolder.closeImage = rootView.findViewById(R.id.img_rollback_close);
                oneHolder.contentLayout = rootView.findViewById(R.id.linear_insert_two);
                // The tag is what lets a later call recover oneHolder without looking up the views
                // again.
                rootView.setTag(oneHolder);
            }else{
                oneHolder = (SingleAdHolder)rootView.getTag();
            }
            // Set on every call and replaces any earlier listener, so there is one close handler
            // per view.
            oneHolder.closeImage.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The close button notifies dismissListener before closing the popup,
                            // the same as an ad click but with no event report.
                            dismissListener.onAdDismiss();
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                    });
        }else{
            if(rootView == null){
                twoHolder = new DoubleAdHolder();
                // Returns this view, as in the single-ad branch.
                rootView = (NativeAdView) LayoutInflater.from(context)
                        .inflate(R.layout.my_insertl_title_two_pic, this);
                twoHolder.adContainer = rootView.findViewById(R.id.my_native_ad_container);
                twoHolder.iconImage =  rootView.findViewById(R.id.img_icon_one);
                twoHolder.mediaView =  rootView.findViewById(R.id.media_view_one);
                twoHolder.image = rootView.findViewById(R.id.img_one);
                twoHolder.titleText = rootView.findViewById(R.id.txt_one);
                twoHolder.clickArea = rootView.findViewById(R.id.rel_one);
                twoHolder.descText = rootView.findViewById(R.id.txt_one_desc);
                twoHolder.closeImage = rootView.findViewById(R.id.img_rollback_close);
                twoHolder.videoContainer = rootView.findViewById(R.id.video_container);
                twoHolder.secondAdContainer =  rootView.findViewById(R.id.my_native_ad_container_two);
                twoHolder.secondIconImage =  rootView.findViewById(R.id.img_icon_two);
                twoHolder.secondMediaView =  rootView.findViewById(R.id.media_view_two);
                twoHolder.secondImage = rootView.findViewById(R.id.img_two);
                twoHolder.secondTitleText = rootView.findViewById(R.id.txt_two);
                twoHolder.secondClickArea = rootView.findViewById(R.id.rel_two);
                twoHolder.secondDescText = rootView.findViewById(R.id.txt_two_desc);
                twoHolder.secondVideoContainer = rootView.findViewById(R.id.video_container_two);
                twoHolder.contentLayout = rootView.findViewById(R.id.linear_insert_two);
                // Stores the two-ad holder so later calls skip the lookups.
                rootView.setTag(twoHolder);
            }else{
                twoHolder = (DoubleAdHolder)rootView.getTag();
            }
            // The close button behaves the same in the two-ad layout.
            twoHolder.closeImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissListener.onAdDismiss();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }

    }

    /**
     * adList must be non-null and context must be an Activity, since both are used here without
     * checks. dismissListener is stored for later use and must also be non-null.
     */
    public NativeAdView(Context context, ConfigResponseModel.Config config, String adPlatform, List adList, int style, AdLifecycleListener dismissListener) {
        super(context);
        this.context = context;
        this.adPlatform = adPlatform;
        this.config = config;
        this.adList = adList;
        // Throws ClassCastException when the context is not an Activity.
        this.activity = (Activity)context;
        this.style = style;
        this.dismissListener = dismissListener;
        // a single ad always uses the one-ad layout
        if(adList.size() ==1){
            // A list of two or more keeps the caller's style. An empty list also keeps it, and
            // show() then fails on index 0 and opens nothing.
            this.style = 1;
        }
        // Runs last because it reads style and context, which must already be set.
        initViews();
    }
}
