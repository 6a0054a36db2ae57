/*
 * Binds the native ad object to its AttachNotifyLayout each time that layout is attached to a
 * window, with a new NativeExposureListener for its events. Once the adapter's exposed flag is
 * set, later attaches skip binding, so a detach and re-attach after exposure never binds again.
 */
package com.my.adpoymer.adapter;

import com.telrono.advlib.core.IMultiAdObject;
import com.my.adpoymer.view.telrono.AttachNotifyLayout;

class NativeViewAttachListener implements AttachNotifyLayout.AttachListener {
    final NativeLoadListener loadListener;

    final IMultiAdObject object;
    final AttachNotifyLayout layout;
    NativeViewAttachListener(NativeLoadListener loadListener, IMultiAdObject object, AttachNotifyLayout layout){
        this.loadListener = loadListener;
        this.object = object;
        this.layout = layout;
    }

    @Override
    public void onAttachedToWindow() {
        if(!loadListener.adapter.exposed){
            object.bindView(layout, new NativeExposureListener(this));
        }
    }
}
