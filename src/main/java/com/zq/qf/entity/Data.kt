/*
 * Wraps a single enabled flag as a data class.
 */
package com.zq.qf.entity

data class Data(
    val enabled: Boolean
){
}
