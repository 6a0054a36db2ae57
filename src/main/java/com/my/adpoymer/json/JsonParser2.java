package com.my.adpoymer.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON mapping of the ad part's beans: by field name, or by the key a {@link JsonKey} names.
 */
public class JsonParser2 {
    private static final Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> {
        JsonKey key = field.getAnnotation(JsonKey.class);
        return key != null ? key.key() : field.getName();
    }).create();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
