/*
 * Loads the splash image with a fallback. When the primary load fails, ImageCallback retries with
 * the view's logo URL through an ImageLoadListener, and reports failure only when that URL is
 * empty. Both listeners render into the same SplashChangeView and container.
 */
package com.my.adpoymer.view.newviews.splash;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.my.adpoymer.util.ImageLoader;
import com.my.adpoymer.util.LogUtil;

class ImageCallback implements ImageLoader.LoadListener {
    /**
     * Posted to the activity's UI thread so that onAdFailed runs there; the message carries code
     * 8502 and the exception text.
     */
    final class ReportFailure implements Runnable{
        final Exception e;
        ReportFailure(Exception e){
            this.e = e;
        }

        public void run() {
            splashChangeView.spreadListener.onAdFailed("[ code: 8502, ErrorMsg: "+ e.getMessage()+" ]");
        }
    }

    final SplashChangeView splashChangeView;
    final ViewGroup container;

    ImageCallback(SplashChangeView splashChangeView,ViewGroup container){
        this.splashChangeView = splashChangeView;
        this.container = container;
    }

    public void onError(Exception error) {
        LogUtil.log("LoadBitmap onLoading onError：" + error.getMessage());


        // fall back to the logo image before reporting a failure
        if (!TextUtils.isEmpty(splashChangeView.iLogoUrl)) {
            ImageLoader.getInstance().load(splashChangeView.iLogoUrl, new ImageLoadListener(this));
        } else {
            ((Activity) splashChangeView.context).runOnUiThread(new ReportFailure(error));
        }

    }

    /**
     * A null drawable is ignored, so nothing is rendered and no failure is reported.
     */
    public void onLoaded(Drawable d) {
        if (d != null){
            splashChangeView.renderView(container,d);
        }
    }
}
