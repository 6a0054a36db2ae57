package com.ss.android.dypay.webview

/**
 * A native page hosting the H5 cashier, whose title bar and close the page may control.
 */
interface NativeWebPage {
    /** Does what the native back button does. */
    fun invokeNativeAction()

    fun setNativeCloseDisabled(disabled: Boolean)

    fun setNativeNavVisible(visible: Boolean)
}
