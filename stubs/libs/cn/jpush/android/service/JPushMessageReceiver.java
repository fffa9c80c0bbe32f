// Stand-in for the JPush SDK 3.x (cn.jpush.android.service.JPushMessageReceiver), which no registry serves.
// No push server is reached: the intents come from whatever sends them on this device (a test, adb).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Hands a "cn.jpush.android.intent.RECEIVE_MESSAGE" broadcast to the callback for the JPush action
 * named in its extra "action": REGISTRATION (extra cn.jpush.android.REGISTRATION_ID) to onRegister,
 * MESSAGE_RECEIVED to onMessage, NOTIFICATION_RECEIVED / NOTIFICATION_OPENED (extras
 * cn.jpush.android.NOTIFICATION_CONTENT_TITLE and cn.jpush.android.ALERT) to onNotifyMessageArrived /
 * onNotifyMessageOpened, NOTIFICATION_CLICK_ACTION to onMultiActionClicked, CONNECTION (extra
 * cn.jpush.android.CONNECTION_CHANGE) to onConnected; each prefixed "cn.jpush.android.intent.".
 * The other callbacks answer SDK calls that need the push server, so nothing here calls them.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    private static final String PREFIX = "cn.jpush.android.intent.";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String action = extras.getString("action", "");
        if (action.equals(PREFIX + "REGISTRATION")) {
            onRegister(context, extras.getString("cn.jpush.android.REGISTRATION_ID"));
        } else if (action.equals(PREFIX + "MESSAGE_RECEIVED")) {
            onMessage(context, new CustomMessage());
        } else if (action.equals(PREFIX + "NOTIFICATION_RECEIVED")) {
            onNotifyMessageArrived(context, notification(extras));
        } else if (action.equals(PREFIX + "NOTIFICATION_OPENED")) {
            onNotifyMessageOpened(context, notification(extras));
        } else if (action.equals(PREFIX + "NOTIFICATION_CLICK_ACTION")) {
            onMultiActionClicked(context, intent);
        } else if (action.equals(PREFIX + "CONNECTION")) {
            onConnected(context, extras.getBoolean("cn.jpush.android.CONNECTION_CHANGE"));
        }
    }

    private static NotificationMessage notification(Bundle extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = extras.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        message.notificationContent = extras.getString("cn.jpush.android.ALERT");
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
