// Stand-in for Umeng share SDK 6.x (com.umeng.socialize.media.UMVideo), which no registry serves.
package com.umeng.socialize.media;

/**
 * A video link to share; not kept, as nothing is sent.
 */
public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
    }
}
