// Stand-in for the telecom one-key login SDK's ids (cn.com.chinatelecom.account.api.util.SessionUtil, closed SDK).
package cn.com.chinatelecom.account.api.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class SessionUtil {
    private SessionUtil() {
    }

    public static String newTraceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** An id for this install, kept across runs. */
    public static synchronized String getClientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ct_auth", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }
}
