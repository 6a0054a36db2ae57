package com.zq.qf.gogo.entity

import java.io.Serializable

/**
 * A VPN state carried in the "status" extra of the state broadcasts; -1 means "nothing to report".
 */
class GoGoVpnState(val value: Int) : Serializable
