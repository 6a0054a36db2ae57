package com.my.adpoymer.view.telrono;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * FrameLayout that tells one optional listener when it is attached to a window; the listener may
 * be null or replaced at any time.
 */
public class AttachNotifyLayout extends FrameLayout {
    private AttachListener attachListener;

    public AttachNotifyLayout(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AttachListener listener = this.attachListener;
        if (listener != null) {
            listener.onAttachedToWindow();
        }
    }

    public void setViewListener(AttachListener listener) {
        this.attachListener = listener;
    }

    public interface AttachListener {
        void onAttachedToWindow();
    }
}
