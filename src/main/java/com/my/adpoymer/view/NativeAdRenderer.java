/*
 * Builds a popup that shows one or two native ads from one of two ad SDKs. The adType string picks
 * the SDK: "zxr" for NativeUnifiedADData or "kuaishouzxr" for KsNativeAd. The constructor stores
 * its inputs and calls initView, which inflates the one-slot or two-slot layout into this view and
 * fills a holder with its child views. show then copies each ad's text, image URL and pattern type
 * into fields, sets image or video visibility, binds each ad to its container so SDK callbacks
 * report exposures and clicks, and opens a bottom-anchored PopupWindow. show relies on initView
 * having filled the holder that matches layoutMode.
 */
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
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
 * 小窗口的view
 *
 */
public class NativeAdRenderer extends RelativeLayout {

    /**
     * Also cast to Activity in the constructor, so whatever is passed in must be an Activity; the
     * same object is handed to the SDK binding calls and to SpUtil.
     */
    private Context context;
    /**
     * Source of getSpaceId, which builds the SpUtil keys, and passed to every
     * AdEventReporter.report call.
     */
    private ConfigResponseModel.Config config;
    /**
     * Compared with "zxr" and "kuaishouzxr" throughout show; any other value leaves the material
     * fields unset and binds nothing, but the popup is still created.
     */
    private String adType;
    /**
     * Raw list whose elements are cast by adType: show reads index 0 in both modes and index 1 in
     * two-slot mode, so two-slot mode needs at least two entries of the matching SDK type.
     */
    private List adList;
    /**
     * Set by initView to the result of inflating into this view, which is this renderer itself; it
     * is the popup's content and the view passed to reports.
     */
    NativeAdRenderer rootView;
    private Activity activity;
    /**
     * Created anew on each show; read by the close button and click callbacks, which check for
     * null because they may fire before show has built it.
     */
    private PopupWindow popupWindow;
    /**
     * Selects the layout in initView and the branch in show; the constructor forces it to 1 when
     * adList has one element, whatever was requested.
     */
    private int layoutMode; // 1 单图   2 双图
    /**
     * Overwritten in show from the first ad: getAdPatternType for "zxr", where 2 selects the video
     * path, and getInteractionType for "kuaishouzxr", where 1 selects it.
     */
    private int patternType = 1;
    /**
     * Same as patternType, but read from adList element 1 and used only for the second slot in
     * two-slot mode.
     */
    private int patternTypeTwo = 1;
    /**
     * Only one holder is built per instance, matching layoutMode; the other stays null.
     */
    OneImageHolder oneHolder;
    TwoImageHolder twoHolder;
    /**
     * Written from the SDK exposure callback and read in show, hence volatile; once true, a later
     * show skips rebinding the first "zxr" or "kuaishouzxr" ad in single mode.
     */
    private volatile boolean exposedOne = false;
    /**
     * Checked before binding "zxr" ads in two-slot mode; when true, those bindings are skipped.
     */
    private volatile boolean exposedTwo = false;

    // 素材
    private String titleText;
    /**
     * Filled from the first ad in show just before being written into the holder's text and image
     * views.
     */
    private String descText;
    private String imageUrl;
    /**
     * Second-slot copies of the material, set only in the two-slot branch of show.
     */
    private String titleTextTwo;
    private String descTextTwo;
    private String imageUrlTwo;

    /**
     * Fetches the image through the shared ImageLoader and sets it on the view when a drawable
     * arrives; the call returns at once and the image appears later.
     */
    public void loadImage(String url, final ImageView imageView) {

        // A missing view in the inflated layout would give null here; returning early avoids a
        // crash inside the callback.
        if (imageView == null) {
            return;
        }
        // The url is passed as is, even when the ad supplied none; handling of a null or empty url
        // is left to ImageLoader.
        ImageLoader.getInstance().load(url, new ImageLoader.LoadListener() {
            @Override
            public void onLoaded(Drawable drawable) {
                // A null drawable leaves whatever the view already showed instead of clearing it.
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }

            // Load failures are ignored, so the view keeps its previous content or stays blank.
            @Override
            public void onError(Exception e) {

            }
        });
    }


    /**
     * Reads material from adList, fills the holder, binds each ad with its SDK and shows the popup
     * at the bottom of the activity window. Any exception raised along the way, such as a wrong
     * element type or a missing index 1, is caught by the outer catch, and the popup is then not
     * shown.
     */
    public void show() {

        try {

            // layoutMode is 1 here either when requested or when the constructor forced it because
            // adList held a single ad.
            if(layoutMode == 1){ // 单图片

                // For "zxr", text and image come straight from the NativeUnifiedADData getters of
                // element 0.
                if(adType.equals("zxr")){
                    NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) adList.get(0);
                    titleText = nativeUnifiedADData.getTitle();
                    descText = nativeUnifiedADData.getDesc();
                    imageUrl = nativeUnifiedADData.getImgUrl();
                    patternType = nativeUnifiedADData.getAdPatternType();
                } else if(adType.equals("kuaishouzxr")){
                    // For "kuaishouzxr", the title slot shows the action description and the
                    // description slot shows the ad description.
                    KsNativeAd ksNativeAd = (KsNativeAd) adList.get(0);
                    titleText = ksNativeAd.getActionDescription();
                    descText = ksNativeAd.getAdDescription();
                    // Uses the first entry of the image list when the list is non-null and
                    // non-empty; otherwise it falls back to the app icon URL, so an ad with no
                    // images still shows its icon.
                    imageUrl = ksNativeAd.getImageList() != null && ksNativeAd.getImageList().size() > 0 ?  ksNativeAd.getImageList().get(0).getImageUrl(): ksNativeAd.getAppIconUrl();
                    patternType = ksNativeAd.getInteractionType();
                }

                // 加载图片
                loadImage(imageUrl, oneHolder.image);

                oneHolder.titleText.setText(titleText);
                oneHolder.descText.setText(descText);

                // 优先设置视频
                if(adType.equals("zxr")
                        && patternType == 2){ //视频
                    // First pass covers "zxr": pattern 2 shows the MediaView in place of the
                    // picture; every other case shows the picture and hides the MediaView.
                    oneHolder.image.setVisibility(View.GONE);
                    oneHolder.mediaView.setVisibility(View.VISIBLE);
                } else {
                    oneHolder.image.setVisibility(View.VISIBLE);
                    oneHolder.mediaView.setVisibility(View.GONE);
                }

                // Second pass covers "kuaishouzxr" with pattern 1, showing the video container.
                // Traced examples: "zxr" with pattern 2 gives picture gone, MediaView shown and
                // video container gone. "kuaishouzxr" with pattern 1 gives picture gone, MediaView
                // gone and video container shown. Either adType with any other pattern gives only
                // the picture shown.
                if(adType.equals("kuaishouzxr")
                        && patternType == 1){ //视频
                    oneHolder.image.setVisibility(View.GONE);
                    oneHolder.videoContainer.setVisibility(View.VISIBLE);
                } else {
                    // Recomputes the picture's visibility rather than forcing it visible, so the
                    // else path does not undo the first pass's hiding for a "zxr" pattern 2 video.
                    oneHolder.image.setVisibility(adType.equals("zxr") && patternType == 2 ? View.GONE : View.VISIBLE);
                    oneHolder.videoContainer.setVisibility(View.GONE);
                }

                // 绑定
                if(adType.equals("zxr")
                && !exposedOne){

                    // Binding happens only while the first ad has not been exposed, so a repeated
                    // show does not bind the same ad again after its exposure callback ran.
                    final NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) adList.get(0);

                    // 可点击的控件
                    List<View> clickViews = new ArrayList<>();
                    // Only the item layout is registered as clickable, so taps on the close button
                    // or elsewhere in the container are not sent to the ad.
                    clickViews.add(oneHolder.itemLayout);
                    // The container passed here is the NativeAdContainer found by id in initView;
                    // the custom-view argument is null.
                    nativeUnifiedADData.bindAdToView(context, oneHolder.container, null, clickViews);

                    if(patternType == 2){
                        // Video autoplays muted, also muted on the detail page; policy 0 is passed
                        // through to the SDK builder as is.
                        VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(true)
                                .setAutoPlayPolicy(0)
                                .setDetailPageMuted(true)
                                .build();
                        // The media listener's callbacks are all empty, so video progress and
                        // errors produce no reports here.
                        nativeUnifiedADData.bindMediaView(oneHolder.mediaView, videoOption, new NativeADMediaListener() {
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
                            public void onVideoStop() {

                            }

                            @Override
                            public void onVideoCompleted() {

                            }

                            @Override
                            public void onVideoError(AdError adError) {

                            }

                            @Override
                            public void onVideoResume() {

                            }

                            @Override
                            public void onVideoClicked() {

                            }
                        });
                    }

                    // Single-slot "zxr" callbacks: exposure reports code 20 and updates the
                    // per-space counters, click reports code 30 and closes the popup, and error
                    // reports code 1 with the SDK error code.
                    nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            AdEventReporter.report(context,config, 20, "0",rootView);
                            // Read-modify-write of the "fre"+spaceId count: if SpUtil held 3 it
                            // now holds 4. The read and the write are separate calls.
                            SpUtil.putInt(context,"fre"+config.getSpaceId(),SpUtil.getInt(context,"fre"+config.getSpaceId()) + 1);
                            // Stores the current epoch milliseconds under "dis"+spaceId, boxed as
                            // Long for SpUtil.put.
                            SpUtil.put(context,"dis"+config.getSpaceId(),Long.valueOf(System.currentTimeMillis()));
                            // Set after the reports, so a repeated show that runs after this point
                            // skips the binding block above.
                            exposedOne = true;
                        }

                        @Override
                        public void onADClicked() {
                            // Clicking also closes the popup; the null check covers a click
                            // arriving before show has assigned popupWindow.
                            AdEventReporter.report(context,config, 30, "0",rootView);
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }

                        @Override
                        public void onADError(AdError error) {
                            // Passes null as the view, unlike the exposure and click reports,
                            // which pass rootView.
                            AdEventReporter.report(context,config, 1, error.getErrorCode()+"", null);
                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });

                } else if(adType.equals("kuaishouzxr")
                        && !exposedOne){

                    // Kuaishou path for the single slot, reached only while exposedOne is false;
                    // unlike the "zxr" listener, its onAdShow does not set exposedOne.
                    final KsNativeAd ksNativeAd = (KsNativeAd) adList.get(0);

                    KsNativeAd.AdInteractionListener adInteractionListener = new KsNativeAd.AdInteractionListener()
                    {
                        @Override
                        public void onAdClicked(View view, KsNativeAd ad) {
                            // Reports with the clicked view the SDK supplies rather than rootView.
                            AdEventReporter.report(context,config, 30, "0",view);
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                        @Override
                        public void onAdShow(KsNativeAd ad) {
                            AdEventReporter.report(context,config, 20, "0",rootView);
                            SpUtil.putInt(context,"fre"+config.getSpaceId(),SpUtil.getInt(context,"fre"+config.getSpaceId()) + 1);
                            SpUtil.put(context,"dis"+config.getSpaceId(),Long.valueOf(System.currentTimeMillis()));
                        }
                        @Override
                        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                            // Returning false leaves the download dialog to the SDK's own
                            // handling.
                            return false;
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    };

                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(oneHolder.itemLayout);
                    if(patternType == 1){

                        // The video starts without sound, and autostart on data networks is
                        // disabled.
                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig
                                .Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false)
                                .build();
                        View videoView = ksNativeAd.getVideoView(context,videoPlayConfig);
                        // The video view is attached only when it exists and has no parent; adding
                        // a view that already has a parent would throw, and removeAllViews clears
                        // any earlier video.
                        if(null != videoView && videoView.getParent() == null){
                            oneHolder.videoContainer.removeAllViews();
                            oneHolder.videoContainer.addView(videoView);
                        } else {
                            // Without a usable video view, the picture is shown again and the
                            // container hidden, undoing the visibility set above.
                            oneHolder.image.setVisibility(View.VISIBLE);
                            oneHolder.videoContainer.setVisibility(View.GONE);
                        }
                    }

                    // Registers the whole container with the item layout as its clickable child;
                    // the SDK then calls the listener above on show and click.
                    ksNativeAd.registerViewForInteraction(oneHolder.container
                            , clickViews, adInteractionListener);

                }

            } else { // 双图片

                // Two-slot mode reads element 0 into the first-slot fields and element 1 into the
                // second-slot fields, using the same getters as single mode.
                if(adType.equals("zxr")){
                    NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) adList.get(0);
                    titleText = nativeUnifiedADData.getTitle();
                    descText = nativeUnifiedADData.getDesc();
                    imageUrl = nativeUnifiedADData.getImgUrl();
                    patternType = nativeUnifiedADData.getAdPatternType();

                    // Requires adList to hold at least two elements; a one-element list never gets
                    // here, because the constructor forces layoutMode to 1.
                    NativeUnifiedADData nativeUnifiedADDataTwo = (NativeUnifiedADData) adList.get(1);
                    titleTextTwo = nativeUnifiedADDataTwo.getTitle();
                    descTextTwo = nativeUnifiedADDataTwo.getDesc();
                    imageUrlTwo = nativeUnifiedADDataTwo.getImgUrl();
                    patternTypeTwo = nativeUnifiedADDataTwo.getAdPatternType();
                } else if(adType.equals("kuaishouzxr")){
                    KsNativeAd ksNativeAd = (KsNativeAd) adList.get(0);
                    titleText = ksNativeAd.getActionDescription();
                    descText = ksNativeAd.getAdDescription();
                    // The same image-list-or-app-icon fallback as in single mode, applied to each
                    // of the two ads.
                    imageUrl = ksNativeAd.getImageList() != null && ksNativeAd.getImageList().size() > 0 ?  ksNativeAd.getImageList().get(0).getImageUrl(): ksNativeAd.getAppIconUrl();
                    patternType = ksNativeAd.getInteractionType();

                    KsNativeAd ksNativeAdTwo = (KsNativeAd) adList.get(1);
                    titleTextTwo = ksNativeAdTwo.getActionDescription();
                    descTextTwo = ksNativeAdTwo.getAdDescription();
                    imageUrlTwo = ksNativeAdTwo.getImageList() != null && ksNativeAdTwo.getImageList().size() > 0 ?  ksNativeAdTwo.getImageList().get(0).getImageUrl(): ksNativeAdTwo.getAppIconUrl();
                    patternTypeTwo = ksNativeAdTwo.getInteractionType();
                }

                // 加载图片
                loadImage(imageUrl, twoHolder.image);

                // The first slot of the two-slot layout uses the same field names and visibility
                // rules as the single layout.
                twoHolder.titleText.setText(titleText);
                twoHolder.descText.setText(descText);

                // 优先设置视频
                if(adType.equals("zxr")
                        && patternType == 2){ //视频
                    twoHolder.image.setVisibility(View.GONE);
                    twoHolder.mediaView.setVisibility(View.VISIBLE);
                } else {
                    twoHolder.image.setVisibility(View.VISIBLE);
                    twoHolder.mediaView.setVisibility(View.GONE);
                }

                if(adType.equals("kuaishouzxr")
                        && patternType == 1){ //视频
                    twoHolder.image.setVisibility(View.GONE);
                    twoHolder.videoContainer.setVisibility(View.VISIBLE);
                } else {
                    twoHolder.image.setVisibility(adType.equals("zxr") && patternType == 2 ? View.GONE : View.VISIBLE);
                    twoHolder.videoContainer.setVisibility(View.GONE);
                }

                // 绑定
                if(adType.equals("zxr")
                        && !exposedTwo){

                    // First slot of the pair, bound to the first container; skipped when
                    // exposedTwo is true.
                    final NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) adList.get(0);

                    // 可点击的控件
                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(twoHolder.itemLayout);
                    nativeUnifiedADData.bindAdToView(context, twoHolder.container, null, clickViews);

                    if(patternType == 2){
                        VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(true)
                                .setAutoPlayPolicy(0)
                                .setDetailPageMuted(true)
                                .build();
                        nativeUnifiedADData.bindMediaView(twoHolder.mediaView, videoOption, new NativeADMediaListener() {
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
                            public void onVideoStop() {

                            }

                            @Override
                            public void onVideoCompleted() {

                            }

                            @Override
                            public void onVideoError(AdError adError) {

                            }

                            @Override
                            public void onVideoResume() {

                            }

                            @Override
                            public void onVideoClicked() {

                            }
                        });
                    }

                    nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            // Exposure of the first slot in two-slot mode updates the same "fre"
                            // and "dis" keys as single mode.
                            AdEventReporter.report(context,config, 20, "0",rootView);
                            SpUtil.putInt(context,"fre"+config.getSpaceId(),SpUtil.getInt(context,"fre"+config.getSpaceId()) + 1);
                            SpUtil.put(context,"dis"+config.getSpaceId(),Long.valueOf(System.currentTimeMillis()));
                        }

                        @Override
                        public void onADClicked() {
                            AdEventReporter.report(context,config, 30, "0",rootView);
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }

                        @Override
                        public void onADError(AdError error) {
                            AdEventReporter.report(context,config, 1, error.getErrorCode()+"", null);
                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });

                } else if(adType.equals("kuaishouzxr")){

                    // First-slot Kuaishou binding; unlike the single-slot branch, no exposure flag
                    // is checked, so each show registers the container again.
                    final KsNativeAd ksNativeAd = (KsNativeAd) adList.get(0);

                    KsNativeAd.AdInteractionListener adInteractionListener = new KsNativeAd.AdInteractionListener()
                    {
                        @Override
                        public void onAdClicked(View view, KsNativeAd ad) {

                            AdEventReporter.report(context,config, 30, "0",view);
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }
                        @Override
                        public void onAdShow(KsNativeAd ad) {
                            AdEventReporter.report(context,config, 20, "0",rootView);
                            SpUtil.putInt(context,"fre"+config.getSpaceId(),SpUtil.getInt(context,"fre"+config.getSpaceId()) + 1);
                            SpUtil.put(context,"dis"+config.getSpaceId(),Long.valueOf(System.currentTimeMillis()));
                        }
                        @Override
                        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                            return false;
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    };

                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(twoHolder.itemLayout);
                    if(patternType == 1){

                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig
                                .Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false)
                                .build();
                        View videoView = ksNativeAd.getVideoView(context,videoPlayConfig);
                        if(null != videoView && videoView.getParent() == null){
                            twoHolder.videoContainer.removeAllViews();
                            twoHolder.videoContainer.addView(videoView);
                        } else {
                            twoHolder.image.setVisibility(View.VISIBLE);
                            twoHolder.videoContainer.setVisibility(View.GONE);
                        }
                    }

                    ksNativeAd.registerViewForInteraction(twoHolder.container
                            , clickViews, adInteractionListener);

                }

                // 加载图片
                loadImage(imageUrlTwo, twoHolder.imageTwo);
                // Second slot repeats the visibility rules using patternTypeTwo and the Two views
                // of the holder.
                twoHolder.titleTextTwo.setText(titleTextTwo);
                twoHolder.descTextTwo.setText(descTextTwo);

                // 优先设置视频
                if(adType.equals("zxr")
                        && patternTypeTwo == 2){ //视频
                    twoHolder.imageTwo.setVisibility(View.GONE);
                    twoHolder.mediaViewTwo.setVisibility(View.VISIBLE);
                } else {
                    twoHolder.imageTwo.setVisibility(View.VISIBLE);
                    twoHolder.mediaViewTwo.setVisibility(View.GONE);
                }

                if(adType.equals("kuaishouzxr")
                        && patternTypeTwo == 1){ //视频
                    twoHolder.imageTwo.setVisibility(View.GONE);
                    twoHolder.videoContainerTwo.setVisibility(View.VISIBLE);
                } else {
                    twoHolder.imageTwo.setVisibility(adType.equals("zxr") && patternTypeTwo == 2 ? View.GONE : View.VISIBLE);
                    twoHolder.videoContainerTwo.setVisibility(View.GONE);
                }

                // 绑定
                if(adType.equals("zxr")
                        && !exposedTwo){

                    // Binds element 1 to the second container; like the first slot, it is skipped
                    // when exposedTwo is true.
                    final NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) adList.get(1);

                    // 可点击的控件
                    List<View> clickViews = new ArrayList<>();
                    // The second slot registers its own item layout, so each slot's clicks go to
                    // its own ad.
                    clickViews.add(twoHolder.itemLayoutTwo);
                    nativeUnifiedADData.bindAdToView(context, twoHolder.containerTwo, null, clickViews);

                    if(patternTypeTwo == 2){
                        VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(true)
                                .setAutoPlayPolicy(0)
                                .setDetailPageMuted(true)
                                .build();
                        nativeUnifiedADData.bindMediaView(twoHolder.mediaViewTwo, videoOption, new NativeADMediaListener() {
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
                            public void onVideoStop() {

                            }

                            @Override
                            public void onVideoCompleted() {

                            }

                            @Override
                            public void onVideoError(AdError adError) {

                            }

                            @Override
                            public void onVideoResume() {

                            }

                            @Override
                            public void onVideoClicked() {

                            }
                        });
                    }

                    nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            // Exposure of the second ad only reports; the "fre" count and "dis"
                            // timestamp are left unchanged, so a two-slot popup adds one to the
                            // count, not two.
                            AdEventReporter.report(context,config, 20, "0",rootView);
                        }

                        @Override
                        public void onADClicked() {
                            AdEventReporter.report(context,config, 30, "0",rootView);
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                        }

                        @Override
                        public void onADError(AdError error) {
                            AdEventReporter.report(context,config, 1, error.getErrorCode()+"", null);
                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });

                } else if(adType.equals("kuaishouzxr")){

                    // Binds element 1 for Kuaishou with its own listener; as with the first slot,
                    // no exposure flag guards it.
                    final KsNativeAd ksNativeAd = (KsNativeAd) adList.get(1);

                    KsNativeAd.AdInteractionListener adInteractionListener = new KsNativeAd.AdInteractionListener()
                    {
                        @Override
                        public void onAdClicked(View view, KsNativeAd ad) {

                            // In this listener the popup is dismissed before the click is
                            // reported, the reverse of the other click callbacks.
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            AdEventReporter.report(context,config, 30, "0",view);
                        }
                        @Override
                        public void onAdShow(KsNativeAd ad) {
                            // Exposure of the second Kuaishou ad only reports and leaves the
                            // SpUtil counters alone.
                            AdEventReporter.report(context,config, 20, "0",rootView);
                        }
                        @Override
                        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                            return false;
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    };

                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(twoHolder.itemLayoutTwo);
                    // Decided by the second ad's own interaction type, so one slot can show video
                    // while the other shows a picture.
                    if(patternTypeTwo == 1){

                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig
                                .Builder()
                                .videoSoundEnable(false)
                                .dataFlowAutoStart(false)
                                .build();
                        View videoView = ksNativeAd.getVideoView(context,videoPlayConfig);
                        if(null != videoView && videoView.getParent() == null){
                            twoHolder.videoContainerTwo.removeAllViews();
                            twoHolder.videoContainerTwo.addView(videoView);
                        } else {
                            twoHolder.imageTwo.setVisibility(View.VISIBLE);
                            twoHolder.videoContainerTwo.setVisibility(View.GONE);
                        }
                    }

                    ksNativeAd.registerViewForInteraction(twoHolder.containerTwo
                            , clickViews, adInteractionListener);

                }

            }

            // The popup's width comes from this array, chosen by orientation below; the height
            // wraps the content.
            int[] size = ActivityUtil.getScreenSize(context);

            // When getScreenOrientation returns 1 the width is size[0], otherwise size[1].
            if (ActivityUtil.getScreenOrientation(context) == 1) {
                // rootView is this renderer, so the popup displays the inflated layout directly.
                popupWindow = new PopupWindow(rootView, size[0], ViewGroup.LayoutParams.WRAP_CONTENT, true);
            } else {
                popupWindow = new PopupWindow(rootView, size[1], ViewGroup.LayoutParams.WRAP_CONTENT, true);
            }

            try {
                // The constructor's focusable flag is true, but it is cleared here before showing,
                // and outside touches are also disabled.
                popupWindow.setFocusable(false);
                popupWindow.setOutsideTouchable(false);
                // The popup is anchored at the bottom of the activity's decor view; when the
                // window is null, nothing is shown, although the popup object is still kept.
                if (activity.getWindow() != null) {
                    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            } catch (Exception e) {
                // A failure while showing is only printed, and popupWindow keeps the unshown
                // instance.
                e.printStackTrace();
            }

        } catch (Exception e){
            // Catches errors from reading, binding or sizing; the method returns normally with a
            // partly filled view and no popup.
            e.printStackTrace();
        }

    }

    /**
     * Inflates the layout for layoutMode once and caches its child views in a holder, then wires
     * the close button. show expects the holder for the current mode to be filled.
     */
    public void initView(){


        if(layoutMode == 1){ // 单图片

            // On the first call rootView is null, so the layout is inflated; later calls reuse it
            // through the view tag.
            if (rootView == null) {
                oneHolder = new OneImageHolder();
                // With a non-null parent, inflate attaches the layout to this renderer and returns
                // the renderer itself, which is why the cast holds.
                rootView = (NativeAdRenderer) LayoutInflater.from(context).inflate(R.layout.my_roll_title_pic, this);
                oneHolder.container = (NativeAdContainer) rootView.findViewById(R.id.my_native_ad_container);
                oneHolder.iconImage = rootView.findViewById(R.id.img_icon_one);
                oneHolder.mediaView = rootView.findViewById(R.id.media_view_one);
                oneHolder.image = rootView.findViewById(R.id.img_one);
                oneHolder.titleText = rootView.findViewById(R.id.txt_one);
                oneHolder.itemLayout = (RelativeLayout) rootView.findViewById(R.id.rel_one);
                oneHolder.descText = rootView.findViewById(R.id.txt_one_desc);
                oneHolder.videoContainer = rootView.findViewById(R.id.video_container);
                oneHolder.closeImage = rootView.findViewById(R.id.img_rollback_close);
                // Storing the holder as the tag is what lets the else branch recover it without
                // another round of findViewById calls.
                rootView.setTag(oneHolder);
            } else {
                // Reuse path: the holder comes back from the tag stored on the first inflate.
                oneHolder = (OneImageHolder) rootView.getTag();
            }

            // The close button dismisses the popup if show has created it; otherwise the tap does
            // nothing.
            oneHolder.closeImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(popupWindow != null){
                        popupWindow.dismiss();
                    }
                }
            });

        } else { // 双图片

            if (rootView == null) {
                twoHolder = new TwoImageHolder();
                // The two-slot layout reuses the first slot's ids from the single layout, so both
                // holders find their first-slot views the same way.
                rootView = (NativeAdRenderer) LayoutInflater.from(context).inflate(R.layout.my_roll_title_two_pic, this);
                twoHolder.container = (NativeAdContainer) rootView.findViewById(R.id.my_native_ad_container);
                twoHolder.iconImage = rootView.findViewById(R.id.img_icon_one);
                twoHolder.mediaView = rootView.findViewById(R.id.media_view_one);
                twoHolder.image = rootView.findViewById(R.id.img_one);
                twoHolder.titleText = rootView.findViewById(R.id.txt_one);
                twoHolder.itemLayout = (RelativeLayout) rootView.findViewById(R.id.rel_one);
                twoHolder.descText = rootView.findViewById(R.id.txt_one_desc);
                twoHolder.closeImage = rootView.findViewById(R.id.img_rollback_close);
                twoHolder.videoContainer = rootView.findViewById(R.id.video_container);

                // Second-slot views use their own ids, and each one is bound to element 1 in show.
                twoHolder.containerTwo = (NativeAdContainer) rootView.findViewById(R.id.my_native_ad_container_two);
                twoHolder.iconImageTwo = rootView.findViewById(R.id.img_icon_two);
                twoHolder.mediaViewTwo = rootView.findViewById(R.id.media_view_two);
                twoHolder.imageTwo = rootView.findViewById(R.id.img_two);
                twoHolder.titleTextTwo = rootView.findViewById(R.id.txt_two);
                twoHolder.itemLayoutTwo = (RelativeLayout) rootView.findViewById(R.id.rel_two);
                twoHolder.descTextTwo = rootView.findViewById(R.id.txt_two_desc);
                twoHolder.videoContainerTwo = rootView.findViewById(R.id.video_container_two);
            } else {
                // Reads the holder from the tag; the two-slot branch above does not call setTag,
                // so this path gets whatever tag rootView holds.
                twoHolder = (TwoImageHolder) rootView.getTag();
            }

            twoHolder.closeImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(popupWindow != null){
                        popupWindow.dismiss();
                    }
                }
            });

        }

    }

    // 单图片holder
    public class OneImageHolder {
        /**
         * The container is the view handed to bindAdToView or registerViewForInteraction; the
         * other fields are filled by initView and read by show.
         */
        NativeAdContainer container;
        ImageView iconImage;
        ImageView image;
        ImageView closeImage;
        TextView titleText;
        TextView descText;
        RelativeLayout itemLayout;
        MediaView mediaView;
        FrameLayout videoContainer;
    }

    // 双图片holder
    public class TwoImageHolder {
        /**
         * First-slot fields match OneImageHolder field for field, so show can use the same code
         * shape for slot one in both modes.
         */
        NativeAdContainer container;
        ImageView iconImage;
        ImageView image;
        ImageView closeImage;
        TextView titleText;
        TextView descText;
        RelativeLayout itemLayout;
        MediaView mediaView;
        FrameLayout videoContainer;

        /**
         * Second-slot views: containerTwo, itemLayoutTwo, mediaViewTwo and videoContainerTwo are
         * bound to adList element 1.
         */
        NativeAdContainer containerTwo;
        ImageView iconImageTwo;
        ImageView imageTwo;
        TextView titleTextTwo;
        TextView descTextTwo;
        RelativeLayout itemLayoutTwo;
        MediaView mediaViewTwo;
        FrameLayout videoContainerTwo;
    }

    /**
     * Builds the view for a loaded ad list; adList must be non-null, because its size is read at
     * once. Construction inflates the layout but shows nothing; show must be called to open the
     * popup.
     */
    public NativeAdRenderer(Context context
            , ConfigResponseModel.Config config
            , String adType
            , List adList
            , int layoutMode) {
        super(context);
        this.context = context;
        this.adType = adType;
        this.config = config;
        this.adList = adList;
        // Throws ClassCastException when the context is not an Activity; the activity is needed
        // later for its window when showing the popup.
        this.activity = (Activity) context;
        this.layoutMode = layoutMode;
        // For example, a request for layoutMode 2 with a one-element list becomes 1, so show never
        // reads a missing index 1.
        if(adList.size() == 1){ // 单个广告图
            this.layoutMode = 1;
        }
        // Runs last, after layoutMode has been settled, so the inflated layout matches the mode
        // that show will use.
        initView();
    }
}
