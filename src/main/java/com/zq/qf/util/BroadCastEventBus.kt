/*
 * Sends and receives broadcasts inside this app that carry a GoGoVpnState, and passes them to
 * registered callbacks. postEvent puts the state under the "status" extra of an intent limited to
 * this package. registerEvent registers a receiver for an action and records a callback under that
 * action in events. handEvent reads the extra back and calls every callback stored for the
 * intent's action. getInstance hands out one shared instance.
 */
package com.zq.qf.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import com.zq.qf.gogo.entity.GoGoVpnState
import java.io.Serializable

/**
 * 广播
 */
open class BroadCastEventBus(val context: Context) {

    companion object{

        const val actionC2S = "com.zouqi.qingfeng.status_C2S"
        const val actionS2C = "com.zouqi.qingfeng.status_S2C"


        private var  instance: BroadCastEventBus ?= null

        /**
         * The instance is created on the first call only. Later calls return it and ignore their
         * context argument, so the first context passed is used for every send and register.
         */
        fun getInstance(context: Context): BroadCastEventBus {

            if (instance== null){

                instance = BroadCastEventBus(context)
            }
            return instance!!
        }
    }

    /**
     * Maps each action string to the callbacks to notify, in registration order. registerEvent
     * fills it, handEvent reads it, and unRegisterEvent clears a key.
     */
    private val events: HashMap<String, ArrayList<CallBack>> = HashMap()

    /**
     * 发送广播
     */
    open fun postEvent(action:String,state: GoGoVpnState) {

        val intent = Intent()
        intent.action = action
        // Limiting the intent to this package keeps delivery inside the app. The "status" key must
        // match the one handEvent reads.
        intent.setPackage(context.packageName)
        intent.putExtra("status",state as Serializable)
        Logger.i("Broadcast","pid = ${Binder.getCallingPid()}发送广播,status = ${state.value},,action =${action}")
        context.sendBroadcast(intent)
    }

    /**
     * 注销广播
     */
    fun unRegisterEvent(receiver: ServiceReceiver, action: String) {

        context.unregisterReceiver(receiver)
        // This drops the whole callback list for the action, including callbacks added with other
        // receivers.
        if(null!=events&&events.containsKey(action))
            events.remove(action)
    }

    /**
     * 注册广播
     */
    open fun registerEvent(receiver: ServiceReceiver, action:String, callBack: CallBack) {

        Logger.e("Broadcast","注册广播：pid = ${Binder.getCallingPid()},hash code = ${hashCode()}")
        val filter = IntentFilter()
        filter.addAction(action)
        // Below API 33 the not-exported flag is ignored: a signature permission keeps other apps out.
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED) else context.registerReceiver(receiver, filter, "${context.packageName}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        // The first callback for an action creates its list and later ones are appended. One
        // action can therefore notify several callbacks, and a callback added twice runs twice.
        if (!events.containsKey(action)) {

            val list :ArrayList<CallBack> = ArrayList()
            list.add(callBack)
            events[action] = list
        }else{
            events[action]!!.add(callBack)
            val size  = events[action]!!.size
            Logger.e("Broadcast","注册广播：pid = ${Binder.getCallingPid()},hash code = ${hashCode()},size = $size")
        }

    }

    /**
     * 处理广播
     */
    fun handEvent(intent: Intent) {

        // An intent without a GoGoVpnState under "status" is ignored. A state whose value is -1 is
        // also dropped before any callback runs.
        val status = intent.getSerializableExtra("status") as? GoGoVpnState ?: return
        Logger.e("Broadcast","pid = ${Binder.getCallingPid()}收到广播,status = ${status.value}")
        if(status.value == -1){

            return
        }
        val action = intent.action
        // A null action, or one with no entry in events, notifies nothing.
        events[action]?.forEach {

            it.onEvent(status)
        }
    }

}
