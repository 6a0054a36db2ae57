package com.ss.android.dypay.views

import com.ss.android.dypay.R
import com.ss.android.dypay.base.imagecache.BitmapLoadTask
import com.ss.android.dypay.base.imagecache.ImageLoader

/**
 * Sets the loading icon: the default icon at once, then the bitmap at iconUrl once it is loaded.
 */
class IconLoadCallback(private val loadingDialog: LoadingDialog, private val iconUrl: String?) : () -> Unit {
    override fun invoke() {
        val iconView = loadingDialog.iconView ?: return
        iconView.setImageResource(R.drawable.dypay_icon_loading_breathe_default)
        if (!iconUrl.isNullOrEmpty()) {
            ImageLoader.workHandler.post(BitmapLoadTask(iconUrl) { bitmap ->
                if (bitmap != null) {
                    iconView.setImageBitmap(bitmap)
                }
            })
        }
    }
}
