/*
 * Second-stage listener for the logo fallback. A loaded drawable renders into the original
 * callback's container through its SplashChangeView. Any error is reported on the activity's UI
 * thread as code 8502, since nothing else is tried.
 */
package com.my.adpoymer.view.newviews.splash;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.my.adpoymer.util.ImageLoader;

class ImageLoadListener implements ImageLoader.LoadListener {
    final class ReportFailure implements Runnable {
        final Exception e;

        ReportFailure(Exception e) {
            this.e = e;
        }

        public void run() {
            imageCallback.splashChangeView.spreadListener.onAdFailed("[ code: 8502, ErrorMsg: " + e.getMessage() + " ]");
        }
    }

    final ImageCallback imageCallback;
    ImageLoadListener(ImageCallback imageCallback){
        this.imageCallback = imageCallback;
    }

    public void onError(Exception error) {
        ((Activity) imageCallback.splashChangeView.context).runOnUiThread(new ReportFailure(error));
    }

    /**
     * Unlike the primary callback, this passes a null drawable to renderView without checking it.
     */
    public void onLoaded(Drawable drawable) {

        imageCallback.splashChangeView.renderView(imageCallback.container,drawable);
    }
}
