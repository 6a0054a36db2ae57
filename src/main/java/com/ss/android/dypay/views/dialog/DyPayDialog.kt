package com.ss.android.dypay.views.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.ss.android.dypay.R

/**
 * A question with two answers (dypay_dialog_layout). Either button closes the dialog and tells the
 * listener.
 */
class DyPayDialog(context: Context, title: String, cancelText: String, confirmText: String,
                  private val listener: DialogActionListener) : Dialog(context, R.style.Dy_Pay_Dialog_Without_Layer) {
    init {
        setContentView(R.layout.dypay_dialog_layout)
        setCancelable(false)
        findViewById<TextView>(R.id.dy_pay_dialog_title)!!.text = title
        findViewById<TextView>(R.id.dy_pay_op_cancel)!!.apply {
            text = cancelText
            setOnClickListener {
                dismiss()
                listener.onCancelClick()
            }
        }
        findViewById<TextView>(R.id.dy_pay_op_confirm)!!.apply {
            text = confirmText
            setOnClickListener {
                dismiss()
                listener.onConfirmClick()
            }
        }
    }
}
