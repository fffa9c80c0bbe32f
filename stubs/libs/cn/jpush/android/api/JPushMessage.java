// Stand-in for the JPush SDK 3.x (cn.jpush.android.api.JPushMessage), which no registry serves.
package cn.jpush.android.api;

import java.util.Set;

/**
 * The result of a tag, alias or mobile-number operation: the getters the app reads. Nothing here
 * delivers such results (they need the push server), so the values stay unset.
 */
public class JPushMessage {
    private int sequence;
    private int errorCode;
    private Set<String> tags;
    private String alias;
    private String checkTag;
    private boolean tagCheckStateResult;
    private String mobileNumber;

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getAlias() {
        return alias;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
