/*
 * Wraps a non-null Promotion list with an Int error value; the list itself may be empty.
 */
package com.zq.qf.entity

data class PromotionResponse(
    val data: List<Promotion>,
    val error: Int
)
