/*
 * Weakly holds the view and repository and builds a StageListener from the repository's payResult
 * when constructed.
 */
package com.ss.android.dypay.activity.guide

import com.ss.android.dypay.activity.flow.EntranceRepository
import com.ss.android.dypay.activity.flow.EntranceView
import com.ss.android.dypay.activity.flow.countdown.StageListener
import java.lang.ref.WeakReference

class StageController(view: EntranceView, model: EntranceRepository) {

    var viewRef: WeakReference<EntranceView> = WeakReference(view)
    var modelRef: WeakReference<EntranceRepository> = WeakReference(model)
    var stageListener: StageListener?

    init {
        // payResult is read once here, and a null payResult is passed as null.
        stageListener = StageListener(modelRef.get()?.payResult)
    }
}
