// Stand-in for the JPush SDK 3.x (cn.jpush.android.api.CustomMessage), which no registry serves.
package cn.jpush.android.api;

/**
 * A custom (in-app) message pushed to the app. The app reads none of its fields.
 */
public class CustomMessage {
}
