/*
 * Immutable data record pairing a message string with a Long expTime value.
 */
package com.zq.qf.entity

data class DataXX(
    val activGiveMsg: String,
    val expTime: Long
)
