// Stand-in for the JD ad SDK's com.jd.ad.sdk.feed.JADFeed: loadAd delivers a plain placeholder feed view; on screen it reports exposure, tap and "X" report click and close.
package com.jd.ad.sdk.feed;

import android.content.Context;
import android.view.View;

import com.jd.ad.sdk.StandIn;
import com.jd.ad.sdk.dl.model.JADSlot;
import standin.AdPlaceholders;

public class JADFeed {
    private final Context context;
    private final StandIn.Extra extra = new StandIn.Extra();

    public JADFeed(Context context, JADSlot slot) {
        this.context = context;
    }

    public StandIn.Extra getExtra() {
        return extra;
    }

    public void loadAd(final JADFeedListener listener) {
        AdPlaceholders.post(() -> {
            listener.onLoadSuccess();
            View view = StandIn.view(context, listener::onClick, listener::onClose);
            view.setMinimumHeight(300);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    AdPlaceholders.post(listener::onExposure);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onRenderSuccess(view);
        });
    }
}
