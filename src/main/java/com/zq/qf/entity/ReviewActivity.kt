/*
 * Immutable record of an activity name, its remark text and an Int id.
 */
package com.zq.qf.entity

data class ReviewActivity(
    val activName: String,
    val remark: String,
    val id: Int
)
