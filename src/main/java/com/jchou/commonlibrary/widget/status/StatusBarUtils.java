/*
 * Looks up the platform's status bar height in pixels by its resource name.
 */
package com.jchou.commonlibrary.widget.status;

import android.content.Context;

/**
 * Status bar measures.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
