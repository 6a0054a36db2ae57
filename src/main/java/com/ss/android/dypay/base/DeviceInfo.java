/*
 * Supplies a device ID kept in static fields: it is read from the dy_pay_device_info shared
 * preferences or, if none is stored, built from the current time plus a random number below 10000
 * and saved there. A second accessor prefixes the ID with 14_ and caches that as well.
 */
package com.ss.android.dypay.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;

import org.jetbrains.annotations.NotNull;

public final class DeviceInfo {
    public static String deviceId = "";
    public static String prefixedDeviceId = "";
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    @NotNull
    public final String getDeviceId() {
        SharedPreferences sharedPref = null;
        if (deviceId.length() == 0) {
            Context context = null;
            WeakReference<Context> contextRef = ContextHolder.contextRef;
            if (contextRef != null) {
                context = contextRef.get();
            }
            if (context != null) {
                sharedPref = context.getSharedPreferences("dy_pay_device_info", 0);
            }

            // With no live context in ContextHolder, sharedPref stays null and storedId is null,
            // so deviceId stays empty and a new ID is generated below.
            String storedId = sharedPref != null ? sharedPref.getString("device_id", "") : null;
            deviceId = storedId != null ? storedId : "";
        }

        if (deviceId.length() == 0) {
            // The random part is not zero-padded, so the length varies: time 1000 and random 42
            // give 100042.
            deviceId = "" + System.currentTimeMillis() + new SecureRandom().nextInt(10000);
            SharedPreferences.Editor editor = null;
            // Without preferences the new ID lives only in memory; the next process generates a
            // different one.
            if (sharedPref != null) {
                editor = sharedPref.edit();
            }

            if (editor != null) {
                editor.putString("device_id", deviceId);
            }

            if (editor != null) {
                editor.apply();
            }
        }

        return deviceId;
    }

    @NotNull
    public final String getPrefixedDeviceId() {
        if (prefixedDeviceId.length() == 0) {
            // getDeviceId never returns empty, so this prefix is built once and reused.
            prefixedDeviceId = "14_" + this.getDeviceId();
        }

        return prefixedDeviceId;
    }
}
