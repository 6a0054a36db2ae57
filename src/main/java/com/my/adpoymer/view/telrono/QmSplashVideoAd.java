/*
 * Builds a splash ad from an IMultiAdObject creative. The constructor inflates the layout, fills
 * in the title, description and logo, picks the main image URL and adds a skip view.
 * loadBitmap(container) then loads that image, sizes the picture and video areas, starts the skip
 * ticker, binds the SDK click and exposure callbacks, and only then attaches the root view to the
 * container. Each callback writes the ad-space id saved at construction back into mBean before
 * reporting, then notifies the SpreadListener. Fields such as context, mBean, mCreative, canSk,
 * cansc and openfre come from AdViewBase.
 */
package com.my.adpoymer.view.telrono;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.adpoymer.R;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.ScheduledTaskManager;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.AdViewBase;
import com.my.adpoymer.view.fall.FallingView;
import com.telrono.advlib.core.IMultiAdObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QmSplashVideoAd extends AdViewBase {

    private ImageView logoView = null;
    private TextView titleView = null;
    private TextView descView = null;
    private ImageView pictureView = null;//图片区域
    private TextView customView = null;
    private View rootView;
    /**
     * When false, exposure still reaches listener.onAdDisplay, but no display report is sent.
     */
    private boolean reportExposure;
    /**
     * The ticker counts this down once per second and closes the ad when it reaches -1, so a value
     * of 5 allows six ticks.
     */
    private int skipCountdown = 5;
    private TextView skipView;
    private String imageUrl = "";
    private ViewGroup container;
    private SpreadListener listener;
    /**
     * Saved from mBean at construction and written back into mBean in each callback, so reports
     * carry this id.
     */
    private String adSpaceId;

    private ImageView shakeImage = null;
    private FrameLayout shakeFrame = null;
    private FrameLayout shakeContainer = null;
    private FallingView fallingView = null;
    private boolean shakeEnabled = false;
    private FrameLayout videoContainer;
    private FrameLayout adContainer;

    /**
     * Only the first click is reported; later clicks still reach listener.onAdClick.
     */
    private boolean hasClicked = false;

    public QmSplashVideoAd(Context context, ConfigResponseModel.Config mBean, ViewGroup container,String suffix,
                           Object mCreative, boolean reportExposure, boolean shakeEnabled, SpreadListener listener) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.mCreative = mCreative;
        this.mBean = mBean;
        this.suffix = suffix;
        this.reportExposure = reportExposure;
        // mBean must be non-null, since it is read here before anything else uses it.
        adSpaceId = mBean.getAdSpaceId();


        rootView = LayoutInflater.from(this.context)
                .inflate(R.layout.tanx_telrono_splash_recommend, null);
        pictureView = (ImageView) rootView.findViewById(R.id.ly_img_pic);
        titleView = (TextView)rootView.findViewById(R.id.ly_txt_title);
        descView = (TextView)rootView.findViewById(R.id.ly_txt_des);
        logoView = (ImageView)rootView.findViewById(R.id.ly_img_logo);
        videoContainer = (FrameLayout)rootView.findViewById(R.id.media_tanx_framelayout);
        adContainer = (FrameLayout)rootView.findViewById(R.id.tanx_native_ad_container);

        skipView = AdEventReporter.createSkipView(this.context, adContainer, this.mBean.getJb());
        customView = (TextView)rootView.findViewById(R.id.tv_custom);
        // The skip view is placed inside adContainer, not the outer container passed in.
        adContainer.addView(skipView);

        this.shakeEnabled = shakeEnabled;
        shakeFrame = (FrameLayout) rootView.findViewById(R.id.frame_shake);
        shakeImage = (ImageView) rootView.findViewById(R.id.my_img_shake);
        shakeContainer = (FrameLayout) rootView.findViewById(R.id.my_frame_shake);
        fallingView = (FallingView)rootView.findViewById(R.id.falling);

        Stayvige(context, this.mBean.getSpaceId(), this.mBean.isCanop());

        initSixView(rootView);

        // With a null creative the texts and logo stay unset and imageUrl stays empty.
        if(mCreative != null){
            IMultiAdObject QMMultiAdObject = (IMultiAdObject)mCreative;
            titleView.setText(QMMultiAdObject.getTitle());
            descView.setText(QMMultiAdObject.getDesc());
            // Falls back to the Telrono logo when the image list is null or empty. loadBitmap needs
            // this URL.
            imageUrl = QMMultiAdObject.getImageUrls() != null &&
                    QMMultiAdObject.getImageUrls().size()>0?QMMultiAdObject.getImageUrls().get(0):QMMultiAdObject.getQMLogo();
            // The logo always uses the SDK logo URL, even when imageUrl fell back to the same
            // logo.
            LoadImage(QMMultiAdObject.getQMLogo(), logoView);

            if (this.shakeEnabled) {
                shakeFrame.setVisibility(View.VISIBLE);
                shakeContainer.setVisibility(View.VISIBLE);
            }
        }

        if(canSk || isScreenRecordingActive(this.context)) {
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
    }

    private void close() {
        try {
            if (dresp > 0) {
                try {
                    Thread.sleep(dresp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // After notifying the listener, shuts down the shared ScheduledTaskManager, which also
            // ran the skip ticker.
            listener.onAdClose("");
            ScheduledTaskManager.getInstance().shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same contract as the other image loads: errors are ignored and a null drawable leaves the
     * view unchanged.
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
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
        });
    }

    /**
     * Must be called after construction; rootView is attached to the given container only after
     * the image loads, and a load error reports "8502" through onAdFailed instead.
     */
    public void loadBitmap(ViewGroup container) {
        this.container = container;
        final int[] screenSize = ActivityUtil.getScreenSize(context);
        ImageLoader.getInstance().load(imageUrl, new ImageLoader.LoadListener() {

            @Override
            public void onError(Exception e) {
                listener.onAdFailed("8502");
            }

            @Override
            public void onLoaded(Drawable drawable) {
                //计算图片的宽高
                RelativeLayout.LayoutParams pictureLayoutParams = (RelativeLayout.LayoutParams) pictureView.getLayoutParams();
                int widthOffset = 40;
                // Height is half of the screen width minus 40 dp; for example, a 1080 px screen at
                // density 3 gives (1080 - 120) * 0.5 = 480 px, and the cast truncates any
                // fraction.
                int heightOffset = (int) ((screenSize[0] - DensityUtil.dip2px(context, widthOffset)) * 0.5);
                pictureLayoutParams.height = heightOffset;
                pictureView.setLayoutParams(pictureLayoutParams);
                // The same LayoutParams object is given to both views, so the video area gets
                // exactly the picture's height.
                videoContainer.setLayoutParams(pictureLayoutParams);
                pictureView.setImageDrawable(drawable);

                // The skip countdown starts only once the image has loaded, not at construction.
                startCountDownTimer();

                IMultiAdObject QMMultiAdObject = (IMultiAdObject)mCreative;
                // Material types 4 and 9 swap the picture for the SDK video view; the picture is
                // set GONE so the video takes its place.
                if(QMMultiAdObject.getMaterialType() == 4 ||QMMultiAdObject.getMaterialType() == 9 ) {

                    View videoView = QMMultiAdObject.getVideoView(context);
                    videoContainer.setVisibility(View.VISIBLE);
                    pictureView.setVisibility(View.GONE);
                    videoContainer.removeAllViews();
                    videoContainer.addView(videoView);
                }
                // The twist view is added to the shake container only when the SDK returns one.
                View twistView = ((IMultiAdObject) mCreative).getTwistView(context);
                if (twistView != null) {
                    shakeContainer.addView(twistView);
                }

                //绑定view
                List<View> clickViews = new ArrayList<View>();
                // The picture counts as a click target only when cansc is set; customView is
                // always clickable.
                if(cansc) {
                    clickViews.add(pictureView);
                }
                clickViews.add(customView);

                QMMultiAdObject.bindEvent(container, clickViews, new IMultiAdObject.ADEventListener() {
                    @Override
                    public void onADExposed() {
                        mBean.setAdSpaceId(adSpaceId);
                        if (reportExposure) {
                            // The same display tag, built from 1, openfre and cansc, is sent in
                            // the report and to the listener.
                            AdEventReporter.reportDisplay(context, mBean, 2, DensityUtil.buildDisplayTag(1, openfre,cansc), 0,container);
                        }
                        listener.onAdDisplay(DensityUtil.buildDisplayTag(1, openfre,cansc));
                    }

                    @Override
                    public void onAdClick() {
                        mBean.setAdSpaceId(adSpaceId);
                        if(!hasClicked) {
                            hasClicked = true;
                            // The result of ClickReporter.check picks the status string, "0" or
                            // "300", for the single click report.
                            ClickReporter.check(mBean.getTc(), (cfg)->{
                                if(cfg) {
                                    AdEventReporter.reportClick(context, mBean,3 , "0", 0, container);
                                } else {
                                    AdEventReporter.reportClick(context, mBean,3 , "300", 0, container);
                                }
                            });
                        }
                        listener.onAdClick();
                        // Set on every click, including repeats that are no longer reported.
                        hasclickad = true;
                    }

                    @Override
                    public void onAdFailed(String s) {

                    }
                });

                // Attached only after the SDK binding, so the ad appears with its callbacks
                // already registered.
                container.addView(rootView);

                initsixElemt();
                ShowFallView(context ,fallingView);
            }
        });
    }

    /**
     * Each tick runs on the activity's UI thread, so context must be an Activity. The label is
     * reset to the same text on every tick with no number. From 5 the count goes 4, 3, 2, 1, 0, -1
     * at 0 to 5 s, so close() runs about 5 s after the image loads. A scheduling exception is only
     * printed.
     */
    public void startCountDownTimer(){
        try {
            ScheduledTaskManager.getInstance().scheduleAtFixedRate(() -> ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    skipView.setText("跳过");
                    skipCountdown--;
                    if (skipCountdown <= -1) {
                        close();
                    }
                }
            }), 0, 1, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
