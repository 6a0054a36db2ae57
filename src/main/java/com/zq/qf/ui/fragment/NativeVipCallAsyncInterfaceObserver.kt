package com.zq.qf.ui.fragment

import com.zq.qf.entity.ObjInfo

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.CompletableDeferred

/**
 * Completes the deferred with true only if the server expiry is strictly later than the stored one
 * for the current uid.
 */
class NativeVipCallAsyncInterfaceObserver(
    private val deferred: CompletableDeferred<Boolean>,
    private val vip: NativeVip
) : Observer<ObjInfo> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(objInfo: ObjInfo) {
        val orderReader: Long = objInfo.expire
        val orderReader1: Long = objInfo.expire
        val orderReader2 = vip.prefs.orderReader(vip.prefs.uid)
        if (orderReader1 > orderReader2) {
            // Complete the deferred with success (true)
            deferred.complete(true)
        } else {
            // Complete the deferred with failure (false)
            deferred.complete(false)
        }
    }

    /**
     * Errors complete with false, so an awaiting caller never hangs.
     */
    override fun onError(e: Throwable) {
        // Complete the deferred with failure (false) on error
        deferred.complete(false)
    }

    override fun onComplete() {
    }
}
