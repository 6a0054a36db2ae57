// Stand-in for the brasavik ad SDK's preference file (cn.brasavik.sdk.core.utils.FilePreferences, closed SDK).
package cn.brasavik.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.brasavik.sdk.core.AdSdk;

public class FilePreferences {
    private static final FilePreferences INSTANCE = new FilePreferences();

    public static FilePreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AdSdk.getContext().getSharedPreferences("hr_sdk_prefs", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
