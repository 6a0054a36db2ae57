package com.zq.qf.util;

/**
 * In-memory session values: the auto-login token and uid of a login held back by the device
 * limit, and whether the user quit an Alipay order page.
 */
public class QfCache {

    public static String autoToken;

    public static String uid;

    public static boolean alipayQuit;

    public static void cleanAutoToken() {
        autoToken = null;
        uid = null;
    }
}
