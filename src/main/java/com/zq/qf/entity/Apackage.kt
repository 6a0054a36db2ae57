/*
 * Holds one package record as a data class, with value equality and copy over all its constructor
 * fields.
 */
package com.zq.qf.entity

/**
 * Only choice is mutable, and only activity may be null.
 */
data class Apackage(
    val activity: Activity?,
    val bgcolor: String,
    val channel: String,
    var choice: Boolean,
    val dateCreated: String,
    val days: Int,
    val displayed: Boolean,
    val enabled: Boolean,
    val id: Int,
    val kind: Int,
    val lastUpdated: String,
    val platform: String,
    val price: Double,
    val priceDesc: String,
    val prodName: String,
    val promotionDesc: String,
    val remark: String,
    val weight: Int
) {
}
