package com.ss.android.dypay.base.pay

import com.ss.android.dypay.base.model.PayStatus

/**
 * What the entrance shows while a payment runs: the timeout guide's texts and the pay status.
 */
class PayStateHolder(val guideText: GuideText?, val payStatus: PayStatus?) {
    class GuideText(
        val title: String?,
        val content: String?,
        val buttonText: String?,
        val secondaryText: String?,
        val timeoutSeconds: Int
    )
}
