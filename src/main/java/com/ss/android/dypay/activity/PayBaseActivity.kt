package com.ss.android.dypay.activity

import android.app.Activity
import android.os.Bundle
import com.ss.android.dypay.base.ContextHolder
import java.lang.ref.WeakReference

/**
 * Base of the pay activities: shows getLayoutId() and then runs startRoute.
 */
abstract class PayBaseActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContextHolder.contextRef = WeakReference(this)
        setContentView(getLayoutId())
        startRoute(savedInstanceState)
    }

    abstract fun getLayoutId(): Int

    abstract fun startRoute(savedInstanceState: Bundle?)
}
