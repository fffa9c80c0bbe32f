// Stand-in for com.zhihu.android:matisse 0.4.x (com.zhihu.matisse.MimeType), which no registry serves.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * The image types the picker offers (this stand-in picks images only).
 */
public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP;

    public static Set<MimeType> ofImage() {
        return EnumSet.allOf(MimeType.class);
    }
}
