/*
 * Holds a response's status code, its DataXX payload and a message.
 */
package com.zq.qf.entity

data class ShareActivityInfo(
    val code: Int,
    val data: DataXX,
    val msg: String
)
