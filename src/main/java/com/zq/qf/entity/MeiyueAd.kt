/*
 * Response envelope holding a numeric code, a Data payload and a message.
 */
package com.zq.qf.entity

data class MeiyueAd(
    val code: Int,
    val data: Data,
    val msg: String
)
