package com.ss.android.dypay.activity.unexpectedpage

import android.content.ComponentName

data class PageDetectionResult(
    val isUnexpected: Boolean,
    val topActivity: ComponentName?,
    val retryCount: Int,
    val elapsedMs: Long
)
