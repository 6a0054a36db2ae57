/*
 * Response envelope holding a numeric code, a nullable message and a list of login records.
 */
package com.zq.qf.entity

data class LoginDevicesResponse(
    val code: Int,
    val msg: String?,
    val data: List<LoginRecord>
)
