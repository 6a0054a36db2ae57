package com.zq.qf.gogo.utils

import java.net.InetAddress

/**
 * An address block in CIDR form ("10.0.0.0/8"); ordered by address bytes, then prefix length.
 */
class Subnet(val address: InetAddress, val prefixSize: Int) : Comparable<Subnet> {

    override fun compareTo(other: Subnet): Int {
        val a = address.address
        val b = other.address.address
        if (a.size != b.size) return a.size.compareTo(b.size)
        for (i in a.indices) {
            val c = (a[i].toInt() and 0xff).compareTo(b[i].toInt() and 0xff)
            if (c != 0) return c
        }
        return prefixSize.compareTo(other.prefixSize)
    }

    override fun equals(other: Any?): Boolean = other is Subnet && compareTo(other) == 0

    override fun hashCode(): Int = address.hashCode() * 31 + prefixSize

    override fun toString(): String = "${address.hostAddress}/$prefixSize"

    companion object {
        /**
         * Null for a line that is not an address block: a numeric address, an optional "/prefix"
         * within the address length (a bare address is a single host).
         */
        fun fromString(value: String): Subnet? {
            val parts = value.trim().split('/')
            if (parts.size > 2 || parts[0].isEmpty()) return null
            val isNumeric = parts[0].all { it.isDigit() || it == '.' } || parts[0].contains(':')
            if (!isNumeric) return null
            val address = try {
                InetAddress.getByName(parts[0])
            } catch (e: Exception) {
                return null
            }
            val max = address.address.size * 8
            val prefix = if (parts.size == 2) parts[1].toIntOrNull() ?: return null else max
            if (prefix < 0 || prefix > max) return null
            return Subnet(address, prefix)
        }
    }
}
