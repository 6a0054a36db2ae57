package com.ss.android.dypay.model

import org.json.JSONObject

/**
 * Read access to the caller's pay info; a missing key reads as an empty string or null.
 */
class PayInfoWrapper(val json: JSONObject) {
    fun string(key: String): String = json.optString(key, "")

    fun obj(key: String): JSONObject? = json.optJSONObject(key)
        ?: json.optString(key, "").takeIf { it.isNotEmpty() }?.let { runCatching { JSONObject(it) }.getOrNull() }
}
