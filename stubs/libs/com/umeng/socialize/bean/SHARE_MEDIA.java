// Stand-in for Umeng share SDK 6.x (com.umeng.socialize.bean.SHARE_MEDIA), which no registry serves.
package com.umeng.socialize.bean;

import java.util.Locale;

/**
 * The share targets.
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN;

    public String getName() {
        return name().toLowerCase(Locale.US);
    }
}
