/*
 * Immutable popup settings: text, image and redirect URLs, channel and platform, a Long start and
 * end pair, login and enabled flags, and an Int weight.
 */
package com.zq.qf.entity

data class PopupConfig(
    val title: String,
    val imgUrl: String,
    val description: String,
    val channel: String,
    val platform: String,
    val redirectUrl: String,
    val start: Long,
    val end: Long,
    val needLogin: Boolean,
    val enabled: Boolean,
    val weight: Int,
    val dateCreated: Long
)
