/*
 * Immutable data record grouping a package list, audit flag, expiry, mobile number, token and
 * payment fields.
 */
package com.zq.qf.entity

data class DataX(
    val apackages: List<Apackage>,
    val auditState: Boolean,
    val expire: Long,
    val mobileNum: String,
    val payType: Int,
    val token: String,
    val totalPay: Int
)
