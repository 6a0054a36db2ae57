/*
 * Ad settings: an enabled flag, a channel and a time slot.
 */
package com.zq.qf.entity

data class AdInfoData(
    val enabled: Boolean,
    val channel: String,
    val timeSlot: String
)
