/*
 * Makes a Glide target resize an ImageView's height to keep the loaded bitmap's aspect ratio at
 * the view's current width.
 */
package com.zq.qf.ui.fragment

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zq.qf.util.Logger

class NativeVipReSizeViewPagerTarget(private val ivBanner: ImageView) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap, transition: Transition<in Bitmap>?
    ) {
        val width = resource.width
        val height = resource.height
        Logger.e("AccelerateFragment", "width = $width,height = $height")

        val ivWidth: Int = ivBanner.width
        // Multiplying before dividing keeps integer precision, so a 1000x500 bitmap in a 720 px
        // wide view gives 500*720/1000 = 360 px.
        val viewHeight = height * ivWidth / width
        Logger.e("AccelerateFragment", "计算后：viewHeight = $viewHeight")
        val layoutParams = ivBanner.layoutParams
        layoutParams.height = viewHeight
        ivBanner.layoutParams = layoutParams
    }
}
