// Stand-in for Umeng share SDK 6.x (com.umeng.socialize.media.UMImage), which no registry serves.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share, given as a bitmap or as an image URL; not kept, as nothing is sent.
 */
public class UMImage extends BaseMediaObject {

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String url) {
    }
}
