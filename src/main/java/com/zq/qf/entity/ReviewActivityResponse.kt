/*
 * Pairs an Int code with a ReviewActivity that can be null, so callers must check it.
 */
package com.zq.qf.entity

data class ReviewActivityResponse(
    val code: Int,
    val data: ReviewActivity?
)
