package com.my.adpoymer.util;

import android.content.Context;

/** The app id the host gave at {@code MyAdEntrance.init}, kept in the ad part's store. */
public class AppIdUtil {
    public static final String KEY = "my_app_id";

    public static String getAppId(Context context) {
        return SpUtil.getString(context, KEY);
    }
}
