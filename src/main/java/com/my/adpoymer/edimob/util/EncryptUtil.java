package com.my.adpoymer.edimob.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Builds the upload body of monitor records: the app's package and the reports, as JSON. */
public class EncryptUtil {
    public static String encrypt(Context context, String[] data) {
        JSONObject body = new JSONObject();
        try {
            body.put("pkg", context.getPackageName());
            JSONArray array = new JSONArray();
            for (String item : data) {
                array.put(item);
            }
            body.put("data", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }
}
