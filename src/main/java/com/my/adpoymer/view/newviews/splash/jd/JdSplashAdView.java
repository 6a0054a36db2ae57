package com.my.adpoymer.view.newviews.splash.jd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeInteractionListener;
import com.jd.ad.sdk.nativead.JADNativeWidget;
import com.my.adpoymer.R;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.edimob.view.AdViewFactory;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.AdViewBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash view for a JD native creative. It shows the first image, registers views with the SDK for
 * click and exposure callbacks, and closes on the timeout message, a skip click or the SDK's close
 * callback.
 */
public class JdSplashAdView extends AdViewBase {


    private ViewGroup rootView;
    private ImageView picView, logoView;

    private FrameLayout adContainer;
    private TextView adView;
    private String imageUrl = "";

    private int interactionType;
    private View swipeView;

    private View shakeView;

    private SpreadListener spreadListener;

    private ViewGroup container;

    private String adSpaceId;
    private TextView customText;

    private boolean reportExposure;

    /**
     * Set before close() does its work, so a timeout message that is still queued does not close a
     * second time.
     */
    private boolean closed = false;
    /**
     * Limits the tc click request and its report to the first click; onAdClick is still forwarded
     * on every click.
     */
    private boolean clickHandled = false;

    // Closes the splash when the timeout message arrives and it is still open
    Handler closeHandler = new Handler() {
        // Uses the looper of the thread that builds this view, so construction must happen on a
        // looper thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Must match the code sent in loadBitmap.
                case 1258:
                    if (!closed) {
                        close();
                    }
                    break;
            }
        }
    };

    public JdSplashAdView(Context context, ConfigResponseModel.Config bean, ViewGroup container, String suffix, JADNative creativeModel, boolean reportExposure, boolean jb, SpreadListener spreadListener) {
        super();
        this.context = context;
        this.suffix = suffix;
        this.container = container;
        this.spreadListener = spreadListener;
        this.mCreative = creativeModel;
        this.mBean = bean;
        this.reportExposure = reportExposure;
        adSpaceId = mBean.getAdSpaceId();

        // Inflated with no parent; it is attached to the container only after the image loads.
        rootView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.my_jd_splash_oneimage, null);

        picView = (ImageView) rootView.findViewById(R.id.my_img_pic);
        logoView = (ImageView) rootView.findViewById(R.id.my_img_logo);
        adContainer = (FrameLayout) rootView.findViewById(R.id.my_native_ad_container);
        customText = (TextView) rootView.findViewById(R.id.tv_custom);


        adView = AdViewFactory.createSkipView(this.context, adContainer, mBean.getJb());
        adContainer.addView(adView);

        Stayvige(this.context, this.mBean.getSpaceId(), this.mBean.isCanop());

        // Only the first data item is used. Without it, imageUrl stays "" and interactionType
        // stays 0, so no shake or swipe view is added.
        if (creativeModel != null && creativeModel.getDataList() != null && !creativeModel.getDataList().isEmpty() && creativeModel.getDataList().get(0) != null) {
            List<?> imageUrls = creativeModel.getDataList().get(0).getImageUrls();
            if (imageUrls != null && !imageUrls.isEmpty()) {
                imageUrl = (String) imageUrls.get(0);
            }
            interactionType = creativeModel.getDataList().get(0).getEventInteractionType();
        }
        // The skip view closes the splash only when canSk is set or the screen is being recorded.
        if (canSk || isScreenRecordingActive(this.context)) {
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        // The SDK logo is preferred; the default logo is loaded only when the SDK returns none.
        Bitmap bitmap = JADNativeWidget.getLogo(this.context);
        if (bitmap != null) {
            logoView.setImageBitmap(bitmap);
        } else {
            AdEventReporter.loadDefaultLogo(this.context, this.suffix, logoView);
        }
    }


    /**
     * Sleeps dresp ms on the calling thread, then clears every child of the container, not only
     * rootView. Exceptions are swallowed, so the listener may then get no onAdClose.
     */
    private void close() {
        try {
            closed = true;
            if (dresp > 0) {
                Thread.sleep(dresp);
            }
            if (container != null)
                container.removeAllViews();
            spreadListener.onAdClose("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadBitmap(ViewGroup contentView) {
        // The timeout runs from here, before the image loads, so the splash still closes if the
        // image never arrives.
        closeHandler.sendEmptyMessageDelayed(1258, AdConfig2.timeoutMs);
        // Replaces the container given to the constructor.
        this.container = contentView;
        ImageLoader.getInstance().load(imageUrl, new ImageLoader.LoadListener() {
            @Override
            public void onLoaded(Drawable drawable) {
                try {
                    picView.setImageDrawable(drawable);

                    container.addView(rootView);
                    // These views are handed to the SDK as clickable; customText stays in the list
                    // even when it is hidden.
                    List<View> list = new ArrayList<>();
                    list.add(customText);

                    if (interactionType == 1) {
                        customText.setVisibility(View.GONE);
                        shakeView = JADNativeWidget.getShakeAnimationView(context);
                        // A 100dp square; the bottom margin is 210 raw pixels, not dp.
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dip2px(context, 100), DensityUtil.dip2px(context, 100));
                        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        lp.setMargins(0, 0, 0, 70 + 70 + 70);
                        shakeView.setLayoutParams(lp);
                        rootView.addView(shakeView);
                        list.add(shakeView);
                    }

                    if (interactionType == 2) {
                        customText.setVisibility(View.GONE);
                        swipeView = JADNativeWidget.getSwipeAnimationView(context);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 100));
                        lp.gravity = Gravity.BOTTOM;
                        lp.setMargins(0, 0, 0, 70 + 70 + 70);
                        swipeView.setLayoutParams(lp);
                        rootView.addView(swipeView);
                        list.add(swipeView);
                    }
                    // The picture is clickable only when cansc is set.
                    if (cansc) {
                        list.add(picView);
                    }

                    List<View> custom = new ArrayList<>();
                    custom.add(adView);

                    ((JADNative) mCreative).registerNativeView((Activity) context, rootView,
                            list, null, new JADNativeInteractionListener() {
                                        // Restores the ad space id captured at construction before
                                        // the bean is used for reporting.
                                        @Override
                                        public void onClick(View view) {
                                            mBean.setAdSpaceId(adSpaceId);
                                            if (!clickHandled) {
                                                clickHandled = true;
                                                ClickReporter.request(mBean.getTc(),success -> {
                                                    if (success) {
                                                        // Reported with code "0" when the tc request
                                                        // succeeds and "300" when it fails, with the
                                                        // recorded touch coordinates in both cases.
                                                        AdEventReporter.reportWithTouch(context, mBean, 3, "0", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, container);
                                                    } else {
                                                        AdEventReporter.reportWithTouch(context, mBean, 3, "300", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, container);
                                                    }
                                                });
                                            }
                                            spreadListener.onAdClick();
                                            hasclickad = true;
                                        }

                                        @Override
                                        public void onExposure() {
                                            mBean.setAdSpaceId(adSpaceId);
                                            // The listener is always told of the display; the
                                            // server report is sent only when reportExposure is
                                            // set.
                                            spreadListener.onAdDisplay(DensityUtil.buildDisplayCode(1, openfre, cansc));
                                            if (reportExposure) {
                                                AdEventReporter.report(context, mBean, 2, DensityUtil.buildDisplayCode(1, openfre, cansc), 0, container);
                                            }
                                        }

                                        @Override
                                        public void onClose(View view) {
                                            close();
                                        }
                                    }
                            );

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure nothing is shown, and only the timeout message closes the splash.
            @Override
            public void onError(Exception ex) {

            }
        });


    }


}
