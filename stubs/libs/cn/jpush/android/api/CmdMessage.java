// Stand-in for the JPush SDK 3.x (cn.jpush.android.api.CmdMessage), which no registry serves.
package cn.jpush.android.api;

/**
 * The result of an SDK command. The app reads none of its fields.
 */
public class CmdMessage {
}
