/*
 * Integer codes for VPN routing and ACL modes, plus a lookup from encryption code to method name.
 */
package com.zq.qf.gogo

object Key {
    const val VPN_MODE_ALL = 0
    const val VPN_MODE_IP = 1
    const val VPN_MODE_PKG = 2
    const val ACL_MODE_DISABLED = 0 //关闭acl
    const val ACL_MODE_DIRECT = 1 // 直连所有
    const val ACL_MODE_PROXY = 2

    val encryptMethodMap = mapOf(
        0 to "none",
        1 to "salsa20"
    )
}
