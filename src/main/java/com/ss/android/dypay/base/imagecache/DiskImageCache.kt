/*
 * Keeps images as files in a "DyPayImageLoader" folder under the app cache directory, one file per
 * key, named from HashUtils.hash(key). Loads and saves set each file's modification time, and
 * trimCache keeps only the five most recent files, deleting the oldest first. When no context is
 * available the directory is null, and every method then returns null or does nothing. All four
 * methods catch their own I/O errors and never throw them to the caller.
 */
package com.ss.android.dypay.base.imagecache

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.os.Build
import com.ss.android.dypay.base.ContextHolder
import com.ss.android.dypay.utils.HashUtils
import java.io.File

internal class DiskImageCache {
    companion object {
        /**
         * Null when ContextHolder holds no live context; StreamWriter writes into this same path,
         * and the load methods here read those files later.
         */
        val cachePath: String? =
            ContextHolder.contextRef?.get()?.applicationContext?.cacheDir?.let {
                File(it, "DyPayImageLoader").absolutePath
            }
    }

    private val cacheDir: File? = if (cachePath == null) null else File(cachePath)

    init {
        // Creating the folder up front lets later writes open files in it directly.
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs()
        }
    }

    fun loadDrawable(key: String): Drawable? {
        val cacheDir = cacheDir ?: return null
        // ImageDecoder exists only from API 28, so older devices always get null here.
        if (Build.VERSION.SDK_INT >= 28) {
            // trim
            trimCache()

            // load
            val file = File(cacheDir, HashUtils.hash(key))
            try {
                if (file.exists()) {
                    val source = ImageDecoder.createSource(file)
                    // Touching the file marks it as recently used, so trimCache deletes it only
                    // after older entries.
                    file.setLastModified(System.currentTimeMillis())
                    return ImageDecoder.decodeDrawable(source)
                }
            } catch (t: Throwable) {
                // exception, delete
                file.delete()
            }
        }
        return null
    }

    fun saveBitmap(key: String, value: Bitmap) {
        if (value.isRecycled) {
            return
        }

        val cacheDir = cacheDir ?: return

        // trim
        trimCache()

        // save
        try {
            val file = File(cacheDir, HashUtils.hash(key))
            // Compares canonical paths to refuse a file name that would resolve outside the cache
            // folder.
            if (!file.canonicalPath.startsWith(cacheDir.canonicalPath)) {
                return
            }
            file.outputStream().use {
                // PNG is lossless and ignores the quality argument.
                value.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (t: Throwable) {
        }
    }

    fun loadBitmap(key: String): Bitmap? {
        val cacheDir = cacheDir ?: return null
        val file = File(cacheDir, HashUtils.hash(key))
        try {
            val filePath = file.canonicalPath
            val dirPath = cacheDir.canonicalPath
            if (!filePath.startsWith(dirPath)) {
                return null
            }
            if (!file.exists()) {
                return null
            }
            return file.inputStream().use {
                val bitmap = BitmapFactory.decodeStream(it)
                if (bitmap == null || bitmap.isRecycled) {
                    null
                } else {
                    file.setLastModified(System.currentTimeMillis())
                    bitmap
                }
            }
        } catch (t: Throwable) {
            // Any read or decode error deletes the file, so a later call misses and the caller
            // falls back to fetching the image again.
            file.delete()
        }
        return null
    }

    fun trimCache() {
        val cacheDir = cacheDir ?: return
        val maxFileCount = 5
        try {
            if (cacheDir.isDirectory && cacheDir.exists()) {
                val files = cacheDir.listFiles()?.toMutableList()
                // Example: with 8 files, the list is sorted oldest first and indices 0 to 2 are
                // deleted, leaving the 5 newest. Because trimming runs before a save, the folder
                // can hold six files right after that save.
                if (files != null && files.size > maxFileCount) {
                    files.sortWith(LastModifiedComparator())
                    val deleteCount = files.size - maxFileCount
                    for (index in 0 until deleteCount) {
                        files[index].delete()
                    }
                }
            }
        } catch (t: Exception) {
        }
    }

    class LastModifiedComparator: Comparator<File> {
        override fun compare(first: File, second: File): Int {
            // Sorts ascending by modification time, so the oldest file comes first.
            return compareValues(first.lastModified(), second.lastModified())
        }
    }
}
