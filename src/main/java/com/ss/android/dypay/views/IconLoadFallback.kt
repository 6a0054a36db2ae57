package com.ss.android.dypay.views

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

/**
 * Shows the loaded GIF icon, or falls back to the plain icon when none was loaded.
 */
class IconLoadFallback(private val loadingDialog: LoadingDialog, private val fallback: IconLoadCallback) : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
        val iconView = loadingDialog.iconView
        if (drawable == null || iconView == null) {
            fallback.invoke()
            return
        }
        iconView.setImageDrawable(drawable)
        (drawable as? Animatable)?.start()
    }
}
