/*
 * Shows one native feed ad, built from one of four SDK ad object types, inside an inflated banner
 * layout with a picture, title, description, logo, action button and close button, and passes the
 * ad's lifecycle to a BannerListener. The constructor stores its inputs and may replace the
 * close-button and twist settings using an OpEntry looked up by the config's space id. It then
 * calls initView, which inflates the layout, fills the ViewHolder, fills the app information row
 * through initAppInfo and starts recording touch coordinates. bindData must be called after
 * construction: it reads texts and image URLs from the object chosen by adType and registers the
 * clickable views with that SDK's own API. Exposure and the first click are reported through
 * AdEventReporter with the last recorded coordinates, and the shared adExposed and clicked flags
 * keep click reporting to once per view.
 */
package com.my.adpoymer.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.activity.MyWebActivity;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.OpEntry;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.ActivityInterceptor;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.util.refutil.RefUtil;
import com.my.adpoymer.weiget.util.AnimationUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.constants.AdPatternType;
import com.telrono.advlib.core.IMultiAdObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The inflated layout becomes a child of this RelativeLayout. Behaviour depends on adType being
 * "zxr", "kuaishouzxr", "qumengzxr" or "toutiaozxr". Any other value leaves title, description and
 * image unset and binds no clicks; only the close button and logo are still handled.
 */
public class AdDrawView extends RelativeLayout {

    /**
     * Used for inflation, image and logo loading and starting MyWebActivity. The toutiaozxr branch
     * of bindData casts it to Activity, so that type needs an Activity context or the cast throws.
     */
    private Context context;
    /**
     * Selects the branch in bindData and initAppInfo, which also fixes the cast applied to
     * adObject. It is compared with equals on itself, so a null value throws.
     */
    private String adType;
    /**
     * Ad object from the SDK. Its runtime class must match adType, for example NativeUnifiedADData
     * for "zxr", or the casts throw ClassCastException.
     */
    private Object adObject;
    private BannerListener listener;
    /**
     * Read from config.getSc() in the constructor and written back unchanged with config.setSc at
     * the end of bindData.
     */
    private int showCount;
    /**
     * When true, bindData attaches a close listener right away. The constructor replaces it with
     * opEntry.isSk() only when all of its op conditions hold.
     */
    private boolean showClose = true;
    /**
     * Supplies the space id, the two prices, the canop flag, the tc value given to ClickReporter
     * and the show count. It is passed to every AdEventReporter call.
     */
    private ConfigResponseModel.Config config;
    /**
     * Return value of inflate with this view as root, which is this view itself. Its tag holds the
     * ViewHolder, and it carries the touch listener.
     */
    private View rootView;
    /**
     * Set true by whichever exposure callback fires. bindData then skips registration for zxr,
     * kuaishouzxr and qumengzxr. volatile makes a write from an SDK callback visible to a later
     * bindData on another thread.
     */
    private volatile boolean adExposed = false;

    /**
     * Defaults to 1 and is replaced by opEntry.getFre(). It is only passed on to
     * RefUtil.isAllowed.
     */
    private int frequency = 1;
    /**
     * Per-space entry from DensityUtil.getOpEntry. When it is null, showClose stays true and twist
     * stays null.
     */
    private OpEntry opEntry;
    /**
     * Limits ClickReporter and the code-3 report to the first click on this view.
     * listener.onAdClick still fires on every click.
     */
    private boolean clicked = false;

    /**
     * title, desc, imageUrl and iconUrl are filled by bindData from the ad object. imageUrl keeps
     * its previous value, null on the first bind, when a kuaishouzxr or toutiaozxr ad has no image
     * list. twist is set only in the constructor.
     */
    private String title, desc, imageUrl, iconUrl,twist;
    /**
     * Layout variant given by the caller. bindData checks 1 or 3 for the close drawable, 4 or 5
     * for the action button, 3 or 4 for the shake image and 12 to 16 for the rotate view.
     */
    private int displayType;
    private ViewHolder holder;
    /**
     * App information views found in initAppInfo. They get text and click listeners only when the
     * ad carries the matching app information.
     */
    private TextView developerView, permissionView,
            privacyView, functionView;
    private TextView appNameView, appVersionView;
    private RelativeLayout bottomView;
    /**
     * downX, downY, upX and upY are view-relative positions from the last ACTION_DOWN and
     * ACTION_UP seen by the touch listener; the raw fields below are screen positions. Report
     * callbacks read them when they fire, so they carry the latest recorded touch, or 0 if none
     * was recorded.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private float downRawX;
    private float downRawY;
    private float upRawX;
    private float upRawY;
    /**
     * Wall-clock milliseconds of the last recorded up and down touches, set in the same touch
     * listener.
     */
    private long upTime;
    private long downTime;

    /**
     * Caches the views of my_banner_pic_text so initView looks them up once. It is stored as
     * rootView's tag and read back when rootView already exists.
     */
    public class ViewHolder {
        //bannerView：可以是文字和图片样式
        ImageView closeButton, logoView, shakeImage;
        Button actionButton;
        TextView titleView, descView;
        ImageView picView;
        MediaView mediaView;
        RelativeLayout relBanner, textParent;
        NativeAdContainer adContainer;
        FrameLayout frameLayout, twistView;
    }

    /**
     * 根据url加载图片
     */
    public void loadImage(String imageUrl, final ImageView imageView) {
        // With no target view the load is never started.
        if (imageView == null) {
            return;
        }
        // The load is asynchronous. Only a non-null drawable replaces the picture; a null result
        // or an error leaves what the view already shows.
        ImageLoader.getInstance().load(imageUrl, new ImageLoader.LoadListener() {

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
     * 设置数据
     */

    public void bindData() {
        //摇一摇和扭一扭样式显示操作按钮
        if(displayType==4||displayType==5){
            // The cast needs textParent's parent in the layout to be a LinearLayout, or it throws
            // ClassCastException. setMargins changes the params object in place, and the change
            // applies on the next layout pass.
            LinearLayout.LayoutParams laParms= (LinearLayout.LayoutParams) holder.textParent.getLayoutParams();
            laParms.setMargins(0,0, 0,0);
            // Only displayType 4 or 5 shows the animated action button. Any other value sets it
            // GONE, so it takes no space in the layout.
            holder.actionButton.setVisibility(VISIBLE);
            AnimationUtil.shakeLayout(holder.actionButton,5,200);
        }else
            holder.actionButton.setVisibility(View.GONE);

        //根据广告类型读取标题、描述和图片
        if (adType.equals("zxr")) {
            // Every branch fills title, desc, imageUrl and iconUrl so the shared code after the
            // chain can set the views. The button label is download for app ads and details
            // otherwise.
            NativeUnifiedADData zxrObject = (NativeUnifiedADData) adObject;
            title = zxrObject.getTitle();
            desc = zxrObject.getDesc();
            imageUrl = zxrObject.getImgUrl();
            iconUrl = zxrObject.getIconUrl();
            holder.actionButton.setText(zxrObject.isAppAd() ? R.string.ad_download : R.string.ad_details);
        } else if (adType.equals("kuaishouzxr")) {
            KsNativeAd kuaiShouObject = (KsNativeAd) adObject;
            // Interaction type 1 selects the app name and the download label, for example
            // getAppName() with R.string.ad_download. Any other type selects the product name and
            // the details label.
            title=kuaiShouObject.getInteractionType() == 1 ? kuaiShouObject.getAppName() : kuaiShouObject.getProductName();
            desc = kuaiShouObject.getAdDescription();
            // Only the first image of the list is used.
            if (kuaiShouObject.getImageList() != null && kuaiShouObject.getImageList().size() > 0) {
                imageUrl = kuaiShouObject.getImageList().get(0).getImageUrl();
            }
            iconUrl = kuaiShouObject.getAppIconUrl();
            holder.actionButton.setText(kuaiShouObject.getInteractionType() == 1 ? R.string.ad_download : R.string.ad_details);
            //设置互动方式
            if (displayType >= 12 && displayType <= 16) {
                // For displayType 12 to 16 inclusive a view built by ActivityInterceptor is placed
                // in frameLayout. A null result leaves frameLayout untouched.
                View v = ActivityInterceptor.createRotateView(context, kuaiShouObject);
                if (v != null) {
                    holder.frameLayout.setVisibility(View.VISIBLE);
                    // Clearing first keeps one rotate view after repeated binds. The view is 40 dp
                    // square, converted to pixels, and centered.
                    holder.frameLayout.removeAllViews();
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 40.0f), DensityUtil.dpToPx(context, 40.0f));
                    layoutParams.gravity = Gravity.CENTER;
                    holder.frameLayout.setVisibility(View.VISIBLE);
                    holder.frameLayout.addView(v, layoutParams);
                }
            }
        } else if (adType.equals("qumengzxr")) {
            IMultiAdObject xiongzhangObject = (IMultiAdObject) adObject;
            title = xiongzhangObject.getTitle();
            desc = xiongzhangObject.getDesc();
            // With a null or empty image list, the URL from getQMLogo() is loaded into picView
            // instead.
            imageUrl = xiongzhangObject.getImageUrls() != null && xiongzhangObject.getImageUrls().size() > 0 ? xiongzhangObject.getImageUrls().get(0) : xiongzhangObject.getQMLogo();
            iconUrl = xiongzhangObject.getAppLogoUrl();
            // Here interaction type 2 selects the download label, unlike kuaishouzxr, which tests
            // for 1.
            holder.actionButton.setText(xiongzhangObject.getInteractionType() == 2 ? R.string.ad_download : R.string.ad_details);
        } else if (adType.equals("toutiaozxr")) {
            TTFeedAd csjObject = (TTFeedAd) adObject;
            title = csjObject.getTitle();
            desc = csjObject.getDescription();
            if (csjObject.getImageList() != null && csjObject.getImageList().size() > 0) {
                imageUrl = csjObject.getImageList().get(0).getImageUrl();
            }
            iconUrl = csjObject.getIcon().getImageUrl();
            // This type gets the details label whatever the ad is.
            holder.actionButton.setText(R.string.ad_details);
        }
        // displayType 1 or 3 uses the mob_btn_close_click background; every other value uses
        // my_native_close.
        holder.closeButton.setBackgroundResource(displayType == 1 || displayType == 3 ? R.drawable.mob_btn_close_click : R.drawable.my_native_close);
        //设置图片
        loadImage(imageUrl, holder.picView);
        //设置标题
        holder.titleView.setText(title);
        //描述
        holder.descView.setText(desc);
        //平台logo
        AdEventReporter.loadLogo(context, adType, holder.logoView);
        //响应点击事件
        if (adType.equals("zxr")&&!adExposed) {
            // zxr binding runs only while adExposed is false. A bindData after exposure still
            // refreshes texts and image but does not rebind. relBanner and actionButton become the
            // SDK's click areas.
            List<View> clickList = new ArrayList<>();
            clickList.add(holder.relBanner);
            clickList.add(holder.actionButton);
            ((NativeUnifiedADData) adObject).bindAdToView(context, holder.adContainer, null, clickList);
            //视频广告
            if (((NativeUnifiedADData) adObject).getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
                // For the video pattern the media view replaces the picture. Other patterns keep
                // the visibilities the layout gave them.
                holder.mediaView.setVisibility(VISIBLE);
                holder.picView.setVisibility(GONE);
                // Video autoplays muted. The autoplay policy value 0 is passed to the builder as
                // is.
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(0)
                        .build();
                ((NativeUnifiedADData) adObject).bindMediaView(holder.mediaView, videoOption, new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {
                        //视频初始化完成
                    }

                    @Override
                    public void onVideoLoading() {
                        //视频加载中
                    }

                    @Override
                    public void onVideoReady() {
                        //视频加载完成
                    }

                    @Override
                    public void onVideoLoaded(int i) {
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        // This is the only media callback that acts: the SDK error message goes to
                        // listener.onAdFailed, and the view stays in place.
                        listener.onAdFailed(adError.getErrorMsg());
                        //视频错误,上报处理错误
                    }

                    @Override
                    public void onVideoStart() {
                        //开始播放视频
                    }

                    @Override
                    public void onVideoPause() {
                        //暂停播放视频
                    }

                    @Override
                    public void onVideoResume() {
                        //暂停后再播放
                    }

                    @Override
                    public void onVideoCompleted() {
                        //视频播放完成
                    }

                    @Override
                    public void onVideoStop() {
                        //视频播放主动停止
                    }

                    @Override
                    public void onVideoClicked() {
                        //点击视频
                    }
                });

            }
        } else if (adType.equals("kuaishouzxr")&&!adExposed) {
            // displayType 4 or 3 shows the shake frame and image with the shake animation
            // resource. twistView is hidden for this type.
            if(displayType==4||displayType==3){
                holder.frameLayout.setVisibility(View.VISIBLE);
                holder.shakeImage.setVisibility(View.VISIBLE);
                holder.twistView.setVisibility(View.GONE);
                holder.shakeImage.setImageResource(R.drawable.my_ic_sig_image_shake_new);
                Animation shakeAnim= AnimationUtils.loadAnimation(context,R.anim.my_icon_ad_shake_animation);
                holder.shakeImage.startAnimation(shakeAnim);
            }
            // The same two views are registered with the SDK, which reports shows and clicks
            // through the listener below.
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(holder.relBanner);
            //需要添加点击事件的view
            clickViewList.add(holder.actionButton);
            ((KsNativeAd) adObject).registerViewForInteraction(holder.adContainer, clickViewList, new KsNativeAd.AdInteractionListener() {
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    // On the first click, ClickReporter.report gets config.getTc(). Its callback
                    // sends event code 3 with status "0" on success or "300" on failure, along
                    // with the touch coordinates and the clicked view.
                    if (!clicked) {
                        clicked = true;
                        ClickReporter.report(config.getTc(), new ClickReporter.OnReport() {
                            @Override
                            public void onReport(boolean isSuccess) {
                                AdEventReporter.report(context, config, 3, isSuccess ? "0" : "300",
                                        0, downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY, 0, view);
                            }
                        });
                    }
                    // Every click notifies the listener and then sets a close listener. The close
                    // button therefore works after a click even when showClose left it without
                    // one.
                    listener.onAdClick("");
                    if(holder!=null&&holder.closeButton!=null)
                    holder.closeButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onAdClose("");
                        }
                    });
                }

                public void onAdShow(KsNativeAd ksNativeAd) {
                    // The flag is set before reporting, so a later bindData skips registration.
                    // Code 2 is reported with rootView, then onAdDisplay fires.
                    adExposed = true;
                    AdEventReporter.report(context, config, 2, 0,
                            downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY, 0, rootView);
                    listener.onAdDisplay("");
                }

                public void onDownloadTipsDialogShow() {
                }

                public void onDownloadTipsDialogDismiss() {
                }

                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }
            });
        } else if (adType.equals("qumengzxr")&&!adExposed) {
            // qumengzxr binds the same two views through bindEvent. Its callbacks match
            // kuaishouzxr, except the click report passes rootView because this callback gives no
            // view.
            List<View> clickViewList = new ArrayList<>();
            //添加需要点击的视图
            clickViewList.add(holder.relBanner);
            clickViewList.add(holder.actionButton);
            ((IMultiAdObject) adObject).bindEvent(holder.adContainer, clickViewList, new IMultiAdObject.ADEventListener() {
                @Override
                public void onADExposed() {
                    // Exposure sets the flag and reports code 2 before notifying the listener, as
                    // in the other types.
                    adExposed = true;
                    AdEventReporter.report(context, config, 2, 0,
                            downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY, 0, rootView);
                    listener.onAdDisplay("");
                }

                @Override
                public void onAdClick() {
                    if (!clicked) {
                        clicked = true;
                        ClickReporter.report(config.getTc(), new ClickReporter.OnReport() {
                            @Override
                            public void onReport(boolean isSuccess) {
                                AdEventReporter.report(context, config, 3, isSuccess ? "0" : "300",
                                        0, downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY, 0, rootView);
                            }
                        });
                    }
                    listener.onAdClick("");
                    if(holder!=null&&holder.closeButton!=null)
                    holder.closeButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onAdClose("");
                        }
                    });
                }

                @Override
                public void onAdFailed(String s) {

                }
            });
            //摇一摇和扭一扭
            if(displayType==4||displayType==3){
                // For displayType 4 or 3 the twist container is shown and filled from
                // getTwistView. Alpha 0 keeps the twist view in the hierarchy but invisible, and
                // the shake image is animated only when that view is non-null.
                holder.frameLayout.setVisibility(View.VISIBLE);
                holder.twistView.setVisibility(View.VISIBLE);
                holder.shakeImage.setVisibility(View.VISIBLE);
                View twistView=((IMultiAdObject) adObject).getTwistView(context);
                if(twistView!=null){
                    holder.twistView.addView(twistView);
                    twistView.setAlpha(0);
                    holder.shakeImage.setImageResource(R.drawable.my_ic_sig_image_shake_new);
                    Animation shakeAnim= AnimationUtils.loadAnimation(context,R.anim.my_icon_ad_shake_animation);
                    holder.shakeImage.startAnimation(shakeAnim);
                }
            }
        }else if(adType.equals("toutiaozxr")){
            // This branch has no adExposed check, so every bindData call registers the ad again.
            List<View> clickViewList = new ArrayList<>();
            //触发创意广告的view（点击下载或拨打电话）
            clickViewList.add(holder.relBanner);
            clickViewList.add(holder.actionButton);
            // Image mode 5 or 15 shows mediaView and hides picView; every other mode does the
            // reverse.
            if(((TTFeedAd)adObject).getImageMode()==5||((TTFeedAd)adObject).getImageMode()==15){
                holder.mediaView.setVisibility(View.VISIBLE);
                holder.picView.setVisibility(View.GONE);
            }else{
                holder.mediaView.setVisibility(View.GONE);
                holder.picView.setVisibility(View.VISIBLE);
            }
            //进行视图和广告的绑定
            MediationViewBinder mediaViewBinder = new MediationViewBinder.Builder(R.layout.my_banner_pic_text)
                    .titleId(R.id.ly_txt_banner_title)
                    .descriptionTextId(R.id.ly_txt_banner_desc)
                    .mainImageId(R.id.ly_img_banner_pic)
                    .logoLayoutId(R.id.ly_btn_banner_logo)
                    .mediaViewIdId(R.id.banner_gdt_media)
                    .build();
            ((TTFeedAd)adObject).registerViewForInteraction((Activity) context,holder.adContainer
                    , clickViewList, clickViewList, null, new TTNativeAd.AdInteractionListener() {
                // clickViewList is passed as both the click list and the creative list. The binder
                // maps the layout's title, description, image, logo and media ids for the SDK, and
                // context is cast to Activity for this call.
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    if (!clicked) {
                        clicked = true;
                        ClickReporter.report(config.getTc(), new ClickReporter.OnReport() {
                            @Override
                            public void onReport(boolean isSuccess) {
                                AdEventReporter.report(context, config, 3, isSuccess ? "0" : "300",
                                        0, downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY, 0, view);
                            }
                        });
                    }
                    listener.onAdClick("");
                    if(holder!=null&&holder.closeButton!=null)
                    holder.closeButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onAdClose("");
                        }
                    });
                }

                // A creative click runs the same first-click report, listener call and close
                // rebinding as onAdClicked. The shared clicked flag means only one of the two
                // reports.
                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    if (!clicked) {
                        clicked = true;
                        ClickReporter.report(config.getTc(), new ClickReporter.OnReport() {
                            @Override
                            public void onReport(boolean isSuccess) {
                                AdEventReporter.report(context, config, 3, isSuccess ? "0" : "300",
                                        0, downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY, 0, view);
                            }
                        });
                    }
                    listener.onAdClick("");
                    if(holder!=null&&holder.closeButton!=null)
                        holder.closeButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onAdClose("");
                            }
                        });
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    // Same exposure handling as the other types: set the flag, report code 2 with
                    // rootView, notify the listener.
                    adExposed = true;
                    AdEventReporter.report(context, config, 2, 0,
                            downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY, 0, rootView);
                    listener.onAdDisplay("");
                }
            },mediaViewBinder);
        }

        //关闭按钮
        if (showClose) {
            // The close listener is attached here only when showClose is true. Otherwise the
            // button has none until a click callback sets one.
            holder.closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClose("");
                }
            });
        }
        // Writes back the count that the constructor read from the same config.
        config.setSc(showCount);
        // The event listener for zxr is set after bindAdToView above. It is skipped once adExposed
        // is true.
        if (adType.equals("zxr")&&!adExposed) {
            ((NativeUnifiedADData) adObject).setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    adExposed = true;
                    AdEventReporter.report(context, config, 2, 0,
                            downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY, 0, rootView);
                    listener.onAdDisplay("");
                }

                @Override
                public void onADClicked() {
                    if (!clicked) {
                        clicked = true;
                        ClickReporter.report(config.getTc(), new ClickReporter.OnReport() {
                            @Override
                            public void onReport(boolean isSuccess) {
                                AdEventReporter.report(context, config, 3, isSuccess ? "0" : "300",
                                        0, downX, downY, upX,
                                        upY, downRawX, downRawY, upRawX, upRawY,
                                        0, rootView);
                            }
                        });
                    }
                    listener.onAdClick("");
                    if(holder!=null&&holder.closeButton!=null)
                    holder.closeButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onAdClose("");
                        }
                    });
                }

                @Override
                public void onADError(AdError error) {
                    // SDK errors are reported as event code 1. The BannerListener is not told.
                    AdEventReporter.report(context, config, 1, 0,
                            downX, downY, upX, upY, downRawX, downRawY, upRawX, upRawY, 0, rootView);
                }

                @Override
                public void onADStatusChanged() {
                }

            });
        }
        //描述为空时隐藏描述
        if (TextUtils.isEmpty(desc)) {
            // A null or empty description hides descView with GONE. Nothing here makes it visible
            // again if a later bind has a description.
            holder.descView.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the app information views, then for the current adType fills app name, version and
     * developer and wires the privacy, permission and function links to MyWebActivity. It runs
     * from initView, so adType and adObject must already be set, which the constructor does first.
     * A missing info object returns early, leaving bottomView at its layout visibility.
     */
    protected void initAppInfo(View view) {
        developerView = (TextView) view.findViewById(R.id.my_app_version_develop);
        permissionView = (TextView) view.findViewById(R.id.my_app_version_quanxian);
        privacyView = (TextView) view.findViewById(R.id.my_app_version_yinsixieyi);
        functionView = (TextView) view.findViewById(R.id.my_app_version_gongnengjieshao);

        appNameView = (TextView) view.findViewById(R.id.my_app_name);
        appVersionView = (TextView) view.findViewById(R.id.my_app_version);
        bottomView = (RelativeLayout) view.findViewById(R.id.ly_bottom_view);
        View.OnClickListener l = null;
        if (adType.equals("zxr")) {
            //广点通 隐私许可四项信息
            final NativeUnifiedADAppMiitInfo appMiitInfo = ((NativeUnifiedADData) adObject).getAppMiitInfo();
            // Without MIIT info there is nothing to show, so no listeners are attached.
            if (appMiitInfo == null) return;
            bottomView.setVisibility(View.VISIBLE);
            appNameView.setText(appMiitInfo.getAppName());
            appVersionView.setText(appMiitInfo.getVersionName());
            developerView.setText(appMiitInfo.getAuthorName());
            privacyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each link starts MyWebActivity with "url", "title" and "type" extras. It
                    // uses the outer context field, not the clicked view's context.
                    Intent intent = new Intent(AdDrawView.this.context, MyWebActivity.class);
                    intent.putExtra("url", appMiitInfo.getPrivacyAgreement());
                    intent.putExtra("title", "隐私协议");
                    intent.putExtra("type", "1");
                    AdDrawView.this.context.startActivity(intent);
                }
            });

            permissionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AdDrawView.this.context, MyWebActivity.class);
                    intent.putExtra("url", appMiitInfo.getPermissionsUrl());
                    intent.putExtra("title", "权限列表");
                    intent.putExtra("type", "2");
                    AdDrawView.this.context.startActivity(intent);
                }
            });

            // l only holds the function-link listener before it is set on functionView.
            l = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AdDrawView.this.context, MyWebActivity.class);
                    intent.putExtra("url", appMiitInfo.getDescriptionUrl());
                    intent.putExtra("title", "功能介绍");
                    intent.putExtra("type", "1");
                    AdDrawView.this.context.startActivity(intent);
                }
            };
            functionView.setOnClickListener(l);
        } else if (adType.equals("kuaishouzxr")) {
            final KsNativeAd objectInfo = (KsNativeAd) adObject;
            // A null or empty app name counts as no app information.
            if (objectInfo.getAppName() == null || objectInfo.getAppName().equals(""))
                return;
            bottomView.setVisibility(View.VISIBLE);
            appNameView.setText(objectInfo.getAppName());
            appVersionView.setText(objectInfo.getAppVersion());
            developerView.setText(objectInfo.getCorporationName());
            privacyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AdDrawView.this.context, MyWebActivity.class);
                    intent.putExtra("url", objectInfo.getAppPrivacyUrl());
                    intent.putExtra("title", "隐私协议");
                    intent.putExtra("type", "1");
                    AdDrawView.this.context.startActivity(intent);
                }
            });

            permissionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AdDrawView.this.context, MyWebActivity.class);
                    // The permission link differs for this type: it sends type "3" and passes the
                    // permission text in a "desc" extra instead of a url.
                    intent.putExtra("title", "权限列表");
                    intent.putExtra("type", "3");
                    intent.putExtra("desc", objectInfo.getPermissionInfo());
                    AdDrawView.this.context.startActivity(intent);
                }
            });

            l = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AdDrawView.this.context, MyWebActivity.class);
                    intent.putExtra("url", objectInfo.getIntroductionInfoUrl());
                    intent.putExtra("title", "功能介绍");
                    intent.putExtra("type", "1");
                    AdDrawView.this.context.startActivity(intent);
                }
            };
            functionView.setOnClickListener(l);
        } else if (adType.equals("qumengzxr")) {
            final IMultiAdObject objectInfo = (IMultiAdObject) adObject;
            // getAppInformation() is called again inside each listener, so the URL is read at
            // click time.
            if (objectInfo.getAppInformation() == null) return;
            bottomView.setVisibility(View.VISIBLE);
            appNameView.setText(objectInfo.getAppName());
            appVersionView.setText(objectInfo.getAppInformation().getAppVersion());
            developerView.setText(objectInfo.getAppInformation().getDevelopers());
            privacyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AdDrawView.this.context, MyWebActivity.class);
                    intent.putExtra("url", objectInfo.getAppInformation().getPrivacyProtocolUrl());
                    intent.putExtra("title", "隐私协议");
                    intent.putExtra("type", "1");
                    AdDrawView.this.context.startActivity(intent);
                }
            });

            permissionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AdDrawView.this.context, MyWebActivity.class);
                    intent.putExtra("url", objectInfo.getAppInformation().getPermissionProtocolUrl());
                    intent.putExtra("title", "权限列表");
                    intent.putExtra("type", "1");
                    AdDrawView.this.context.startActivity(intent);
                }
            });

            l = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AdDrawView.this.context, MyWebActivity.class);
                    intent.putExtra("url", objectInfo.getAppInformation().getFunctionDescUrl());
                    intent.putExtra("title", "功能介绍");
                    intent.putExtra("type", "1");
                    AdDrawView.this.context.startActivity(intent);
                }
            };
            functionView.setOnClickListener(l);
        } else if (adType.equals("toutiaozxr")) {
            final TTFeedAd objectInfo = (TTFeedAd) adObject;
            if (objectInfo.getComplianceInfo() == null) return;
            bottomView.setVisibility(View.VISIBLE);
            // The ComplianceInfo is read once here and captured by all three listeners.
            final ComplianceInfo complianceInfo = objectInfo.getComplianceInfo();
            appNameView.setText(complianceInfo.getAppName());
            appVersionView.setText(complianceInfo.getAppVersion());
            developerView.setText(complianceInfo.getDeveloperName());
            privacyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AdDrawView.this.context, MyWebActivity.class);
                    intent.putExtra("url", complianceInfo.getPrivacyUrl());
                    intent.putExtra("title", "隐私协议");
                    intent.putExtra("type", "1");
                    AdDrawView.this.context.startActivity(intent);
                }
            });

            permissionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AdDrawView.this.context, MyWebActivity.class);
                    intent.putExtra("url", complianceInfo.getPermissionUrl());
                    intent.putExtra("title", "权限列表");
                    intent.putExtra("type", "1");
                    AdDrawView.this.context.startActivity(intent);
                }
            });

            l = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AdDrawView.this.context, MyWebActivity.class);
                    intent.putExtra("url", complianceInfo.getFunctionDescUrl());
                    intent.putExtra("title", "功能介绍");
                    intent.putExtra("type", "1");
                    AdDrawView.this.context.startActivity(intent);
                }
            };
            functionView.setOnClickListener(l);
        }
    }

    private void initView() {
        if (rootView == null) {
            // Inflating with this view as root attaches the layout and returns this view, so
            // rootView refers to the AdDrawView itself.
            rootView = LayoutInflater.from(context).inflate(R.layout.my_banner_pic_text, this);
            holder = new ViewHolder();
            holder.picView = (ImageView) rootView.findViewById(R.id.ly_img_banner_pic);
            holder.titleView = (TextView) rootView.findViewById(R.id.ly_txt_banner_title);
            holder.descView = (TextView) rootView.findViewById(R.id.ly_txt_banner_desc);
            holder.relBanner = (RelativeLayout) rootView.findViewById(R.id.ly_rel_banner);
            holder.adContainer = (NativeAdContainer) rootView.findViewById(R.id.ly_native_ad_container);
            holder.mediaView = rootView.findViewById(R.id.banner_gdt_media);
            holder.closeButton = rootView.findViewById(R.id.ly_btn_banner_close);
            holder.logoView = rootView.findViewById(R.id.ly_btn_banner_logo);
            holder.frameLayout = rootView.findViewById(R.id.frame_shake);
            holder.shakeImage = rootView.findViewById(R.id.my_img_shake);
            holder.twistView = rootView.findViewById(R.id.my_frame_shake);
            holder.actionButton = rootView.findViewById(R.id.ly_btn_button);
            holder.textParent = rootView.findViewById(R.id.ly_txt_banner_parent);
            // The tag lets the else branch recover the holder without searching for the views
            // again.
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) rootView.getTag();
        }
        // Runs on every initView call, after the holder exists, so the app information row is
        // refilled each time.
        initAppInfo(rootView);
        // Records coordinates and times for the reports. Returning false leaves the event
        // unconsumed, so this view's normal touch handling still runs.
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // getX/getY are relative to the view; getRawX/getRawY are screen
                        // positions.
                        downX = event.getX();
                        downRawX = event.getRawX();
                        downY = event.getY();
                        downRawY = event.getRawY();
                        downTime=System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        upX = event.getX();
                        upRawX = event.getRawX();
                        upY = event.getY();
                        upRawY = event.getRawY();
                        upTime=System.currentTimeMillis();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    /**
     * The ad type, ad object and displayType arrive here. config must be non-null because getSc
     * and getSpaceId are read immediately.
     */
    public AdDrawView(Context context, ConfigResponseModel.Config config, String type, Object object, BannerListener listener, int displayType) {
        super(context);
        this.context = context;
        adType = type;
        this.config = config;
        adObject = object;
        this.listener = listener;
        this.showCount = config.getSc();
        this.displayType = displayType;
        opEntry = DensityUtil.getOpEntry(this.context, this.config.getSpaceId());
        if (opEntry != null) {
            frequency = opEntry.getFre();
            // op is true when config.getMP() is greater than config.getPrice().
            boolean op = (this.config.getMP() > this.config.getPrice());
            boolean canop = config.isCanop();
            // All four conditions must hold: op, canop, RefUtil.isAllowed for this frequency and
            // space, and more time elapsed since the value stored under "dis" plus the space id
            // than getDis() minutes. For example getDis() = 5 gives 5 × 60 × 1000 = 300000 ms.
            if (op && canop && RefUtil.isAllowed(context, frequency, config.getSpaceId())
                    && System.currentTimeMillis() - SpUtil.getLong(context, "dis" + config.getSpaceId()) > opEntry.getDis() * 60 * 1000) {
                showClose = opEntry.isSk();
                twist=opEntry.getTwi();
            }
        }
        // initView is last so the fields it and initAppInfo read, such as adType, adObject and
        // context, are already set.
        initView();
    }
}
