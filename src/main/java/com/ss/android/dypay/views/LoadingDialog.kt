package com.ss.android.dypay.views

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.dypay.R
import java.lang.ref.WeakReference

/**
 * The loading shown while the payment starts. Style "std" is the plain spinner with a message;
 * any other style is the brand loading with the Douyin pay icon, a title and a subtitle.
 */
class LoadingDialog(context: Context, styleType: String?) {
    val activityRef: WeakReference<Context> = WeakReference(context)
    var dialog: Dialog? = Dialog(context, R.style.Dy_Pay_Dialog_Without_Layer)
    var titleView: TextView? = null
    var subTitleView: TextView? = null
    var iconView: ImageView? = null

    init {
        val dialog = this.dialog!!
        dialog.setCancelable(false)
        if (styleType == "std") {
            dialog.setContentView(R.layout.dypay_loading_view_std_layout)
            titleView = dialog.findViewById(R.id.dy_brand_loading_message)
        } else {
            dialog.setContentView(R.layout.dypay_loading_view_layout)
            titleView = dialog.findViewById(R.id.dy_brand_loading_message)
            subTitleView = dialog.findViewById(R.id.dy_brand_loading_sub_message)
            iconView = dialog.findViewById(R.id.dy_brand_loading_iv_logo)
        }
    }

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun setSubTitleVisible(visible: Boolean) {
        subTitleView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
        }
        dialog = null
    }
}
