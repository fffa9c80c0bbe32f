package com.jchou.commonlibrary.utils;

import android.widget.Toast;

import com.jchou.commonlibrary.ImageLoader;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(ImageLoader.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
