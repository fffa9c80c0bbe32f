package app.image.transform.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Loads the drawable that MaskTransformation draws as its mask.
 */
public final class MaskDrawableLoader {

    private MaskDrawableLoader() {
    }

    public static Drawable getMaskDrawable(Context context, int maskId) {
        return ContextCompat.getDrawable(context, maskId);
    }
}
