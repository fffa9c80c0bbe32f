// Stand-in for the JPush SDK 3.x (cn.jpush.android.api.JPushMessage), which no registry serves.
package cn.jpush.android.api;

import java.util.Set;

/**
 * The result of a tag, alias or mobile-number operation: the getters the app reads. Nothing here
 * delivers such results (they need the push server), so every getter gives the empty value.
 */
public class JPushMessage {

    public int getSequence() {
        return 0;
    }

    public int getErrorCode() {
        return 0;
    }

    public Set<String> getTags() {
        return null;
    }

    public String getAlias() {
        return null;
    }

    public String getCheckTag() {
        return null;
    }

    public boolean getTagCheckStateResult() {
        return false;
    }

    public String getMobileNumber() {
        return null;
    }
}
