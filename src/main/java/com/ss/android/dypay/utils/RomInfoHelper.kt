/*
 * Builds a ROM label of the form name_version for the device. getRomName tests ROM families in a
 * fixed order, and the first match decides the label. The predicates and labels draw on a
 * reflective system-property reader and on Build fields. Any exception while building a label
 * falls back to Build.DISPLAY, which is also the result when no family matches.
 */
package com.ss.android.dypay.utils

import android.os.Build
import android.text.TextUtils

object RomInfoHelper {
    // 获取小米手机的小米UI版本号
    private fun getMIUIVersion(): String {
        // Example: property "V14" and incremental "V14.0.1" give "V14_V14.0.1", which getRomName
        // turns into "MIUI_V14_V14.0.1". A null property is concatenated as the text null.
        return getSystemProperty("ro.miui.ui.version.name") + "_" +
                Build.VERSION.INCREMENTAL
    }

    fun joinVersion(name: String, version: String): String {
        return "${name}_${version}"
    }

    fun getRomName(): String {
        val isMiui: Boolean = try {
            // Detection depends only on whether the class can be loaded; ClassNotFoundException
            // makes the check false rather than aborting getRomName.
            Class.forName("miui.os.Build").name.isNotEmpty()
        } catch (e: Exception) {
            false
        }

        return try {
            // Order matters: a device that matches several predicates gets the label of the
            // earliest branch.
            when {
                isMiui -> {
                    joinVersion("MIUI", getMIUIVersion())
                }

                isOppoRom() -> {
                    joinVersion(
                        "COLOROS",
                        getSystemProperty("ro.build.version.opporom") + "_" + Build.DISPLAY
                    )
                }

                isVivoRom() -> {
                    joinVersion(
                        getSystemProperty("ro.vivo.os.build.display.id").toString(),
                        getSystemProperty("ro.vivo.product.version").toString()
                    )
                }

                isEmuiRom() -> {
                    joinVersion(
                        getSystemProperty("ro.build.version.emui").toString(),
                        Build.DISPLAY
                    )
                }

                isAmigoRom() -> {
                    joinVersion(Build.DISPLAY.toString(), getSystemProperty("ro.gn.sv.version").toString())
                }

                isQihooRom() -> {
                    joinVersion(
                        "360",
                        getSystemProperty("ro.build.uiversion") + "_" + Build.DISPLAY
                    )
                }

                !TextUtils.isEmpty(getSystemProperty("ro.letv.release.version")) -> {
                    //乐视手机
                    joinVersion(
                        "EUI",
                        getSystemProperty("ro.letv.release.version") + "_" + Build.DISPLAY
                    )
                }

                else -> {
                    //其他没有定制系统的机型
                    Build.DISPLAY ?: ""
                }
            }
        } catch (e: Exception) {
            return Build.DISPLAY ?: ""
        }
    }

    private const val KEY_EMUI_VERSION = "ro.build.version.emui"

    /**
     * Works the same way as the reader in BrandChecker and returns null on any reflection failure.
     */
    fun getSystemProperty(key: String?): String? {
        var prop: String? = null
        try {
            val spClz = Class.forName("android.os.SystemProperties")
            val get = spClz.getDeclaredMethod("get", String::class.java)
            prop = get.invoke(spClz, key) as String?
        } catch (ignore: Exception) {
        }
        return prop
    }

    /**
     * Concatenates manufacturer and brand and matches either substring case-insensitively, so a
     * brand containing qiku also counts.
     */
    fun isQihooRom() = TextUtils.isEmpty(Build.MANUFACTURER + Build.BRAND).not() && (
            (Build.MANUFACTURER + Build.BRAND).lowercase().contains("360")
                    || (Build.MANUFACTURER + Build.BRAND).lowercase().contains("qiku")
            )

    fun isAmigoRom(): Boolean { return (Build.DISPLAY ?: return false).lowercase().contains("amigo") }

    fun isOppoRom(): Boolean { return (Build.MANUFACTURER ?: return false).lowercase().contains("oppo") }

    /**
     * Returns false when the property is unreadable. A value naming magicui also matches, so such
     * devices take this branch in getRomName.
     */
    fun isEmuiRom(): Boolean {
        val version = getSystemProperty(KEY_EMUI_VERSION) ?: return false
        return version.lowercase().contains("emui") ||
                version.lowercase().contains("magicui")
    }

    fun isVivoRom(): Boolean {
        val version = getSystemProperty("ro.vivo.os.build.display.id") ?: return false
        return version.lowercase().contains("originos") ||
                version.lowercase().contains("funtouch")
    }
}
