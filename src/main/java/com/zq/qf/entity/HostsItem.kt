/*
 * Host and IP pair whose dnsCheck is true only when Util's lookup result for host equals ip
 * exactly.
 */
package com.zq.qf.entity

import com.zq.qf.util.Util

data class HostsItem(
    val host: String,
    val ip: String
) {
    fun dnsCheck():Boolean{
        return ip == Util.getIpAddressForDomain(host)
    }
}
