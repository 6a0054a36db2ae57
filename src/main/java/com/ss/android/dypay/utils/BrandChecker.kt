/*
 * Classifies the handset by reading device brand, manufacturer and ROM system properties.
 * getSystemProperty reads hidden properties through reflection and yields null on failure.
 * isHonorMagic and getOppoRomVersion cache what they read in magicVersion and opporomVersion.
 * getMagicOsVersion only reads that cache, so isHonorMagic must run first.
 */
package com.ss.android.dypay.utils

import android.os.Build
import android.text.TextUtils
import java.util.Locale

object BrandChecker {

    var isMagicOs = false
    var magicVersion : String ?= null
    var opporomVersion: String? = null
    var isOppoOs = false
    /**
     * 品牌检查
     */
    fun isBrand(brand: String?) = TextUtils.equals(brand, Build.BRAND?.lowercase(Locale.ROOT))

    /**
     * 是否是荣耀Magic系统
     */
    fun isHonorMagic(): Boolean {
        if (isBrand("honor").not()) {
            return false
        }
        // Writes magicVersion as a side effect, storing an empty string when the property is
        // missing.
        magicVersion = getSystemProperty("ro.build.version.magic") ?: ""
        return !TextUtils.isEmpty(magicVersion)
    }

    /**
     * 获取oppo rom 版本
     */
    fun getOppoRomVersion(): String? {
        opporomVersion = getSystemProperty("ro.build.version.opporom") ?: ""
        if (TextUtils.isEmpty(opporomVersion)) {
            opporomVersion = getSystemProperty("ro.build.version.oplusrom") ?: ""
        }
        // Example: "V13.1" gives "13.1". A value without a leading v, or no property at all, gives
        // null.
        return if (opporomVersion?.lowercase(Locale.ROOT)?.startsWith("v") == true) opporomVersion!!.substring(1) else null
    }

    /**
     * MagicOS版本格式 MagicOS_
     */
    fun getMagicOsVersion() =
        if (magicVersion?.lowercase(Locale.ROOT)?.startsWith("magicos_") == true) magicVersion!!.substring(8) else null

    fun getSystemProperty(key: String?): String? {
        var prop: String? = null
        try {
            // A missing class, a missing method or any invocation failure leaves prop null.
            val spClz = Class.forName("android.os.SystemProperties")
            val get = spClz.getDeclaredMethod("get", String::class.java)
            prop = get.invoke(spClz, key) as String?
        } catch (ignore: Exception) {
        }
        return prop
    }

    fun isMiui() = !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))

    /**
     * 是否为Flyme系统
     */
    fun isFlymeRom(): Boolean {
        return if (Build.DISPLAY?.contains("Flyme") == true) {
            true
        } else {
            "flyme" == Build.USER
        }
    }

    /**
     * 是否为oppo一加
     */
    fun isOnePlus() = isManufacturerPrefix("oneplus") || isBrand("oneplus")

    /**
     * 制造商前缀检查
     */
    fun isManufacturerPrefix(prefix: String?): Boolean {
        if (TextUtils.isEmpty(prefix)) {
            return false
        }
        // Manufacturer and brand are lowercased before comparing, so prefix and brand arguments
        // must be lowercase to ever match.
        val lowerCase = (Build.MANUFACTURER ?: return false).lowercase(Locale.ROOT)
        return lowerCase.startsWith(prefix!!)
    }

}
