package com.ss.android.dypay.core

import com.ss.android.dypay.api.IDyPayResultCallback

/**
 * The running payment: its pay info and the caller's callback. Only one payment runs at a time.
 */
object PayCore {
    @JvmStatic
    var payInfo: String = ""

    @JvmStatic
    var payCallback: IDyPayResultCallback? = null
}
