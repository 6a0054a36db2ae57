package com.bytedance.msdk.api.v.le.le;

import android.view.View;

/**
 * Base factory for custom ad views. Callers must accept a null view, because the base
 * implementation always returns null.
 */
public class AdViewCreator {
    // Returns no view by default; subclasses supply their own.
    public View createView(InteractionAdHandler handler) {
        return null;
    }
}
