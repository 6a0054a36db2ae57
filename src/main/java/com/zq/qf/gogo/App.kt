/*
 * Stores the running Application in app at startup, copies the bundled acl.conf asset into the
 * files directory on first run, then calls Core.init. Acl.getSubnets depends on both the copy and
 * app being set.
 */
package com.zq.qf.gogo

import android.app.Application
import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.io.copyTo
import kotlin.io.use
import kotlin.lazy

open class App : Application() {
    override fun onCreate() {
        super.onCreate()
        app = this
        val file = File(filesDir, Acl.subnetFilePath)
        Log.i("App","filePath=${file.absolutePath}")
        // An existing copy is kept, so a changed asset never replaces it.
        if (!file.exists()) {
            // copy the bundled ACL file on first run
            val inputStream = assets.open(Acl.subnetFilePath)
            toFile(inputStream, file)
        }
        Core.init(this)
    }

    val deviceContext: Context by lazy {
        createDeviceProtectedStorageContext()
    }

    private fun toFile(inputStream: InputStream, file: File) {
        // use closes both streams even when copyTo throws.
        inputStream.use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output)
            }
        }

    }

    override fun onTerminate() {
        super.onTerminate()
    }

    fun track(thread: Thread, t: Throwable) {
        t.printStackTrace()
        Log.e("APP", "thread=${thread.name}, msg=${t}")
    }

    companion object {
        lateinit var app: App
    }
}
