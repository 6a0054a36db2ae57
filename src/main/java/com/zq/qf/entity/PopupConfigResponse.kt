/*
 * Pairs an Int code with a PopupConfig that can be null, so readers must handle its absence.
 */
package com.zq.qf.entity

data class PopupConfigResponse(
    val code: Int,
    val data: PopupConfig?
)
