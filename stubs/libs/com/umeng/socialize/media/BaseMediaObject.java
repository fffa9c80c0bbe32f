// Stand-in for Umeng share SDK 6.x (com.umeng.socialize.media.BaseMediaObject), which no registry serves.
package com.umeng.socialize.media;

/**
 * Shared content of a share: title, description and thumbnail. Nothing is sent, so none of it is kept.
 */
public abstract class BaseMediaObject {

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
