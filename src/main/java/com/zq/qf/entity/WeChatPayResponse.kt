/*
 * Holds a response's status code together with its WechatPayData payload.
 */
package com.zq.qf.entity

data class WeChatPayResponse(val code:Int,val data: WechatPayData)
