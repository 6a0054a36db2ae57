package com.zq.qf.gogo.entity

import java.io.Serializable

/**
 * A VPN state carried in the "status" extra of the state broadcasts; -1 means "nothing to report".
 */
class GoGoVpnState(val value: Int) : Serializable {
    companion object {
        const val NONE = -1
        const val STOPPED = 0
        const val CONNECTING = 1
        const val CONNECTED = 2
        const val STOPPING = 3
        const val FAILED = 4
    }
}
