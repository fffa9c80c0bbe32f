/*
 * Sends the notification-opened and custom-message broadcasts the way the push SDK would, then
 * checks that a receiver registered in the manifest starts MainActivity carrying the
 * notification's alert, title and extra JSON. Each test builds one intent and hands it to
 * broadcast, which adds the app's package as category, runs the main looper so the queued
 * receivers execute, and asserts on the activity intent that gets started.
 */
package com.md.youjin.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.md.youjin.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A notification opened on the device reaches the receivers the manifest registers, as JPush
 * broadcasts it, and opens MainActivity with the notification's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {
    /**
     * Action and extra keys of the push SDK. The second test also carries OPENED as a plain
     * "action" extra inside a RECEIVE_MESSAGE broadcast.
     */
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    private static final String ALERT = "cn.jpush.android.ALERT";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Broadcasts the intent in the app's category as JPush does; returns the activity it started. */
    private Intent broadcast(Intent intent) {
        app.sendBroadcast(intent.addCategory(app.getPackageName()));
        // Delivery is queued on the main looper. Without idling, no receiver runs and
        // getNextStartedActivity returns null.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void myReceiverOpensMainActivityWithThePushExtras() {
        Intent started = broadcast(new Intent(OPENED).putExtra(ALERT, "您的订单已发货")
                .putExtra("cn.jpush.android.EXTRA", "{\"orderId\":\"7\"}"));
        assertEquals("您的订单已发货", started.getStringExtra(ALERT));
        assertEquals("{\"orderId\":\"7\"}", started.getStringExtra("cn.jpush.android.EXTRA"));
    }

    @Test
    public void pushMessageReceiverOpensMainActivityWithTitleAndText() {
        Intent started = broadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .putExtra("action", OPENED).putExtra(TITLE, "发货通知").putExtra(ALERT, "您的订单已发货"));
        assertEquals("发货通知", started.getStringExtra(TITLE));
        assertEquals("您的订单已发货", started.getStringExtra(ALERT));
    }
}
