/*
 * Loads the native library ZouQi when the class initializes and exposes its static native methods,
 * one returning bytes and six returning strings.
 */
package com.zq.qf.util;

public final class ZouQi {

    static {
        System.loadLibrary("ZouQi");
    }

    public static native byte[] getJNIIV();

    public static native String getJNIAES();

    public static native String getJNIParam();

    public static native String getJNIParamA();

    public static native String getJNIParamB();

    public static native String getJNIParamC();

    public static native String getJNIAESP();
}
