/*
 * Shows one native feed ad, built from one of four SDK creative types, in a full-screen
 * PopupWindow over an Activity. The constructor calls loadAd, which inflates the layout, finds its
 * views and copies the title, description and image URLs out of mCreative according to the suffix
 * string. Later, show runs on the UI thread: it sizes the container, opens the popup and calls
 * loadBitmap. Only after the main image loads does loadBitmap size the picture and bind that SDK's
 * click and exposure listeners. Those listeners forward display, click and failure events to the
 * InsertListener, report exposures and the first click through AdEventReporter, and dismiss the
 * popup on click.
 */
package com.my.adpoymer.view.newviews;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.kwad.sdk.api.KsImage;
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
 * Views are created once per instance from the constructor, so show must follow construction, and
 * the same rootView becomes the popup content each time.
 */
public class DrawFeedAdView extends AdViewBase {
    private ImageView picImage, closeImage,logoImage,iconImage;
    private TextView actionText, titleText, descText;
    /**
     * Inflated layout root: the popup's content and the view handed to exposure reports and to
     * most click reports.
     */
    private View rootView;
    private RelativeLayout openButtonLayout;
    // 图片广告的链接
    private String imageUrl = "";
    // 广点通信息流章广告视图容器
    private NativeAdContainer adContainer;

    // SDK 自定义视频播放器，专门适用于展示 GDT 视频广告
    private MediaView mediaView;
    /**
     * Receives every display, click, dismiss and failure callback; it is called without a null
     * check, so it must be non-null.
     */
    private InsertListener insertListener;
    private Activity activity;
    /**
     * Created only inside show, so it is null until show has run on the UI thread.
     */
    private PopupWindow popupWindow;
    /**
     * Assigned for the zxr, kuaishouzxr and qumengzxr suffixes only; for toutiaozxr it stays null
     * when LoadImage is called.
     */
    private String iconUrl;
    /**
     * Read only in the toutiaozxr binding, where a value of 5 or 15 switches the main image for
     * the media view; other suffixes keep the default of 1.
     */
    private int imageMode=1;
    /**
     * Controls only the AdEventReporter exposure report; onAdDisplay is sent to the listener
     * either way.
     */
    private boolean reportExposure;
    private FallingView fallingView;
    /**
     * Set on the first click by any SDK callback and never reset, so ClickReporter.evaluate and
     * reportClick run at most once per view instance.
     */
    private boolean clicked=false;

    // 构造函数
    public DrawFeedAdView(Context context, ConfigResponseModel.Config mBean, String Sdkname,
                          Object mCreative, boolean reportExposure, InsertListener adListener) {
        this.context=context;
        this.suffix=Sdkname;
        insertListener = adListener;
        this.mCreative=mCreative;
        this.mBean = mBean;
        // The context is cast to Activity here, so passing any other Context throws
        // ClassCastException from the constructor.
        activity = (Activity) context;
        this.reportExposure=reportExposure;
        // Runs last so that context, suffix, mBean and mCreative are all assigned before loadAd
        // reads them.
        loadAd();
    }

    private void loadAd() {
        // Inflated without a parent, so the root's own layout attributes are not applied until the
        // popup hosts it.
        rootView= LayoutInflater.from(context).inflate(R.layout.my_insert_onepic,null);
        openButtonLayout = rootView.findViewById(R.id.rel_open);
        picImage = rootView.findViewById(R.id.my_img_pic);
        titleText = rootView.findViewById(R.id.my_txt_title);
        descText = rootView.findViewById(R.id.my_txt_des);
        logoImage=rootView.findViewById(R.id.my_img_logo);
        actionText = rootView.findViewById(R.id.my_btn_open);
        adContainer = rootView.findViewById(R.id.my_native_ad_container);
        mediaView = rootView.findViewById(R.id.media_splash_img_pic);
        closeImage = rootView.findViewById(R.id.my_txt_close);
        iconImage=rootView.findViewById(R.id.my_insert_icon);
        fallingView= rootView.findViewById(R.id.falling);
        Stayvige(context,mBean.getSpaceId(),mBean.isCanop());
        intitInsertSixElemt(rootView,mCreative);
        // With a null creative, the title and description keep the layout's text and imageUrl
        // stays the empty string.
        if (mCreative!=null){
            // The suffix is compared with equals, so Sdkname must be non-null; a value matching
            // none of the four branches leaves the texts and URLs unset.
            if (suffix.equals("zxr")) {
                //广点通
                NativeUnifiedADData mAppDetails = (NativeUnifiedADData) mCreative;
                titleText.setText(mAppDetails.getTitle());
                descText.setText(mAppDetails.getDesc());
                imageUrl = mAppDetails.getImgUrl();
                iconUrl=mAppDetails.getIconUrl();
            } else if (suffix.equals("kuaishouzxr")) {
                //快手
                KsNativeAd mAppDetails = (KsNativeAd) mCreative;
                // Uses the first image in the list, falling back to the app icon URL when the list
                // is null or empty.
                if (mAppDetails.getImageList()!=null&&mAppDetails.getImageList().size()>0){
                    imageUrl = mAppDetails.getImageList().get(0).getImageUrl();
                }else {
                    imageUrl = mAppDetails.getAppIconUrl();
                }
                // For this creative type, the title view shows the action description rather than
                // a title.
                titleText.setText(mAppDetails.getActionDescription());
                descText.setText(mAppDetails.getAdDescription());
                iconUrl=mAppDetails.getAppIconUrl();
            } else if (suffix.equals("qumengzxr")) {
                //趣盟
                IMultiAdObject multiAdObject= (IMultiAdObject) mCreative;
                // Takes the first image URL, or the app logo URL when there are no images; the
                // logo URL also feeds the icon view.
                if (multiAdObject.getImageUrls()!=null&&multiAdObject.getImageUrls().size()>0){
                    imageUrl = multiAdObject.getImageUrls().get(0);
                }else {
                    imageUrl = multiAdObject.getAppLogoUrl();
                }
                titleText.setText(multiAdObject.getTitle());
                descText.setText(multiAdObject.getDesc());
                iconUrl=multiAdObject.getAppLogoUrl();
            } else if (suffix.equals("toutiaozxr")) {
                //头条
                TTFeedAd ttFeedAd = (TTFeedAd) mCreative;
                // Prefers the first list image, then the icon's URL; when both are absent imageUrl
                // remains "".
                if (ttFeedAd.getImageList() != null && !ttFeedAd.getImageList().isEmpty()) {
                    TTImage image = ttFeedAd.getImageList().get(0);
                    imageUrl = image.getImageUrl();
                }else if (ttFeedAd.getIcon() != null) {
                    imageUrl = ttFeedAd.getIcon().getImageUrl();
                }
                titleText.setText(ttFeedAd.getTitle());
                descText.setText(ttFeedAd.getDescription());
                // Stored for loadBitmap, which decides between picture and media view from this
                // value.
                imageMode=ttFeedAd.getImageMode();
            }
        }


        // The close button gets its listener only when canSk is true or isScreenRecordingActive
        // reports true; otherwise nothing here makes closeImage react to taps.
        if (canSk || isScreenRecordingActive(context)) {
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        // Picks the source logo for logoImage from the same suffix.
        AdEventReporter.setLogo(context,suffix,logoImage);
    }

    /**
     * Called from show after the popup is opened; all SDK event binding happens inside the load
     * callback, so an image that fails to load leaves the ad unbound.
     */
    private void loadBitmap(String url) {
        int[] ints = ActivityUtil.getScreenSize(context);
        ImageLoader.getInstance().load(url, new ImageLoader.LoadListener() {
            @Override
            public void onError(Exception e) {
                // Reports failure code 8502 to the listener; no views are bound and ShowFallView
                // is not reached.
                insertListener.onAdFailed("8502");
            }

            @Override
            public void onLoaded(final Drawable result) {
                RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) picImage.getLayoutParams();
                // Worked example for a 1080-pixel-wide screen: width is (int)(1080*0.8) = 864 and
                // height is (int)(1080*0.8*16/9) = 1536, a portrait 9:16 area.
                mParams.width= (int) (ints[0]*0.8);
                mParams.height= (int) (((ints[0]*0.8*16.0)/9));
                picImage.setLayoutParams(mParams);
                // The same LayoutParams object is given to both views, so picture and video always
                // occupy an identical box.
                mediaView.setLayoutParams(mParams);
                picImage.setImageDrawable(result);
                if (suffix.equals("zxr")) {
                    //广点通相应的事件
                    //添加所有可点击View
                    List<View> clickableViews = new ArrayList<>();
                    // The same five views are registered as clickable for every SDK branch below;
                    // this list is for the zxr branch.
                    clickableViews.add(picImage);
                    clickableViews.add(descText);
                    clickableViews.add(titleText);
                    clickableViews.add(actionText);
                    clickableViews.add(openButtonLayout);
                    //用来监听事件
                    ((NativeUnifiedADData) mCreative).bindAdToView(context, adContainer, null, clickableViews);
                    ((NativeUnifiedADData) mCreative).setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            // The exposure report goes out before the listener is told about the
                            // display; the flag value is built from openfre and cansc each time.
                            if (reportExposure){
                                AdEventReporter.report(context,mBean,2, DensityUtil.buildDisplayFlag(1,openfre,cansc),0,rootView);
                            }
                            insertListener.onAdDisplay(DensityUtil.buildDisplayFlag(1,openfre,cansc));
                        }

                        @Override
                        public void onADClicked() {
                            try {
                                // Only the first click is evaluated and reported; later clicks
                                // still reach the listener and dismiss the popup.
                                if (!clicked){
                                    clicked=true;
                                    // ClickReporter.evaluate hands back a boolean that selects "0"
                                    // when true and "300" when false as the value passed to
                                    // reportClick.
                                    ClickReporter.evaluate(mBean.getTc(),jiami->{
                                        AdEventReporter.reportClick(context,mBean,3,jiami?"0":"300",0,rootView);
                                    });
                                }
                                insertListener.onAdClick("");
                                // The catch block also absorbs any failure from this dismiss, so a
                                // click cannot crash the callback.
                                popupWindow.dismiss();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onADError(AdError error) {
                            // An SDK error is reported as a status event first and then passed on
                            // with the SDK's own message.
                            AdEventReporter.reportStatus(context,mBean,1,0,null);
                            insertListener.onAdFailed(error.getErrorMsg());
                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });

                    // Video creatives play in mediaView; the picture is made INVISIBLE rather than
                    // GONE, so it keeps its space under the shared layout params.
                    if (((NativeUnifiedADData) mCreative).getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                        mediaView.setVisibility(View.VISIBLE);
                        picImage.setVisibility(View.INVISIBLE);
                        // Autoplay and the detail page are both muted; the autoplay policy value
                        // is passed as 0.
                        VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(0).
                                setDetailPageMuted(true).build();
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

                                // Only a video error is forwarded, as code 8506; the other
                                // playback callbacks are left empty.
                                insertListener.onAdFailed("8506");
                            }

                            @Override
                            public void onVideoStop() {

                            }

                            @Override
                            public void onVideoClicked() {

                            }

                            @Override
                            public void onVideoLoaded(int videoDuration) {

                            }
                        });
                    }
                } else if (suffix.equals("kuaishouzxr")) {
                    //快手相应的事件
                    //添加所有可点击View
                    List<View> clickableViews = new ArrayList<>();
                    // This list is registered with KsNativeAd together with adContainer and the
                    // interaction listener below.
                    clickableViews.add(picImage);
                    clickableViews.add(descText);
                    clickableViews.add(titleText);
                    clickableViews.add(actionText);
                    clickableViews.add(openButtonLayout);
                    ((KsNativeAd) mCreative).registerViewForInteraction(adContainer, clickableViews, new KsNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, KsNativeAd ad) {
                            try {
                                if (!clicked){
                                    clicked=true;
                                    ClickReporter.evaluate(mBean.getTc(),jiami->{
                                        // Unlike the other branches, the click report here
                                        // receives the view the SDK says was tapped, not rootView.
                                        AdEventReporter.reportClick(context,mBean,3,jiami?"0":"300",0,view);
                                    });
                                }
                                insertListener.onAdClick("");
                                popupWindow.dismiss();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdShow(KsNativeAd ad) {
                            if (reportExposure){
                                AdEventReporter.report(context,mBean,2, DensityUtil.buildDisplayFlag(1,openfre,cansc),0,rootView);
                            }
                            insertListener.onAdDisplay(DensityUtil.buildDisplayFlag(1,openfre,cansc));
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                            // Returning false leaves the download-tips dialog to the SDK.
                            return false;
                        }
                    });


                }else if (suffix.equals("qumengzxr")){
                    //趣盟相应的事件
                    //素材类型为 4 或 9 时有视频视图，否则没有
                    if (((IMultiAdObject) mCreative).getMaterialType()==4||((IMultiAdObject) mCreative).getMaterialType()==9){
                        // The SDK supplies the video view; removeAllViews first keeps repeated
                        // binding from stacking several players in mediaView.
                        View videoView=((IMultiAdObject) mCreative).getVideoView(context);
                        mediaView.setVisibility(View.VISIBLE);
                        picImage.setVisibility(View.GONE);
                        mediaView.removeAllViews();
                        mediaView.addView(videoView);
                    }else {
                        // Non-video material hides mediaView completely and shows the loaded
                        // picture instead.
                        mediaView.setVisibility(View.GONE);
                        picImage.setVisibility(View.VISIBLE);
                    }
                    //添加所有可点击View
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(picImage);
                    clickableViews.add(descText);
                    clickableViews.add(titleText);
                    clickableViews.add(actionText);
                    clickableViews.add(openButtonLayout);
                    ((IMultiAdObject) mCreative).bindEvent(adContainer, clickableViews, new IMultiAdObject.ADEventListener() {
                        @Override
                        public void onAdFailed(String s) {

                        }

                        @Override
                        public void onADExposed() {
                            // Here the listener is told about the display before the exposure
                            // report is sent, the reverse of the zxr and kuaishouzxr order.
                            insertListener.onAdDisplay(DensityUtil.buildDisplayFlag(1,openfre,cansc));
                            if (reportExposure){
                                AdEventReporter.report(context,mBean,2, DensityUtil.buildDisplayFlag(1,openfre,cansc),0,rootView);
                            }
                        }


                        @Override
                        public void onAdClick() {
                            if (!clicked){
                                clicked=true;
                                ClickReporter.evaluate(mBean.getTc(),jiami->{
                                    AdEventReporter.reportClick(context,mBean,3,jiami?"0":"300",0,rootView);
                                });
                            }
                            insertListener.onAdClick("");
                            popupWindow.dismiss();
                        }


                    });

                }else if (suffix.equals("toutiaozxr")) {
                    //头条相应的事件
                    //添加所有可点击View
                    List<View> clickableViews = new ArrayList<>();
                    // These views serve as both the click views and the creative views in the
                    // registerViewForInteraction call below, which also takes a
                    // MediationViewBinder mapping the layout's ids.
                    clickableViews.add(picImage);
                    clickableViews.add(descText);
                    clickableViews.add(titleText);
                    clickableViews.add(actionText);
                    clickableViews.add(openButtonLayout);
                    // imageMode values 5 and 15 show the media view and hide the picture; every
                    // other mode shows the picture.
                    if (imageMode==5||imageMode==15){
                        picImage.setVisibility(View.GONE);
                        mediaView.setVisibility(View.VISIBLE);
                    }else {
                        picImage.setVisibility(View.VISIBLE);
                        mediaView.setVisibility(View.GONE);
                    }
                    MediationViewBinder viewBinder = new MediationViewBinder.Builder(R.layout.my_insert_onepic)
                            .titleId(R.id.my_txt_title)
                            .descriptionTextId(R.id.my_txt_des)
                            .mainImageId(R.id.my_img_pic)
                            .logoLayoutId(R.id.my_img_logo)
                            .iconImageId(R.id.my_insert_icon)
                            .mediaViewIdId(R.id.media_splash_img_pic)
                            .build();
                    ((TTFeedAd) mCreative).registerViewForInteraction((Activity) context,
                            adContainer, clickableViews, clickableViews,null, new TTNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, TTNativeAd ad) {
                                    if (!clicked){
                                        clicked=true;
                                        ClickReporter.evaluate(mBean.getTc(),jiami->{
                                            AdEventReporter.reportClick(context,mBean,3,jiami?"0":"300",0,view);
                                        });
                                    }
                                    insertListener.onAdClick("");
                                    // A plain click dismisses the popup and sets hasclickad.
                                    popupWindow.dismiss();
                                    hasclickad=true;
                                }

                                @Override
                                public void onAdCreativeClick(View view, TTNativeAd ad) {
                                    if (!clicked){
                                        clicked=true;
                                        ClickReporter.evaluate(mBean.getTc(),jiami->{
                                            AdEventReporter.reportClick(context,mBean,3,jiami?"0":"300",0,view);
                                        });
                                    }
                                    insertListener.onAdClick("");
                                    // A creative click reports and sets hasclickad like
                                    // onAdClicked, but leaves the popup open.
                                    hasclickad=true;
                                }

                                @Override
                                public void onAdShow(TTNativeAd ad) {
                                    // The display callback fires before the price lookup, so a
                                    // failure in the ecpm chain cannot suppress it.
                                    insertListener.onAdDisplay(DensityUtil.buildDisplayFlag(1,openfre,cansc));
                                    try {
                                        // When the mediation manager has a shown ecpm, it is
                                        // parsed by DensityUtil.parseEcpm and stored on mBean
                                        // before the exposure report, so that report sees the
                                        // updated price.
                                        if (((TTFeedAd) mCreative).getMediationManager().getShowEcpm().getEcpm()!=null){
                                            mBean.setCurrentPirce(DensityUtil.parseEcpm(((TTFeedAd) mCreative).getMediationManager().getShowEcpm().getEcpm()));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (reportExposure){
                                        AdEventReporter.report(context,mBean,2, DensityUtil.buildDisplayFlag(1, openfre,cansc),0,rootView);
                                    }
                                }
                            },viewBinder);

                }
                // Runs for every suffix once binding is done, and only after a successful image
                // load.
                ShowFallView(context,fallingView);


            }
        });
    }
    /**
     * 加载图片
     */
    public void LoadImage(String url, final ImageView imageView) {
        // A null target is ignored; unlike loadBitmap, load errors here are silent and a null
        // drawable keeps the current image.
        if (imageView == null) {
            return;
        }
        ImageLoader.getInstance().load(url, new ImageLoader.LoadListener() {
            @Override
            public void onLoaded(Drawable result) {
                if (result != null) {
                    imageView.setImageDrawable(result);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });


    }

    public void close() {
        try {
            // The listener hears the dismissal before the popup closes, and it hears it even if
            // the popup was never created.
            insertListener.onAdDismiss("");
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the popup without notifying the listener, unlike close.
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
            // All view and window work is posted to the UI thread, so show may be called from any
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The container is cast to FrameLayout.LayoutParams, so its parent in the
                    // layout must be a FrameLayout.
                    int[] ints = ActivityUtil.getScreenSize(context);
                    //设置广点通广告视图容器的大小
                    FrameLayout.LayoutParams adContainerLp = (FrameLayout.LayoutParams) adContainer.getLayoutParams();
                    // The container is made square: on a 1080-pixel-wide screen it is 864 by 864.
                    adContainerLp.width = (int) (ints[0] * 0.8);
                    adContainerLp.height = adContainerLp.width;
                    // The values -1 for width and height are MATCH_PARENT, so the popup fills the
                    // window; true makes it focusable.
                    popupWindow =new PopupWindow(rootView,-1,-1,true); //视图的容器,宽,高,可点击
                    // The popup is shown only when the activity still has a window and is neither
                    // finishing nor destroyed, yet the image loads below run in either case.
                    if (activity.getWindow()!=null&&!activity.isFinishing()&&!activity.isDestroyed()){
                        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER,0,0);
                    }

                    // Loading the main image starts ad binding; the icon load is independent of it
                    // and never reports failure.
                    loadBitmap(imageUrl);
                    LoadImage(iconUrl,iconImage);

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
