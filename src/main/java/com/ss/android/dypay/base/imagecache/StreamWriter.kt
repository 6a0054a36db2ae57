/*
 * Writes a fetched image stream into the shared disk cache folder and reports the outcome through
 * callback. On success it passes the written file's path. It passes an empty string on any
 * failure, such as a null stream, no cache path, a name outside the folder or an I/O exception.
 * The file is named from HashUtils.hash(key), the same name DiskImageCache uses, so later disk
 * lookups for that key find it.
 */
package com.ss.android.dypay.base.imagecache

import com.ss.android.dypay.base.stream.StreamCallback
import com.ss.android.dypay.utils.HashUtils
import java.io.File
import java.io.InputStream

internal class StreamWriter(private val callback: ((String) -> Unit)?, private val key: String): StreamCallback {

    override fun onStreamReady(stream: InputStream?) {
        if (stream == null) {
            callback?.invoke("")
        } else {
            val cachePath = DiskImageCache.cachePath
            if (cachePath.isNullOrEmpty()) {
                callback?.invoke("")
            } else {
                val cacheDir =  File(cachePath)
                val cacheFile =  File(cacheDir, HashUtils.hash(key))
                try {
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }
                    // Canonical paths resolve ".." parts and links, so a name that escapes the
                    // folder is refused.
                    val filePath = cacheFile.canonicalPath
                    val dirPath = cacheDir.canonicalPath
                    if (filePath.startsWith(dirPath)) {
                        // The use blocks close both streams even if copyTo throws, before the
                        // catch reports the failure.
                        stream.use { input ->
                            cacheFile.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                        callback?.invoke(cacheFile.path)
                    } else {
                        callback?.invoke("")
                    }
                } catch (t: Exception) {
                    callback?.invoke("")
                }
            }
        }
    }

    override fun onLoadFailed() {
        callback?.invoke("")
    }
}
