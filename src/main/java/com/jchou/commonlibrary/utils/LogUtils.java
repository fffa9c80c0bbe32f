package com.jchou.commonlibrary.utils;

import android.util.Log;

/**
 * Logging through android.util.Log.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
