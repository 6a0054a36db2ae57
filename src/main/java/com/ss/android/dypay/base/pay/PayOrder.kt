package com.ss.android.dypay.base.pay

/**
 * An order to look up: the merchant's app, the order id and its trade number at the pay side.
 */
class PayOrder(val appId: String, val orderId: String, val tradeNo: String)
