/*
 * Holds a response's status code together with its DataX payload.
 */
package com.zq.qf.entity

data class VipPageInfo(
    val code: Int,
    val data: DataX
)
