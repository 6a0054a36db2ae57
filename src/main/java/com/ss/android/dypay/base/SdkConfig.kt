package com.ss.android.dypay.base

/**
 * Options the caller hands to the pay SDK with a payment.
 */
class SdkConfig(val useH5WhenNoApp: Boolean)
