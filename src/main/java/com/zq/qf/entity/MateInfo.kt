/*
 * Data class carrying a single enabled flag.
 */
package com.zq.qf.entity

data class MateInfo(
    val enabled: Boolean
)
