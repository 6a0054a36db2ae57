/*
 * Holds a process-wide SdkConfig in a static field that stays null until assigned.
 */
package com.ss.android.dypay.base;

public final class GlobalHolder {
    public static SdkConfig current;
    public static final GlobalHolder INSTANCE = new GlobalHolder();
}
