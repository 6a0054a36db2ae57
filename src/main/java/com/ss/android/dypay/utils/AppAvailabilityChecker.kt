/*
 * Decides whether a payment app can be launched on the device and, given a priority order, which
 * one to use. isAvailable requires three checks to pass for a package: isPackageInstalled must
 * report it installed, a view Intent for the scheme must resolve, and an optional version-code
 * floor must hold. The per-app helpers supply fixed packages and schemes, and resolveAvailability
 * tries them in order. payMode is shared state read by getDefaultScheme, so it should be set
 * before isAwemeAvailable is called without a scheme.
 */
package com.ss.android.dypay.utils

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.ss.android.dypay.base.log.PayEventLogger
import com.ss.android.dypay.base.settings.PaySettingsManager
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppAvailabilityChecker {
    var payMode: String? = null

    enum class AvailableApp {
        AWEME_AVAILABLE, AWEME_LITE_AVAILABLE, AWEME_HOTSOON_AVAILABLE, UNAVAILABLE
    }

    /**
     * All three checks run even after one has failed. A null context fails the first two. The
     * version check passes when no floor is given or when the installed version can't be read.
     */
    fun isAvailable(
        context: Context?,
        packageName: String,
        scheme: String,
        requiredVersionCode: Long? = null
    ): Boolean {

        //1. 检查是否安装
        val isInstalled = isPackageInstalled(context, packageName)

        //2. 检查Scheme是否匹配
        val isSchemeOk: Boolean = if (context == null) false else {
            val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(scheme) }
            intent.resolveActivity(context.packageManager) != null
        }

        //3. 版本校验
        val versionOk = if (requiredVersionCode == null) {
            true
        } else {
            val installedVersionCode: Long? =
                if (context == null || packageName.isEmpty()) null else {
                    try {
                        val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            packageInfo.longVersionCode
                        } else {
                            packageInfo.versionCode.toLong()
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
            if (installedVersionCode == null) {
                true
            } else {
                // 版本号位数相同时才做比较
                if (installedVersionCode.toString().length != requiredVersionCode.toString().length) {
                    true
                } else {
                    // Example: with a floor of 230900, installed 231005 passes and installed
                    // 230800 fails. An installed 99999 has five digits, so it was already accepted
                    // above.
                    installedVersionCode >= requiredVersionCode
                }
            }
        }
        return isInstalled && isSchemeOk && versionOk
    }

    /**
     * Returns false for null inputs or when getApplicationInfo throws. Otherwise it returns true,
     * unless the session-check setting is on and an installer session names the package. An error
     * inside that block also leaves the result true.
     */
    fun isPackageInstalled(context: Context?, packageName: String?): Boolean {
        if (context == null || packageName == null) return false
        try {
            val applicationInfo = context.packageManager.getApplicationInfo(packageName, 0)
            if (applicationInfo == null) {
                return false
            }
            try {
                val isSessionCheckSettingEnable = PaySettingsManager.isSessionCheckEnabled()
                val packageInstaller = context.packageManager.packageInstaller
                val allSessions = packageInstaller.allSessions
                // alive is true when no installer session names this package. A matching session
                // logs the event whatever the setting is.
                val alive = allSessions.none { TextUtils.equals(it.appPackageName, packageName) }
                if (!alive) {
                    //支付事件EventLog id为 app_is_installing
                    PayEventLogger.onEvent(
                        "api",
                        "app_is_installing"
                    )
                }
                if (isSessionCheckSettingEnable) {
                    return alive
                }
            } catch (e: Exception) {
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    fun isHotsoonAvailable(context: Context?) = isAvailable(context, "com.ss.android.ugc.live", "dypay8663://dypay/cashier")

    fun isAwemeLiteAvailable(context: Context?) = isAvailable(context, "com.ss.android.ugc.aweme.lite", "ttcjpay://dypay/awemelite")

    fun isAwemeAvailable(context: Context?, scheme: String?): Boolean {
        val realScheme = scheme.takeIf { it.isNullOrEmpty() == false } ?: getDefaultScheme()
        return isAvailable(context, "com.ss.android.ugc.aweme", realScheme, if (realScheme == "dypay://aweme") {
            // 支持跳转的构建版本
            if (PaySettingsManager.isDebug) {
                230900L
            } else {
                null
            }
        } else {
            null
        })
    }

    /**
     * Digits map to candidates: 1 is the default-scheme check, 2 the lite check and 3 the hotsoon
     * check. The first available candidate wins, so "312" returns AWEME_HOTSOON_AVAILABLE whenever
     * that scheme resolves.
     */
    fun resolveAvailability(context: Context?, order: String?): AvailableApp {
        val normalizedOrder = order.takeIf { it.isNullOrEmpty() == false }?.takeIf {
                // Only the six permutations are accepted; values such as "12" or "1234" fall back
                // to "123".
                it in listOf("123", "132", "213", "231", "312", "321")
            } ?: "123" // 默认优先级为“1>2>3”
        
        for (char in normalizedOrder) {
            when (char) {
                '1' -> {
                    if (isAwemeAvailable(context, null)) {
                        return AvailableApp.AWEME_AVAILABLE
                    }
                }
                '2' -> {
                    if (isAwemeLiteAvailable(context)) {
                        return AvailableApp.AWEME_LITE_AVAILABLE
                    }
                }
                '3' -> {
                    if (isHotsoonAvailable(context)) {
                        return AvailableApp.AWEME_HOTSOON_AVAILABLE
                    }
                }
            }
        }

        return AvailableApp.UNAVAILABLE
    }

    /**
     * Returns null only for a null context or an empty name. If getPackageInfo throws, an empty
     * object is returned instead.
     */
    fun getAppInfo(context: Context?, packageName: String): JSONObject? {
        if (context == null || packageName.isEmpty()) return null
        val json = JSONObject()
        try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            // version_code holds a Long on API 28 and above and an Int below it.
            val versionCode: Any = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode
            }
            json.put("version_code", versionCode)
            val versionName = packageInfo.versionName
            json.put("version_name", versionName)

            val firstInstallTimeMillis = packageInfo.firstInstallTime
            val lastUpdateTimeMillis = packageInfo.lastUpdateTime

            // Uses the default time zone. A formatting failure stores an empty string rather than
            // dropping the key.
            val firstInstallTime =
                try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(firstInstallTimeMillis))
                } catch (e: Exception) {
                    ""
                }
            json.put("first_install_time", firstInstallTime)
            var lastUpdateTime = ""
            try {
                lastUpdateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(lastUpdateTimeMillis))
            } catch (e: Exception) {
            }
            json.put("last_update_time", lastUpdateTime)
        } catch (e: Exception) {
        }
        return json
    }

    fun getDefaultScheme(): String {
        return when (payMode) {
            // 签约并支付
            "sign_and_pay" -> "ttcjpay://dypay/sign"
            // 默认值，使用收银台
            "" -> "ttcjpay://dypay/cashier"
            // 其他情况拉起 dypay://aweme
            else -> "dypay://aweme"
        }
    }

    /**
     * Returns true for "1" and false for "0" in the first column of the first row. It returns null
     * for a null context, no matching provider, any other value, or any thrown error.
     */
    fun queryLoginStatus(context: Context?, targetPackageUri: String): Boolean? {
        val isLoggedIn: Boolean = try {
            //构造 uri 尝试获取
            val uri = Uri.parse(targetPackageUri)
            //返回选定参数对应的数据库对象。如果uri与 ContentProvider不匹配，则返回null。
            val cursor: Cursor? =
                context?.contentResolver?.query(uri, null, null, null, null)
            // The moveToFirst result is not checked; on an empty cursor getString throws and the
            // catch yields null.
            cursor?.moveToFirst()
            val loginStatus = cursor?.getString(0) //拿到0这个下标就可以了
            cursor?.close()
            when (loginStatus) {
                "1" -> true // 已登录
                "0" -> false // 未登录
                else -> return null // loginStatus 字段读取异常
            }
        } catch (getLoginStatusErr: Throwable) {
            //loginStatus 字段读取异常
            val errorMessage = "checkTargetLoginStatus error: " + getLoginStatusErr.message
            return null
        }
        return isLoggedIn
    }
}
