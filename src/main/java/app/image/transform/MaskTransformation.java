/*
 * Cuts a bitmap to the shape of a drawable mask. The mask is stretched over a same-size ARGB_8888
 * bitmap, and the source is then drawn on top with SRC_IN. Source pixels survive only where the
 * mask has alpha, so the mask's transparency becomes the result's transparency. The requested
 * output size is ignored, and the result always matches the source's dimensions.
 */
package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import app.image.transform.util.MaskDrawableLoader;

public class MaskTransformation implements Transformation<Bitmap> {

    private Context context;
    private BitmapPool bitmapPool;
    private int maskId;

    public MaskTransformation(Context context, int maskId) {
        this(context, Glide.get(context).getBitmapPool(), maskId);
    }

    public MaskTransformation(Context context, BitmapPool bitmapPool, int maskId) {
        this.bitmapPool = bitmapPool;
        // The application context is kept rather than the one passed in, so holding this
        // transformation does not hold an activity.
        this.context = context.getApplicationContext();
        this.maskId = maskId;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();

        // ARGB_8888 is fixed here because the result needs an alpha channel to carry the mask's
        // shape.
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Drawable mask = MaskDrawableLoader.getMaskDrawable(context, maskId);
        Canvas canvas = new Canvas(result);
        // The mask must be drawn first. SRC_IN in the next step keeps source pixels only where
        // this destination already has alpha.
        mask.setBounds(0, 0, width, height);
        mask.draw(canvas);
        // With SRC_IN, each source pixel is scaled by the mask's alpha at that spot. Where the
        // mask is fully transparent, nothing of the source remains.
        canvas.drawBitmap(source, 0, 0, paint);
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        // The resource entry name, not the numeric id, goes into the identifier.
        return "MaskTransformation(maskId=" + context.getResources().getResourceEntryName(maskId) + ")";
    }

    /**
     * A single Paint is shared by all instances and configured once in the static block below.
     */
    private static Paint paint = new Paint();

    static {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }
}
