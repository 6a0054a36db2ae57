package com.my.adpoymer.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad part's SharedPreferences store (cached configs, frequencies, times). The short
 * names (get, save, saveCount ...) are the typed reads and writes under their call names.
 */
public class SpUtil {
    private static final String NAME = "my_adpoymer";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void putValue(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int get(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getCount(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void save(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void saveValue(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void saveCount(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void put(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static void put(Context context, String key, Long value) {
        putLong(context, key, value);
    }

    public static void putValue(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static void saveTime(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void save(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void saveValue(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }
}
