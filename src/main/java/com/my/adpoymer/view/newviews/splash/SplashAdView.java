/*
 * Shows a template splash ad, using the creative type that suffix selects: a NativeExpressADView
 * for "zxr" or a TTFeedAd for "toutiaozxr". showAd arms a timeout on closeHandler and asks the
 * creative to render. The public onLoadFailed, onAdLoaded, onAdExposed and onAdClicked methods
 * take a NativeExpressADView and do the same work that the inline listener does for "toutiaozxr".
 * On success the ad view, a skip view and a logo view are stacked into container. A render failure
 * cancels the timeout and notifies listener, while the timeout and the skip view both end in
 * close().
 */
package com.my.adpoymer.view.newviews.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.AdViewBase;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * 开屏模板广告
 */
public class SplashAdView extends AdViewBase {
    /**
     * When true, exposure is also sent through AdEventReporter.reportDisplay; listener.onAdDisplay
     * is called either way.
     */
    private boolean exposeReport;


    /**
     * Created only when a render succeeds, so it stays null until then; the click handlers check
     * for that.
     */
    private TextView skipView;
    private SpreadListener listener;
    /**
     * Set at the start of close(); the timeout handler and the "zxr" skip handlers test it before
     * calling close().
     */
    private boolean closed = false;
    /**
     * Limits ClickReporter to the first click, while listener.onAdClick still fires on every
     * click.
     */
    private boolean clickHandled = false;
    /**
     * Overwritten by showAd's parent, so rendered views go into the group passed to showAd rather
     * than the constructor's.
     */
    private ViewGroup container;

    /**
     * The no-argument Handler binds to the constructing thread's Looper; message 2318 is the
     * timeout that showAd posts.
     */
    Handler closeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 超时后自动关闭
            if (msg.what == 2318) {
                if (!closed) {
                    close();
                }
            }
        }
    };



    /**
     * 构造方法
     *
     * @param context
     * @param bean
     * @param container
     * @param suffix
     * @param cObjec
     * @param exposeReport 广告是否曝光上报
     * @param adListener   广告事件监听
     */
    public SplashAdView(Context context, ConfigResponseModel.Config bean, ViewGroup container, String suffix, Object cObjec, boolean exposeReport, SpreadListener adListener) {
        this.context = context;
        this.suffix = suffix;
        this.container = container;
        this.listener = adListener;
        this.mCreative = cObjec;
        this.mBean = bean;
        this.exposeReport = exposeReport;
        // Runs after mBean is assigned because it reads mBean.isCanop().
        Stayvige(context, bean.getSpaceId(), mBean.isCanop());
    }

    /**
     * 渲染失败
     */
    public void onLoadFailed(NativeExpressADView adView) {
        // Removing the pending timeout keeps close() from firing after the failure has already
        // been sent to listener.
        closeHandler.removeMessages(2318);
        AdEventReporter.reportEvent(context, mBean, 1, 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, null);
        listener.onAdFailed("8502");
    }

    public void onAdLoaded(NativeExpressADView adView) {
        // Add order sets draw order: the ad goes first, then the skip and logo views, which sit
        // above it.
        container.addView(adView);
        skipView = AdEventReporter.createSkipView(context, container, mBean.getJb());
        container.addView(skipView);
        container.addView(AdEventReporter.createAdLogoView(context, container));

        // Without canSk the skip view is shown but does nothing until a click rewires it in
        // onAdClicked.
        if (canSk) {
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!closed) {
                        close();
                    }
                }
            });
        }
    }

    public void onAdExposed(NativeExpressADView adView) {
        // The display flag comes from openfre and cansc, and the same value goes to listener and
        // to the report.
        listener.onAdDisplay(DensityUtil.getDisplayFlag(1, openfre, cansc));
        if (exposeReport) {
            AdEventReporter.reportDisplay(context, mBean, 2, DensityUtil.getDisplayFlag(1, openfre, cansc), 0, container);
        }
    }

    public void onAdClicked(NativeExpressADView adView) {
        if (!clickHandled) {
            clickHandled = true;
            // The report result arrives through the callback: success records code "0", otherwise
            // "300".
            com.my.adpoymer.provider.ClickReporter.report(mBean.getTc(), success -> {
                if (success) {
                    AdEventReporter.reportEventWithCode(context, mBean, 3, "0", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, container);
                } else {
                    AdEventReporter.reportEventWithCode(context, mBean, 3, "300", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, container);
                }
            });
        }
        listener.onAdClick();
        hasclickad = true;
        // After any click the skip view closes the ad even if canSk was false; the null check
        // covers a click that arrives before render created the view.
        if (skipView != null) {
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!closed) {
                        close();
                    }
                }
            });
        }
    }

    public void showAd(final ViewGroup parent) {
        this.container = parent;
        // Only the failure callbacks remove this message, so a successfully shown ad still closes
        // itself after AdConfig2.timeoutMs unless it is skipped first.
        closeHandler.sendEmptyMessageDelayed(2318, AdConfig2.timeoutMs);
        // Any other suffix renders nothing, and only the timeout will then call close().
        if (suffix.equals("zxr")) {//优量汇
            NativeExpressADView adView = (NativeExpressADView) mCreative;
            adView.render();
        } else if (suffix.equals("toutiaozxr")) {// 头条
            TTFeedAd ad = (TTFeedAd) mCreative;
            ad.render();
            // Inline counterpart of the public "zxr" callbacks, covering render failure, render
            // success, click and show.
            ad.setExpressRenderListener(new MediationExpressRenderListener() {
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    closeHandler.removeMessages(2318);
                    AdEventReporter.reportEvent(context, mBean, 1, 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, null);
                    listener.onAdFailed(msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                    //展示广告
                    container.addView(ad.getAdView());
                    skipView = AdEventReporter.createSkipView(context, container, mBean.getJb());
                    container.addView(skipView);

                    container.addView(AdEventReporter.createAdLogoView(context, container));
                    if (canSk) {
                        skipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                close();
                            }
                        });
                    }
                }

                @Override
                public void onAdClick() {
                    if (!clickHandled) {
                        clickHandled = true;
                        com.my.adpoymer.provider.ClickReporter.report(mBean.getTc(), success -> {
                            if (success) {
                                AdEventReporter.reportEventWithCode(context, mBean, 3, "0", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, container);
                            } else {
                                AdEventReporter.reportEventWithCode(context, mBean, 3, "300", 0, mDownX, mDownY, mUpX, mUpY, mRawDX, mRawDY, mRawUX, mRawUY, 0L, container);
                            }
                        });
                    }
                    listener.onAdClick();
                    hasclickad = true;
                    if (skipView != null) {
                        skipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                close();
                            }
                        });
                    }
                }

                @Override
                public void onAdShow() {
                    listener.onAdDisplay(DensityUtil.getDisplayFlag(1, openfre, cansc));
                    if (exposeReport) {
                        AdEventReporter.reportDisplay(context, mBean, 2, DensityUtil.getDisplayFlag(1, openfre, cansc), 0, container);
                    }
                }
            });
        }
    }


    /**
     * Marks the ad closed, waits dresp milliseconds on the calling thread when that value is
     * positive, sends an empty string to onAdClose, and then destroys a "zxr" creative. Any
     * exception is printed and swallowed, and closed stays true.
     */
    private void close() {
        try {
            closed = true;
            if (dresp > 0) {
                Thread.sleep(dresp);
            }
            listener.onAdClose("");
            if (suffix.equals("zxr")) {
                ((NativeExpressADView) mCreative).destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
