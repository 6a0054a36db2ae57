package com.zq.qf.gogo

import android.content.Context
import android.content.Intent
import com.zq.qf.gogo.entity.GoGoVpnProfile
import com.zq.qf.gogo.entity.GoGoVpnState
import com.zq.qf.util.BroadCastEventBus

/**
 * The VPN core: holds the application it runs in, starts the VPN service with a profile and asks
 * it to stop; the service's state broadcasts (BroadCastEventBus.actionS2C) tell how it went.
 */
object Core {
    lateinit var app: App

    /** The state the service last reported (GoGoVpnState values). */
    @Volatile
    var state: Int = GoGoVpnState.STOPPED

    fun init(app: App) {
        this.app = app
    }

    val isRunning: Boolean
        get() = state == GoGoVpnState.CONNECTING || state == GoGoVpnState.CONNECTED

    /**
     * Starts (or restarts with a new profile) the VPN service. mode 0 is standard, 1 smart (the
     * downloaded list "cn.acl" then also goes direct). The VPN permission must be granted.
     */
    fun startService(context: Context, profile: GoGoVpnProfile, mode: Int) {
        val intent = Intent(context, GoGoVpnService::class.java)
        intent.putExtra(GoGoVpnService.EXTRA_PROFILE, profile)
        intent.putExtra(GoGoVpnService.EXTRA_MODE, mode)
        context.startService(intent)
    }

    /** Asks the running service to stop, by the client-to-service broadcast. */
    fun stopService(context: Context) {
        BroadCastEventBus.getInstance(context.applicationContext)
            .postEvent(BroadCastEventBus.actionC2S, GoGoVpnState(GoGoVpnState.STOPPING))
    }
}
