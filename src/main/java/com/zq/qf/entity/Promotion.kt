/*
 * Immutable promotion record whose dates and expiry are Strings, while param is Double, transPrice
 * is Float and pkgInfos lists PkgInfo entries.
 */
package com.zq.qf.entity

data class Promotion(
    val dateCreated: String,
    val description: String,
    val display: String,
    val expireTime: String,
    val icon: String,
    val id: Long,
    val name: String,
    val param: Double,
    val pkgInfos: List<PkgInfo>,
    val state: String,
    val type: String,
    val weight: Int,
    val transPrice: Float
)
