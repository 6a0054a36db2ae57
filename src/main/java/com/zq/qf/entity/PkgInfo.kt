/*
 * Immutable channel, package-name and platform triple; Promotion carries a list of these.
 */
package com.zq.qf.entity

data class PkgInfo(
    val channel: String,
    val pkgName: String,
    val platform: String
)
