package com.jchou.commonlibrary.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jchou.commonlibrary.ImageLoader;

/**
 * The app's SharedPreferences.
 */
public class SpUtils {

    private static final String NAME = "config";

    private static SharedPreferences sp() {
        return ImageLoader.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Reads the value typed by the default's class (String, Long, Integer, Boolean, Float). */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        SharedPreferences sp = sp();
        Object value;
        if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = sp.getFloat(key, (Float) defaultValue);
        } else {
            value = sp.getString(key, (String) defaultValue);
        }
        return (T) value;
    }

    public static String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
