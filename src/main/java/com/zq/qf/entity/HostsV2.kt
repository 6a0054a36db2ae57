/*
 * Data class wrapping a Vector of host strings, whose methods are synchronized.
 */
package com.zq.qf.entity

import java.util.Vector

data class HostsV2(
    val hosts: Vector<String>
)
