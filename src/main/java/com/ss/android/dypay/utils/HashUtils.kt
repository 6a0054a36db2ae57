package com.ss.android.dypay.utils

import java.security.MessageDigest

object HashUtils {
    /**
     * MD5 of the key as 32 lowercase hex digits, safe as a file name.
     */
    @JvmStatic
    fun hash(key: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
