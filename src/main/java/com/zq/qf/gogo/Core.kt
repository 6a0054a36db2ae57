package com.zq.qf.gogo

/**
 * The VPN core: holds the application it runs in.
 */
object Core {
    lateinit var app: App

    fun init(app: App) {
        this.app = app
    }
}
