package com.jchou.commonlibrary.util;

import android.app.Activity;
import android.content.Intent;

import com.jchou.commonlibrary.utils.ToastUtils;

/**
 * Opens QQ or WeChat so the user can share from there.
 */
public class ShareUtils {

    public static void shareQq(Activity activity) {
        open(activity, "com.tencent.mobileqq", "未安装QQ");
    }

    public static void shareWechat(Activity activity) {
        open(activity, "com.tencent.mm", "未安装微信");
    }

    private static void open(Activity activity, String packageName, String notInstalled) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            ToastUtils.show(notInstalled);
        }
    }
}
