/*
 * Models a response with code and msg, plus an optional Data whose coupons list may also be null.
 */
package com.zq.qf.entity

data class Coupons(
    val code: Int,
    val `data`: Data?,
    val msg: String
) {
    /**
     * Because it is nested, this is Coupons.Data and not the top-level Data.
     */
    data class Data(
        val buttonColor: String,
        val coupons: List<Coupon>?,
        val footUrl: String,
        val midUrl: String,
        val priceColor: String,
        val topUrl: String
    )

    data class Coupon(
        val buttonColor: String,
        val display: String,
        val exp: Long,
        val pkgName: String,
        val priceColor: String,
        val pkgId: Int
    )

}
