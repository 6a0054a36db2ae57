/*
 * Receives a GoGoVpnState each time a matching broadcast is handled.
 */
package com.zq.qf.util

import com.zq.qf.gogo.entity.GoGoVpnState

interface CallBack {
    fun onEvent(state: GoGoVpnState)
}
