package com.zq.qf.biz.protocol;

import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

/**
 * Serialises request parameters: the text a sign covers, and the payload that is encrypted.
 */
public class ParameterUtil {

    /**
     * key=value pairs joined with '&', keys in ascending order, the "sign" key and null values
     * left out.
     */
    public static String getSignData(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if ("sign".equals(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /** The whole map as a JSON object. */
    public static String getData(Map<String, String> map) {
        return new Gson().toJson(new TreeMap<>(map));
    }
}
