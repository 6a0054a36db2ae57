package com.zq.qf.gogo

import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.zq.qf.gogo.engine.PacketTunnel
import com.zq.qf.gogo.entity.GoGoVpnProfile
import com.zq.qf.gogo.entity.GoGoVpnState
import com.zq.qf.gogo.utils.Subnet
import com.zq.qf.gogo.utils.asIterable
import com.zq.qf.util.BroadCastEventBus
import com.zq.qf.util.CallBack
import com.zq.qf.util.Logger
import com.zq.qf.util.ServiceReceiver
import java.io.File
import java.net.InetAddress

/**
 * The VPN service: builds the tun interface from the profile and the ACL, runs the packet tunnel
 * on it and broadcasts each state (BroadCastEventBus.actionS2C); a STOPPING state on
 * BroadCastEventBus.actionC2S stops it.
 */
class GoGoVpnService : VpnService(), CallBack {

    companion object {
        const val EXTRA_PROFILE = "profile"
        const val EXTRA_MODE = "mode"
        const val TAG = "GoGoVpnService"
        const val CN_ACL = "cn.acl"
        private const val ADDRESS = "172.19.0.1"
        private const val DNS = "223.5.5.5"

        /** The IPv4 blocks that together cover everything outside the bypass list. */
        fun routesOutside(bypass: List<Subnet>): List<Subnet> {
            val v4 = bypass.filter { it.address.address.size == 4 }
            val routes = ArrayList<Subnet>()
            split(0L, 0, v4, routes)
            return routes
        }

        private fun split(base: Long, prefix: Int, bypass: List<Subnet>, out: MutableList<Subnet>) {
            val inside = bypass.filter { overlaps(base, prefix, it) }
            if (inside.isEmpty()) {
                out.add(Subnet(toAddress(base), prefix))
                return
            }
            if (inside.any { it.prefixSize <= prefix }) return
            split(base, prefix + 1, inside, out)
            split(base or (1L shl (31 - prefix)), prefix + 1, inside, out)
        }

        private fun overlaps(base: Long, prefix: Int, s: Subnet): Boolean {
            val p = minOf(prefix, s.prefixSize)
            val mask = if (p == 0) 0L else (0xffffffffL shl (32 - p)) and 0xffffffffL
            return (base and mask) == (toLong(s.address) and mask)
        }

        private fun toLong(a: InetAddress): Long =
            a.address.fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xff) }

        private fun toAddress(v: Long): InetAddress =
            InetAddress.getByAddress(ByteArray(4) { ((v shr (24 - 8 * it)) and 0xff).toByte() })
    }

    private val receiver = ServiceReceiver()
    private var tun: ParcelFileDescriptor? = null
    private var tunnel: PacketTunnel? = null

    private val bus get() = BroadCastEventBus.getInstance(applicationContext)

    override fun onCreate() {
        super.onCreate()
        bus.registerEvent(receiver, BroadCastEventBus.actionC2S, this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val profile = intent?.getSerializableExtra(EXTRA_PROFILE) as? GoGoVpnProfile
        if (profile == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        // A new profile replaces the running tunnel.
        close()
        report(GoGoVpnState.CONNECTING)
        tun = try {
            buildInterface(profile, intent?.getIntExtra(EXTRA_MODE, 0) ?: 0)
        } catch (e: Exception) {
            Logger.e(TAG, "establish failed: $e")
            null
        }
        var t: PacketTunnel? = null
        // Only the current tunnel's states count; one that was replaced or stopped is ignored.
        t = PacketTunnel(profile, tun) { state, message ->
            if (tunnel === t) onTunnelState(state, message)
        }
        tunnel = t
        t.start()
        return START_NOT_STICKY
    }

    private fun buildInterface(profile: GoGoVpnProfile, mode: Int): ParcelFileDescriptor? {
        val builder = Builder()
            .setSession(profile.name)
            .setMtu(1500)
            .addAddress(InetAddress.getByName(ADDRESS), 30)
            .addDnsServer(InetAddress.getByName(DNS))
        if (profile.vpnMode == Key.VPN_MODE_PKG) {
            for (pkg in profile.pkgNames) {
                try {
                    builder.addAllowedApplication(pkg)
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger.e(TAG, "not installed: $pkg")
                }
            }
        } else {
            // The tunnel's own connection to the server must not loop back into the tunnel.
            builder.addDisallowedApplication(packageName)
        }
        val routes = when (profile.aclMode) {
            Key.ACL_MODE_DISABLED -> listOf(Subnet.fromString("0.0.0.0/0")!!)
            Key.ACL_MODE_PROXY -> aclList(mode)
            else -> routesOutside(aclList(mode))
        }
        for (r in routes) {
            builder.addRoute(r.address, r.prefixSize)
        }
        return builder.establish()
    }

    /** The bundled ACL (private ranges) and, in smart mode, the downloaded list. */
    private fun aclList(mode: Int): List<Subnet> {
        val list = ArrayList<Subnet>(Acl.getSubnets().asIterable().toList())
        val cn = File(filesDir, CN_ACL)
        if (mode == 1 && cn.exists()) {
            cn.forEachLine { line -> Subnet.fromString(line)?.let { list.add(it) } }
        }
        return list
    }

    private fun onTunnelState(state: Int, message: String?) {
        Logger.i(TAG, "tunnel state $state $message")
        report(state)
        if (state == GoGoVpnState.FAILED || state == GoGoVpnState.STOPPED) {
            tunnel = null
            closeTun()
            stopSelf()
        }
    }

    /** Client requests on actionC2S. */
    override fun onEvent(state: GoGoVpnState) {
        if (state.value == GoGoVpnState.STOPPING) {
            stopVpn()
        }
    }

    override fun onRevoke() {
        stopVpn()
    }

    private fun stopVpn() {
        report(GoGoVpnState.STOPPING)
        close()
        report(GoGoVpnState.STOPPED)
        stopSelf()
    }

    private fun report(state: Int) {
        Core.state = state
        bus.postEvent(BroadCastEventBus.actionS2C, GoGoVpnState(state))
    }

    private fun close() {
        val t = tunnel
        tunnel = null
        t?.stop()
        closeTun()
    }

    private fun closeTun() {
        try {
            tun?.close()
        } catch (e: Exception) {
        }
        tun = null
    }

    override fun onDestroy() {
        bus.unRegisterEvent(receiver, BroadCastEventBus.actionC2S)
        close()
        super.onDestroy()
    }
}
