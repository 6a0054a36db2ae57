package com.my.adpoymer.view.telrono;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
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

/**
 * Splash view for a Telrono creative that shows either an image or a video. It closes after a
 * one-second countdown, or on a skip click when that is allowed.
 */
public class TelronoSplashView extends AdViewBase {

    /**
     * Decremented once per tick. With the first tick at 0 s, it reaches -1 on the sixth tick, so
     * close() runs about 5 s after the countdown starts.
     */
    private int countdown = 5;
    private View rootView;
    private ImageView picView, logoView, appIconView, shakeImage;


    private TextView titleText, descText,
            skipText, customText;

    private FrameLayout videoContainer, adContainer, shakeFrame, twistFrame;

    private RelativeLayout topLayout;


    private FallingView fallingView;

    private SpreadListener spreadListener;
    private ViewGroup container;
    private String imageUrl = "";
    private boolean showShake = false;
    private String adSpaceId;
    private boolean reportExposure;
    private boolean clickHandled = false;

    public TelronoSplashView(Context context, ConfigResponseModel.Config bean, ViewGroup container, String suffix, IMultiAdObject creativeModel, boolean reportExposure, boolean jb, SpreadListener spreadListener) {
        super();
        this.context = context;
        this.container = container;
        this.spreadListener = spreadListener;
        this.mCreative = creativeModel;
        this.suffix = suffix;
        this.mBean = bean;
        this.reportExposure = reportExposure;

        this.adSpaceId = mBean.getAdSpaceId();

        rootView = LayoutInflater.from(this.context).inflate(R.layout.tanx_telrono_splash_gdt_new, null);

        picView = (ImageView) rootView.findViewById(R.id.ly_img_pic);
        titleText = (TextView) rootView.findViewById(R.id.ly_txt_title);
        descText = (TextView) rootView.findViewById(R.id.ly_txt_des);

        logoView = (ImageView) rootView.findViewById(R.id.ly_img_logo);
        videoContainer = (FrameLayout) rootView.findViewById(R.id.media_tanx_framelayout);
        adContainer = (FrameLayout) rootView.findViewById(R.id.tanx_native_ad_container);
        appIconView = (ImageView) rootView.findViewById(R.id.top_icon);
        skipText = AdEventReporter.createSkipText(context, adContainer, mBean.getJb());
        topLayout = rootView.findViewById(R.id.rel_top);
        customText = (TextView) rootView.findViewById(R.id.tv_custom);
        adContainer.addView(skipText);


        // The shake and twist frames are shown only when jb was passed as true.
        this.showShake = jb;
        shakeFrame = rootView.findViewById(R.id.frame_shake);
        shakeImage = (ImageView) rootView.findViewById(R.id.my_img_shake);
        twistFrame = rootView.findViewById(R.id.my_frame_shake);
        fallingView = rootView.findViewById(R.id.falling);

        Stayvige(context, mBean.getSpaceId(), mBean.isCanop());

        initSixView(rootView);
        if (creativeModel != null) {
            IMultiAdObject mNativeExpressADData2 = ((IMultiAdObject) mCreative);


            titleText.setText(mNativeExpressADData2.getTitle());
            descText.setText(mNativeExpressADData2.getDesc());
            // Falls back to the logo URL when the creative has no image URLs.
            if(mNativeExpressADData2.getImageUrls() != null && mNativeExpressADData2.getImageUrls().size() > 0){
                imageUrl = mNativeExpressADData2.getImageUrls().get(0);
            }else{
                imageUrl = mNativeExpressADData2.getQMLogo();
            }

            LoadImage(mNativeExpressADData2.getQMLogo(), logoView);
            LoadImage(mNativeExpressADData2.getAppLogoUrl(), appIconView);
            if(showShake){
                shakeFrame.setVisibility(View.VISIBLE);
                twistFrame.setVisibility(View.VISIBLE);
            }


        }

        // The skip text closes the splash only when canSk is set or the screen is being recorded.
        if (canSk || isScreenRecordingActive(context)) {
            skipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
    }

    /**
     * Sleeps dresp ms on the calling thread, notifies the listener, then cancels the countdown. It
     * has no closed flag and does not remove views from the container.
     */
    private void close() {
        try {
            if (dresp > 0) {
                try {
                    Thread.sleep(dresp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            spreadListener.onAdClose("");
            ScheduledTaskManager.getInstance().cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null view is ignored; a null drawable leaves the current image in place.
     */
    public void LoadImage(String imageUrl, ImageView imageView) {
        if (imageView == null)
            return;
        ImageLoader.getInstance().load(imageUrl, new ImageLoader.LoadListener() {
            @Override
            public void onLoaded(Drawable drawable) {
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }

            @Override
            public void onError(Exception ex) {

            }
        });
    }


    /**
     * Over 5 s, alpha and scale drop to 0.9 together, then climb back to 1 in 0.01 steps. It plays
     * once.
     */
    public void animatorSetTwo(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f, 0.98f, 0.99f, 1f));
        objectAnimator.setDuration(5000);
        objectAnimator.start();
    }


    public void loadBitmap(ViewGroup contentView) {
        this.container = contentView;
        final int[] wh;
        wh = ActivityUtil.getScreenSize(context);

        ImageLoader.getInstance().load(imageUrl, new ImageLoader.LoadListener() {
            @Override
            public void onLoaded(Drawable drawable) {
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) picView.getLayoutParams();
                // Width is screen width minus 40dp, and height is 0.6 of that. Example: 1080 px at
                // density 3 gives 960 x 576.
                linearParams.height = (int) ((wh[0] - DensityUtil.dip2px(context, 40)) * 0.6);
                linearParams.width = wh[0] - DensityUtil.dip2px(context, 40);
                picView.setLayoutParams(linearParams);
                // Both views share one LayoutParams instance, so later edits to it affect both.
                videoContainer.setLayoutParams(linearParams);
                picView.setImageDrawable(drawable);

                // Runs only after a successful load; onError never starts the countdown.
                startCountDownTimer();

                View videoView = null;
                // Material types 4 and 9 show the SDK video view in place of the picture.
                if (((IMultiAdObject) mCreative).getMaterialType() == 4 || ((IMultiAdObject) mCreative).getMaterialType() == 9) {
                    videoView = ((IMultiAdObject)mCreative).getVideoView(context);
                    videoContainer.setVisibility(View.VISIBLE);
                    picView.setVisibility(View.GONE);
                    // Clears the container so a repeated load does not stack video views.
                    videoContainer.removeAllViews();
                    videoContainer.addView(videoView);

                } else {
                    videoContainer.setVisibility(View.GONE);
                    picView.setVisibility(View.VISIBLE);
                }

                View twistView = ((IMultiAdObject) mCreative).getTwistView(context);
                if (twistView != null) {
                    twistFrame.addView(twistView);
                }


                // Events are bound to the container, and rootView is added to it only afterwards.
                List<View> clicks = new ArrayList<>();
                if(cansc)
                    clicks.add(picView);
                clicks.add(customText);


                ((IMultiAdObject) mCreative).bindEvent(container, clicks, new IMultiAdObject.ADEventListener() {
                    @Override
                    public void onAdClick() {
                        mBean.setAdSpaceId(adSpaceId);
                        if (!clickHandled) {
                            clickHandled = true;
                            ClickReporter.request(mBean.getTc(),success -> {
                                if (success) {
                                    AdEventReporter.reportForView(context, mBean, 3, "0", 0, rootView);
                                } else {
                                    AdEventReporter.reportForView(context, mBean, 3, "300", 0, container);
                                }
                            });
                        }
                        spreadListener.onAdClick();
                        hasclickad = true;
                    }

                    @Override
                    public void onADExposed() {
                        mBean.setAdSpaceId(adSpaceId);
                        if (reportExposure) {
                            AdEventReporter.report(context, mBean, 2, DensityUtil.buildDisplayCode(1, openfre, cansc), 0, container);
                        }
                        spreadListener.onAdDisplay(DensityUtil.buildDisplayCode(1, openfre, cansc));
                    }

                    @Override
                    public void onAdFailed(String s) {


                    }
                });

                container.addView(rootView);
                initsixElemt();
                ShowFallView(context, fallingView);


            }

            @Override
            public void onError(Exception ex) {
                // An image load failure is reported with code "8502", and the splash is never
                // attached.
                spreadListener.onAdFailed("8502");
            }
        });
        // The animations start at once, before the image has loaded.
        animatorSetTwo(topLayout);
        animatorSetTwo(customText);
    }

    public void startCountDownTimer() {
        try {
            // Each tick runs on the UI thread of the Activity that context must be, and resets the
            // skip label without showing a number.
            ScheduledTaskManager.getInstance().schedule(() -> {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        skipText.setText("跳过");
                        countdown--;
                        if (countdown <= -1) {
                            close();
                        }
                    }
                });
            }, 0, 1, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
