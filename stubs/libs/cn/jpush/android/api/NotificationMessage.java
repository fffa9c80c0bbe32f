// Stand-in for the JPush SDK 3.x (cn.jpush.android.api.NotificationMessage), which no registry serves.
package cn.jpush.android.api;

/**
 * A pushed notification: its title and its text.
 */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
}
