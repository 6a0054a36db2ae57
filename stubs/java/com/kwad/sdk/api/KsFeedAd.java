// Stand-in for the Kuaishou SDK's com.kwad.sdk.api.KsFeedAd: render gives a plain placeholder feed view; on screen it reports the show, tap and "X" report click and dislike.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import standin.AdPlaceholders;

public class KsFeedAd {
    private final Context context;
    private AdInteractionListener interactionListener;

    KsFeedAd(Context context) {
        this.context = context;
    }

    public int getECPM() {
        return StandIn.ecpm();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public void render(final AdRenderListener listener) {
        View view = StandIn.view(context, () -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked();
            }
        }, () -> {
            if (interactionListener != null) {
                interactionListener.onDislikeClicked();
            }
        });
        view.setMinimumHeight(300);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                AdPlaceholders.post(() -> {
                    if (interactionListener != null) {
                        interactionListener.onAdShow();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        AdPlaceholders.post(() -> listener.onAdRenderSuccess(view));
    }

    public interface AdRenderListener {
        void onAdRenderFailed(int code, String msg);

        void onAdRenderSuccess(View view);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
