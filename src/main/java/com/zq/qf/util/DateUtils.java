/*
 * Formats the current moment as a yyyy-MM-dd string in the device's default time zone, building a
 * new formatter on each call.
 */
package com.zq.qf.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 日期工具类
 */
public class DateUtils {

    public static String getTodayYyMmDd() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date currentTime = new Date();
        String today = simpleDateFormat.format(currentTime);

        return today;

    }
}
