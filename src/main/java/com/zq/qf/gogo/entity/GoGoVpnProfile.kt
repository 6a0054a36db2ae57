/*
 * Serializable, mutable VPN connection profile; every field starts with a default, and the
 * nullable ones may be cleared.
 */
package com.zq.qf.gogo.entity

import java.io.Serializable

class GoGoVpnProfile: Serializable {
    var name: String = "轻蜂"
    var host: String = "192.168.1.250"
    var port: Int = 31080
    var username: String = "pc_man"
    var password: String = "abc123"
    /**
     * Default 2 equals Key.VPN_MODE_PKG.
     */
    var vpnMode: Int = 2
    /**
     * Default 1 equals Key.ACL_MODE_DIRECT.
     */
    var aclMode:Int = 1
    var pkgNames: MutableList<String> = arrayListOf("com.tencent.mm")
    /**
     * Default 0 looks up "none" in Key.encryptMethodMap.
     */
    var encryptMethod: Int = 0
    var encryptKey: String? = "www.abcd1234.com"

    var obfs: String? = "http"
    var obfsHost: String? = "www.baidu.com"
    var obfsUri: String? = "/"
    var obfsHttpMethod: String? = "POST"
    var domainMode :Boolean? = false
    var watchState: Boolean? = true
    var lns: String = ""


    /**
     * Lists every field except domainMode and watchState.
     */
    override fun toString(): String {
        return "GoGoVpnProfile(name='$name', host='$host', port=$port, username='$username', password='$password', vpnMode=$vpnMode, aclMode=$aclMode, pkgNames=$pkgNames, encryptMethod=$encryptMethod, encryptKey=$encryptKey, obfs=$obfs, obfsHost=$obfsHost, obfsUri=$obfsUri, obfsHttpMethod=$obfsHttpMethod, lns='$lns')"
    }
}
