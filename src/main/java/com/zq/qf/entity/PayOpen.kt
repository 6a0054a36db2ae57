/*
 * Response envelope pairing a numeric code with a single Boolean data value.
 */
package com.zq.qf.entity

data class PayOpen(
    val code: Int,
    val `data`: Boolean
)
