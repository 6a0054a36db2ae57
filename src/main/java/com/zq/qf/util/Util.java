package com.zq.qf.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.zq.qf.ui.AppApplication;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

/**
 * Static helpers: network state, device ids, version, dates and small conversions.
 */
public class Util {

    private static String oaid = "";

    public static boolean netConnected(Context context) {
        return NetworkHelper.isNetworkConnected(context);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static PackageInfo packageInfo() {
        try {
            Context context = AppApplication.getInstance();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    /** The advertising id found by the last {@link #getOaid(Context, OnGetOaidListener)}. */
    public static String getOaid() {
        return oaid;
    }

    /**
     * Looks the advertising id up through Umeng and reports it (empty when the device has none)
     * to the callback on the main thread.
     */
    public static void getOaid(Context context, OnGetOaidListener callback) {
        Handler main = new Handler(Looper.getMainLooper());
        UMConfigure.getOaid(context, id -> main.post(() -> {
            oaid = id == null ? "" : id;
            callback.onGetOaid(oaid);
        }));
    }

    public static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isIn24Hours(long time) {
        long diff = System.currentTimeMillis() - time;
        return diff >= 0 && diff < 24L * 60 * 60 * 1000;
    }

    public static boolean isToday(long time) {
        return isSameDay(time, System.currentTimeMillis());
    }

    /** Day of the year, so a value stored today differs from one stored yesterday. */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public static void save2PrivateDir(Context context, String name, byte[] data) {
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String map2String(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append(';');
        }
        return sb.toString();
    }

    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A random id made once and kept in the app's preferences. */
    public static String getUUIDBy(Context context) {
        BizPrefs prefs = BizPrefs.getInstance(context);
        String uuid = prefs.getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.putString("uuid", uuid);
        }
        return uuid;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getIpAddressForDomain(String domain) {
        try {
            return InetAddress.getByName(domain).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCallTrace(String tag, Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return tag + writer;
    }
}
