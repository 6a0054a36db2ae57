/*
 * Wraps AdInfoData with a response code and a message.
 */
package com.zq.qf.entity

data class AdInfoResponse(
    val code: Int,
    val msg: String,
    val data: AdInfoData
)
