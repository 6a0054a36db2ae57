package com.ss.android.dypay.base

import android.content.Context
import java.lang.ref.WeakReference

/**
 * The context of the current payment, set when a pay starts. Held weakly so a finished activity
 * is not kept alive.
 */
object ContextHolder {
    @JvmField
    var contextRef: WeakReference<Context>? = null
}
