// Stand-in for Umeng share SDK 6.x (com.umeng.socialize.media.BaseMediaObject), which no registry serves.
package com.umeng.socialize.media;

/**
 * Shared content of a share: link, title, description and thumbnail.
 */
public abstract class BaseMediaObject {
    protected String url;
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
