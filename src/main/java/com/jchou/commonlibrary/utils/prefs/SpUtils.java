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

    /** Reads a Long when the default is a Long, else a String. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        if (defaultValue instanceof Long) {
            return (T) (Long) sp().getLong(key, (Long) defaultValue);
        }
        return (T) sp().getString(key, (String) defaultValue);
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
