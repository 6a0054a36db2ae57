/*
 * Holds one promotion for a package, identified by pkgId, with its schedule, platform, level and
 * type. Its fullDesc, shortDesc and promotionDesc fill goods cards as HTML.
 */
package com.zq.qf.entity

data class Activity(
    val dateCreated: String,
    val enabled: Boolean,
    val endTime: String,
    val fullDesc: String,
    val id: Int,
    val lastUpdated: String,
    val level: Int,
    val name: String,
    val pkgId: Int,
    val platform: String,
    val promotionDesc: String,
    val shortDesc: String,
    val startTime: String,
    val type: Int,
    val userStrategyId: Int,
    val value: String
)
