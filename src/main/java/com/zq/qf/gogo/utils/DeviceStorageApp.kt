/*
 * Wraps a context as an Application backed by device-protected storage.
 */
package com.zq.qf.gogo.utils

import android.app.Application
import android.content.Context

class DeviceStorageApp(context: Context) : Application() {
    init {
        attachBaseContext(context.createDeviceProtectedStorageContext())
    }
    /**
     * Returns this so storage lookups stay device-protected.
     */
    override fun getApplicationContext(): Context = this
}
