/*
 * Scales a bitmap so it fully covers a target size, then draws it into a pooled or new bitmap of
 * that size and clips whatever overflows. Horizontal overflow is always split evenly between the
 * two sides, and the crop type decides where vertical overflow goes. A target dimension of zero
 * means the source's own dimension, resolved again on each transform call.
 */
package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class CropTransformation implements Transformation<Bitmap> {
    public enum CropType {
        TOP,
        CENTER,
        BOTTOM,
    }

    private BitmapPool bitmapPool;

    /**
     * A value of 0 means "use the source bitmap's size" and is never replaced in the field.
     */
    private int width;
    private int height;
    private CropType cropType = CropType.CENTER;

    public CropTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CropTransformation(BitmapPool bitmapPool) {
        this(bitmapPool, 0, 0);
    }

    public CropTransformation(Context context, int width, int height) {
        this(Glide.get(context).getBitmapPool(), width, height);
    }

    public CropTransformation(BitmapPool bitmapPool, int width, int height) {
        this(bitmapPool, width, height, CropType.CENTER);
    }

    public CropTransformation(Context context, int width, int height, CropType cropType) {
        this(Glide.get(context).getBitmapPool(), width, height, cropType);
    }

    public CropTransformation(BitmapPool bitmapPool, int width, int height, CropType cropType) {
        this.bitmapPool = bitmapPool;
        this.width = width;
        this.height = height;
        this.cropType = cropType;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        // a size of 0 is replaced by this source's size, for this call only
        int width = this.width == 0 ? source.getWidth() : this.width;
        int height = this.height == 0 ? source.getHeight() : this.height;

        // getConfig can return null, for example for some decoded formats, so ARGB_8888 is used
        // instead.
        Bitmap.Config config =
                source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        // The pool returns null when it has no matching bitmap, and a fresh one is allocated in
        // that case.
        Bitmap result = bitmapPool.get(width, height, config);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, config);
        }

        // Taking the larger ratio makes the scaled source at least as large as the target on both
        // axes. Example: a 200x100 source into 100x100 gives max(0.5, 1.0) = 1.0, a scaled size of
        // 200x100 and dx = (100 - 200) / 2 = -50, so 50 px are cut from each side.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());

        float scaledWidth = source.getWidth() * scale;
        float scaledHeight = source.getHeight() * scale;

        float dx = (width - scaledWidth) / 2;
        float dy = calculateYOffset(scaledHeight, height);

        RectF targetRect = new RectF(dx, dy, dx + scaledWidth, dy + scaledHeight);
        // A null source rect draws the whole source stretched into targetRect, and the canvas
        // clips anything outside the result bitmap.
        new Canvas(result).drawBitmap(source, null, targetRect, null);
        // Wrapping with the pool lets the result bitmap go back to the pool when the resource is
        // released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        // The id includes every setting, so instances with different sizes or crop types produce
        // different ids.
        return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType + ")";
    }

    /**
     * The offset is zero or negative when the scaled image is taller than the target. Example:
     * target height 100 and scaled height 300 give TOP 0, CENTER -100 and BOTTOM -200, which keep
     * the top, middle or bottom band.
     */
    private float calculateYOffset(float scaledHeight, int height) {
        switch (cropType) {
            case TOP:
                return 0;
            case CENTER:
                return (height - scaledHeight) / 2;
            case BOTTOM:
                return height - scaledHeight;
        }
        // None of the current constants reaches this line, because each case returns.
        return 0;
    }
}
