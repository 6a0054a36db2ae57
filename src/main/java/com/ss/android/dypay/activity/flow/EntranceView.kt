package com.ss.android.dypay.activity.flow

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ss.android.dypay.R

/**
 * The entrance screen as the flow sees it. The guide shows in the entrance layout's guide overlay.
 */
interface EntranceView {
    fun getEntranceActivity(): Activity

    fun getEntranceIntent(): Intent?

    fun isDialogShowing(): Boolean

    fun showLoading(mainTitle: String?, subTitle: String?, iconUrl: String?, iconGifUrl: String?, loadingStyleType: String?)

    fun dismissLoading()

    /** True once the entrance is closing; nothing more is shown then. */
    fun isStopped(): Boolean = getEntranceActivity().isFinishing

    fun showGuide(title: String?, content: String?, buttonText: String?, secondaryText: String?, statusText: String?) {
        val activity = getEntranceActivity()
        val overlay = activity.findViewById<View>(R.id.dypay_guide_overlay) ?: return
        activity.findViewById<TextView>(R.id.dypay_guide_title)?.text =
            title ?: activity.getString(R.string.dypay_dy_pay)
        activity.findViewById<TextView>(R.id.dypay_guide_desc)?.text =
            listOfNotNull(content, statusText, secondaryText).joinToString("\n")
        overlay.visibility = View.VISIBLE
    }

    fun hideGuide() {
        getEntranceActivity().findViewById<View>(R.id.dypay_guide_overlay)?.visibility = View.GONE
    }
}
