/*
 * Keeps weak references to an entrance view and repository, so callers must handle get() returning
 * null once either is collected.
 */
package com.ss.android.dypay.activity.guide

import com.ss.android.dypay.activity.flow.EntranceRepository
import com.ss.android.dypay.activity.flow.EntranceView
import com.ss.android.dypay.activity.flow.PayInfoStore
import java.lang.ref.WeakReference

class ListenerController(view: EntranceView, model: EntranceRepository) {

    var viewRef: WeakReference<EntranceView> = WeakReference(view)
    var modelRef: WeakReference<EntranceRepository> = WeakReference(model)

    companion object {
        // loginType lives on the companion, so one value is shared by every instance.
        var loginType: PayInfoStore.LoginType = PayInfoStore.LoginType.AWEME_LOGIN_OPT
    }
}
