package com.ss.android.dypay.activity.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.webkit.PermissionRequest
import com.ss.android.dypay.R
import com.ss.android.dypay.views.dialog.DyPayDialog

/**
 * Asks the user before the H5 cashier may use the camera. Allowed, the page gets the camera when
 * the app holds the camera permission; otherwise the app asks for it and the page is refused this
 * time.
 */
class PermissionHelper(val activity: Activity, val request: PermissionRequest) {

    fun show() {
        DyPayDialog(activity, activity.getString(R.string.dypay_ask_permission_video_capture),
            activity.getString(R.string.dypay_deny), activity.getString(R.string.dypay_allow),
            DialogClickListener(this)).show()
    }

    fun onAnswer(allow: Boolean) {
        if (!allow) {
            request.deny()
        } else if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            request.grant(request.resources)
        } else {
            activity.requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
            request.deny()
        }
    }

    companion object {
        const val REQUEST_CAMERA = 4000

        @JvmStatic
        fun requestPermission(helper: PermissionHelper, allow: Boolean) {
            helper.onAnswer(allow)
        }
    }
}
