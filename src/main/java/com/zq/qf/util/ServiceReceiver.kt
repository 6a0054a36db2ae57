package com.zq.qf.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the VPN state broadcasts and hands them to the bus, which calls the callbacks
 * registered for the intent's action.
 */
class ServiceReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        BroadCastEventBus.getInstance(context.applicationContext).handEvent(intent)
    }
}
