/*
 * Receives JPush events through JPushMessageReceiver callbacks and mostly logs them. Opening a
 * notification launches MainActivity with the notification's title and content. A notification
 * button click is identified by its action extra. Results of tag, alias and mobile-number
 * operations go to the PushResultHelper singleton before the base class also handles them.
 */
package com.md.youjin.receivers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.jchou.commonlibrary.utils.LogUtils;
import com.md.youjin.push.PushResultHelper;
import com.md.youjin.ui.activity.MainActivity;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";


    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtils.e(TAG, "[onMessage] " + customMessage);
        handleCustomMessage(context, customMessage);

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtils.e(TAG, "[onNotifyMessageOpened] " + message);
        // Any Throwable raised while building or starting the intent is caught and discarded, so
        // this callback returns normally.
        try {
            Intent intent = new Intent(context, MainActivity.class);
            // A fresh bundle carries only the title and body, stored under the JPush title and
            // alert key names rather than the full notification payload.
            Bundle b = new Bundle();
            b.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
            b.putString("cn.jpush.android.ALERT", message.notificationContent);
            intent.putExtras(b);
            // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP brings an
            // existing MainActivity forward instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable throwable) {

        }

    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtils.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // The button's action extra decides which branch runs; a missing value is logged and ends
        // the method.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            LogUtils.e(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Only my_extra1 to my_extra3 are recognised; any other value is logged as an undefined
        // button.
        if (nActionExtra.equals("my_extra1")) {
            LogUtils.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            LogUtils.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            LogUtils.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            LogUtils.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        LogUtils.e(TAG, "[onNotifyMessageArrived] " + message);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        LogUtils.e(TAG, "[onNotifyMessageDismiss] " + message);
    }


    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtils.e(TAG, "[onRegister] " + registrationId);

    }

    @Override
    public void onConnected(Context context, boolean connected) {
        LogUtils.e(TAG, "[onConnected] " + connected);

    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.e(TAG, "[onCommandResult] " + cmdMessage);

    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper is notified first and then the base implementation still runs, and the
        // check-tag, alias and mobile-number results below keep the same order.
        PushResultHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    private void handleCustomMessage(Context context, CustomMessage customMessage) {

    }
}
