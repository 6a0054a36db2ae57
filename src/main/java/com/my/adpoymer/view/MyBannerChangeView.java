/*
 * Shows one native ad from one of four ad SDKs as a banner, using the SDK object whose type is
 * chosen by the `suffix` string. The constructor reads the config and `OpEntry` settings, inflates
 * `banner_red_packet` into this layout and starts recording touch coordinates. `render()`, which
 * needs the holder built by the constructor, copies title, description and icon URL out of the SDK
 * object and fills the views. It then registers the container with that SDK's interaction API. The
 * SDK callbacks update the shared `impressFinish` and `isTcStatus` flags, send events through
 * `AdEventReporter` with the recorded coordinates, and forward display, click and close to the
 * `BannerListener`.
 */
package com.my.adpoymer.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.BannerListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.OpEntry;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.util.refutil.RefUtil;
import com.my.adpoymer.weiget.util.AnimationUtil;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.telrono.advlib.core.IMultiAdObject;

import java.util.ArrayList;
import java.util.List;

public class MyBannerChangeView extends RelativeLayout {
    private String suffix;
    private ConfigResponseModel.Config config;
    /**
     * Must be the SDK type that matches `suffix`: `NativeUnifiedADData` for "zxr", `TTFeedAd` for
     * "toutiaozxr", `KsNativeAd` for "kuaishouzxr" and `IMultiAdObject` for "qumengzxr". A
     * mismatch throws `ClassCastException` in `render`. Any other suffix leaves the text fields
     * null and binds nothing.
     */
    private Object nativeEntry;
    private View view;
    private Context context;
    /**
     * 标题
     */
    private String mTitle;
    /**
     * 描述
     */
    private String mDes;
    /**
     * 图标
     */
    private String mIconUrl;
    /**
     * 图片
     */
    private String mImageUrl;
    /**
     * Null until `initView` runs in the constructor. `render` dereferences it without a check, so
     * only the full constructor yields a renderable view.
     */
    private ViewHolder holder;
    /**
     * Set true by the exposure callbacks, which may run on an SDK thread, hence volatile. When
     * `render` is called again, the flag makes it skip rebinding for "zxr", "kuaishouzxr" and
     * "qumengzxr". The "toutiaozxr" branch does not check it.
     */
    private volatile boolean impressFinish = false;


    private BannerListener bannerListener;
    private int type;
    /**
     * When true, `render` gives the close layout a close listener at once. When false, the close
     * layout gets that listener only from a click callback.
     */
    private boolean canSk = true;

    /**
     * View-local and screen (raw) coordinates of the most recent `ACTION_DOWN` and `ACTION_UP`.
     * Every show and click report sends them, and they stay 0 until the first touch.
     */
    private float mDownX;
    private float mUpX;
    private float mDownY;
    private float mUpY;
    private float mRawDX;
    private float mRawUX;
    private float mRawDY;
    private float mRawUY;
    /**
     * Guards `ClickReporter.report(config.getTc(), …)` so it runs at most once per view, across
     * every SDK callback. `bannerListener.onAdClick` is still called on every click.
     */
    private boolean isTcStatus = false;
    private OpEntry opEntry;
    private String twi;

    public MyBannerChangeView(Context context) {
        super(context);
    }

    public MyBannerChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBannerChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * `config` must be non-null, and so must the `OpEntry` returned for its space id, because both
     * are dereferenced straight away.
     */
    public MyBannerChangeView(Context context, ConfigResponseModel.Config config, String suffix, Object nativeEntry, BannerListener bannerListener, int type) {
        super(context);
        this.context = context;
        this.suffix = suffix;
        this.config = config;
        this.nativeEntry = nativeEntry;
        this.bannerListener = bannerListener;
        this.type = type;
        opEntry = DensityUtil.getOpEntry(context, config.getSpaceId());
        int fre = opEntry.getFre();
        config.getMP();
        config.getPrice();
        // the op settings apply only once the "dis" interval (in minutes) has passed
        if (config.isCanop() && RefUtil.isWithinFrequency(context, fre, config.getSpaceId()) && System.currentTimeMillis() - SpUtil.getLong(context,
                "dis" + config.getSpaceId()) > opEntry.getDis() * 60000L) {
            // Only when all three checks pass do `canSk` and `twi` take the `OpEntry` values.
            // Otherwise `canSk` stays true and `twi` stays null.
            canSk = opEntry.isSk();
            twi = opEntry.getTwi();
        }
        initView();
    }

    /**
     * Called once from the constructor while `view` is still null. The inflate attaches the layout
     * to this view and returns it, and the holder is stored as its tag.
     */
    private void initView() {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.banner_red_packet, this);
            holder = new ViewHolder();
            holder.adContainer = view.findViewById(R.id.ly_native_ad_container);
            holder.picImage = view.findViewById(R.id.ly_img_banner_pic);
            holder.titleView = view.findViewById(R.id.ly_txt_banner_title);
            holder.descView = view.findViewById(R.id.ly_txt_banner_desc);
            holder.shakeImage = view.findViewById(R.id.my_img_shake);
            holder.downloadButton = view.findViewById(R.id.my_bu_download);
            holder.downloadLayout = view.findViewById(R.id.my_ds_download);
            holder.closeLayout = view.findViewById(R.id.fl_btn_banner_close);
            holder.logoImage = view.findViewById(R.id.ly_btn_banner_logo);
            holder.bannerLayout = view.findViewById(R.id.ly_rel_banner);
            holder.shakeFrame = view.findViewById(R.id.frame_shake);
            view.setTag(holder);
        } else {
            view = (View) view.getTag();
        }
        // Returns false so the touch is not consumed and the ad SDKs still get their click events.
        // The listener only stores coordinates for the later reports.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // 当触屏开始触屏第一点时
                    case MotionEvent.ACTION_DOWN:
                        mDownX = motionEvent.getX();
                        mRawDX = motionEvent.getRawX();
                        mDownY = motionEvent.getY();
                        mRawDY = motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        mUpX = motionEvent.getX();
                        mRawUX = motionEvent.getRawX();
                        mUpY = motionEvent.getY();
                        mRawUY = motionEvent.getRawY();
                        break;

                }
                return false;
            }
        });
    }

    /**
     * Loads asynchronously through `ImageLoader` and sets the drawable on success. A null view
     * returns early, and a load error leaves the view's current image in place.
     */
    public void LoadImage(String url, final ImageView imageView) {

        if (imageView == null) {
            return;
        }

        ImageLoader.getInstance().load(url, new ImageLoader.LoadListener() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onLoaded(Drawable drawable) {

                if (null != drawable && imageView != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
        });
    }

    /**
     * Fills the views and binds the ad for the current `suffix`. It touches views, so it belongs
     * on the UI thread after construction.
     */
    public void render() {
        holder.downloadButton.setVisibility(VISIBLE);
        AnimationUtil.shakeLayout(holder.downloadButton, 4, 200);
        // Switching on a null `suffix` throws `NullPointerException`. An unrecognised value
        // matches no case and leaves every text field null.
        switch (suffix) {
            case "zxr":
                NativeUnifiedADData unifiedADData = (NativeUnifiedADData) nativeEntry;
                mTitle = unifiedADData.getTitle();
                mDes = unifiedADData.getDesc();
                mImageUrl = unifiedADData.getImgUrl();
                mIconUrl = unifiedADData.getIconUrl();
                // App ads get the download label and all other ads the details label.
                holder.downloadButton.setText(!unifiedADData.isAppAd() ? R.string.ad_details : R.string.ad_download);
                break;
            case "toutiaozxr":
                TTFeedAd ttNativeAd = (TTFeedAd) nativeEntry;
                mTitle = ttNativeAd.getTitle();
                mDes = ttNativeAd.getDescription();
                if (ttNativeAd.getImageList() != null && !ttNativeAd.getImageList().isEmpty()) {
                    mImageUrl = ttNativeAd.getImageList().get(0).getImageUrl();
                }
                mIconUrl = ttNativeAd.getIcon().getImageUrl();
                holder.downloadButton.setText(R.string.ad_details);
                break;
            case "kuaishouzxr":
                KsNativeAd nativeAd = (KsNativeAd) nativeEntry;
                // Interaction type 1 shows the app name with the download label. Every other value
                // shows the product name with the details label.
                mTitle = nativeAd.getInteractionType() == 1 ? nativeAd.getAppName() : nativeAd.getProductName();
                holder.downloadButton.setText(nativeAd.getInteractionType() == 1 ? R.string.ad_download : R.string.ad_details);
                mDes = nativeAd.getAdDescription();
                if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                    mImageUrl = nativeAd.getImageList().get(0).getImageUrl();
                }
                mIconUrl = nativeAd.getAppIconUrl();
                break;
            case "qumengzxr":
                IMultiAdObject multiAdObject = (IMultiAdObject) nativeEntry;
                mTitle = multiAdObject.getTitle();
                mDes = multiAdObject.getDesc();
                // When the image list is null or empty, the `getQMLogo()` URL is used instead. For
                // example, an ad with no images gets its logo as `mImageUrl`.
                mImageUrl = (multiAdObject.getImageUrls() != null && !multiAdObject.getImageUrls().isEmpty()) ? multiAdObject.getImageUrls
                        ().get(0) : multiAdObject.getQMLogo();
                mIconUrl =  multiAdObject.getAppLogoUrl();
                // For this SDK, interaction type 2 selects the download label, unlike type 1 in
                // the "kuaishouzxr" branch.
                holder.downloadButton.setText(multiAdObject.getInteractionType() == 2 ? R.string.ad_download : R.string.ad_details);
                break;
        }

        holder.picImage.setRectAdius(10);
        LoadImage(mIconUrl,holder.picImage );


        holder.titleView.setText(mTitle);
        // An empty or null description hides the description view entirely instead of leaving a
        // blank line.
        if (!TextUtils.isEmpty(mDes)) {
            holder.descView.setText(mDes);
        } else {
            holder.descView.setVisibility(GONE);
        }
        AdEventReporter.setPlatformLogo(context, suffix, holder.logoImage);

        // Binds the container with the banner layout as the only click view. This SDK's event
        // listener is attached further down, after the close-button setup.
        if (suffix.equals("zxr") && !impressFinish) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(holder.bannerLayout);
            NativeUnifiedADData nad = (NativeUnifiedADData) nativeEntry;
            nad.bindAdToView(context, holder.adContainer, null, clickViews);
        } else if (suffix.equals("kuaishouzxr") && !impressFinish) {
            // Types 3 and 4 show the animated shake image. The cast to `AnimationDrawable` relies
            // on `mob_anim_shake_wring` being a frame animation.
            if (type == 4 || type == 3) {
                holder.shakeImage.setVisibility(VISIBLE);
                holder.shakeImage.setImageResource(R.drawable.mob_anim_shake_wring);
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.shakeImage.getDrawable();
                animationDrawable.start();
            }
            List<View> clickViews = new ArrayList<>();
            clickViews.add(holder.bannerLayout);
            KsNativeAd nativeAd = (KsNativeAd) nativeEntry;
            nativeAd.registerViewForInteraction(holder.adContainer, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ad) {
                    if (!isTcStatus) {
                        isTcStatus = true;
                        // The click reporter's result picks the code: "0" on success and "300" on
                        // failure. Either way it is sent with code 3 and the recorded touch
                        // coordinates.
                        ClickReporter.report(config.getTc(), success -> AdEventReporter.reportWithCode(context, config, 3, success ? "0" : "300",
                                0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, view));
                    }

                    bannerListener.onAdClick("");
                    // After a click the close layout always gets a close listener, even when
                    // `canSk` is false.
                    if (holder != null && holder.closeLayout != null) {
                        holder.closeLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bannerListener.onAdClose("");
                            }
                        });
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener downloadConfirmListener) {
                    return false;
                }

                @Override
                public void onAdShow(KsNativeAd ad) {
                    // Marks the impression before reporting it, so a later `render` call skips
                    // rebinding this ad.
                    impressFinish = true;
                    AdEventReporter.report(context, config, 2, 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L,
                            MyBannerChangeView.this.view);
                    bannerListener.onAdDisplay("");
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }
            });
        } else if (suffix.equals("qumengzxr") && !impressFinish) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(holder.bannerLayout);

             IMultiAdObject multiAdObject = (IMultiAdObject) nativeEntry;
             multiAdObject.bindEvent(holder.adContainer, clickViews, new IMultiAdObject.ADEventListener() {
                 @Override
                 public void onAdFailed(String s) {
                 }

                 @Override
                 public void onADExposed() {
                     impressFinish = true;
                     AdEventReporter.report(context, config, 2, 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L,
                             view);
                     bannerListener.onAdDisplay("");
                 }

                 @Override
                 public void onAdClick() {
                     if (!isTcStatus) {
                         isTcStatus = true;
                         ClickReporter.report(config.getTc(), success -> AdEventReporter.reportWithCode(context, config, 3, success ? "0" : "300", 0, mDownX,
                                 mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, view));
                     }

                     bannerListener.onAdClick("");
                     if (holder != null && holder.closeLayout != null) {
                         holder.closeLayout.setOnClickListener(new OnClickListener() {
                             @Override
                             public void onClick(View view) {
                                 bannerListener.onAdClose("");
                             }
                         });
                     }
                 }
             });

            // The shake image becomes visible for types 3 and 4 in every case, but the animation
            // starts only when the SDK returns a twist view.
            if (type == 4 || type == 3){
                holder.shakeImage.setVisibility(VISIBLE);
                 IMultiAdObject qmNativeAdData = (IMultiAdObject) nativeEntry;
                 View twistView = qmNativeAdData.getTwistView(context);
                if (twistView != null) {
                    holder.shakeImage.setImageResource(R.drawable.mob_anim_shake_wring);
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.shakeImage.getDrawable();
                    animationDrawable.start();
                }
            }

        } else if (suffix.equals("toutiaozxr")) {
            List<View> clickViews = new ArrayList<>();
            clickViews.add(holder.bannerLayout);
            MediationViewBinder viewBinder = new MediationViewBinder
                    .Builder(R.layout.banner_red_packet)
                    .titleId(R.id.ly_txt_banner_title)
                    .descriptionTextId(R.id.ly_txt_banner_desc)
                    .mainImageId(R.id.ly_img_banner_pic)
                    .logoLayoutId(R.id.ly_btn_banner_logo)
                    .build();
            TTFeedAd ttNativeAd = (TTFeedAd) nativeEntry;
            // `context` must be an `Activity`, or the cast throws. The same list is passed as both
            // click views and creative views, so either click callback may fire. `isTcStatus`
            // keeps the tc report to one, while `onAdClick` is forwarded per callback.
            ttNativeAd.registerViewForInteraction((Activity) context, holder.adContainer, clickViews, clickViews, null,
                    new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            if (!isTcStatus) {
                                isTcStatus = true;
                                ClickReporter.report(config.getTc(), success -> AdEventReporter.reportWithCode(context, config, 3, success ? "0" : "300",
                                        0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, view));
                            }

                            bannerListener.onAdClick("");
                            if (holder != null && holder.closeLayout != null) {
                                holder.closeLayout.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        bannerListener.onAdClose("");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            impressFinish = true;
                            AdEventReporter.report(context, config, 2, 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L,
                                    MyBannerChangeView.this.view);
                            bannerListener.onAdDisplay("");
                        }

                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            if (!isTcStatus) {
                                isTcStatus = true;
                                ClickReporter.report(config.getTc(), success -> AdEventReporter.reportWithCode(context, config, 3, success ? "0" : "300",
                                        0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, view));
                            }

                            bannerListener.onAdClick("");
                            if (holder != null && holder.closeLayout != null) {
                                holder.closeLayout.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        bannerListener.onAdClose("");
                                    }
                                });
                            }
                        }
                    }, viewBinder
            );
        }

        // With `canSk` true the close button works from the start. With it false, only the click
        // handlers above attach the close listener.
        if (canSk) {
            holder.closeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    bannerListener.onAdClose("");
                }
            });
        }

        // The "zxr" event listener is set after `bindAdToView`. Exposure reports code 2 and sets
        // `impressFinish`, clicks follow the same once-only tc rule as the other SDKs, and errors
        // report code 1.
        if (suffix.equals("zxr") && !impressFinish) {
            NativeUnifiedADData unifiedADData = (NativeUnifiedADData) nativeEntry;
            unifiedADData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    impressFinish = true;
                    AdEventReporter.report(context, config, 2, 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L,
                            view);
                    bannerListener.onAdDisplay("");
                }

                @Override
                public void onADClicked() {
                    if (!isTcStatus) {
                        isTcStatus = true;
                        ClickReporter.report(config.getTc(), success -> AdEventReporter.reportWithCode(context, config, 3, success ? "0" : "300", 0, mDownX,
                                mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, view));
                    }
                    bannerListener.onAdClick("");
                    if (holder != null && holder.closeLayout != null) {
                        holder.closeLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bannerListener.onAdClose("");
                            }
                        });
                    }
                }

                @Override
                public void onADError(AdError adError) {
                    AdEventReporter.report(context, config, 1, 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY,
                            0L, MyBannerChangeView.this.view);
                }

                @Override
                public void onADStatusChanged() {

                }
            });
        }
    }

    /**
     * Holds the view references looked up once in `initView`. It is stored as the inflated view's
     * tag, and `render` reads it through the `holder` field.
     */
    public static class ViewHolder {
        private NativeAdContainer adContainer;
        private LinearLayout bannerLayout;
        private RoundImageView picImage;
        private TextView titleView;
        private TextView descView;
        private Button downloadButton;
        private ImageView shakeImage;
        private ImageView logoImage;
        private RelativeLayout downloadLayout;
        private FrameLayout closeLayout;
        private FrameLayout shakeFrame;

    }
}
