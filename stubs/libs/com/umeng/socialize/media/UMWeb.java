// Stand-in for Umeng share SDK 6.x (com.umeng.socialize.media.UMWeb), which no registry serves.
package com.umeng.socialize.media;

/**
 * A web page to share; not kept, as nothing is sent.
 */
public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
    }
}
