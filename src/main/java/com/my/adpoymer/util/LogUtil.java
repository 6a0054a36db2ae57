package com.my.adpoymer.util;

/** Debug log of the ad part. */
public class LogUtil {
    public static void log(String msg) {
        LogUtil2.log(msg);
    }
}
