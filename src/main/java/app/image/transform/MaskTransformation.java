package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.l;
import com.bumptech.glide.load.b.a.c_2;
import com.bumptech.glide.load.resource.bitmap.d_2;

import app.image.transform.util.MaskDrawableLoader;

/**
 * Output keeps the source pixels only where the mask drawable is opaque, at the source's own size.
 */
public class MaskTransformation implements com.bumptech.glide.load.g_2<Bitmap> {

    private Context context;
    private c_2 bitmapPool;
    private int maskId;

    public MaskTransformation(Context context, int maskId) {
        this(context, l.b(context).c(), maskId);
    }

    public MaskTransformation(Context context, c_2 bitmapPool, int maskId) {
        this.bitmapPool = bitmapPool;
        // The application context is held so the transformation keeps no activity alive.
        this.context = context.getApplicationContext();
        this.maskId = maskId;
    }

    @Override
    public com.bumptech.glide.load.b.l<Bitmap> a(com.bumptech.glide.load.b.l<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap mapBackGround = resource.b();
        int width = mapBackGround.getWidth();
        int height = mapBackGround.getHeight();

        // ARGB_8888 keeps the alpha the mask relies on.
        Bitmap result = bitmapPool.a(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Drawable mapMask = MaskDrawableLoader.getMaskDrawable(context, maskId);
        Canvas canvas = new Canvas(result);
        mapMask.setBounds(0, 0, width, height);
        mapMask.draw(canvas);
        // Order matters: with SRC_IN the source takes the mask's alpha, so the mask must be on the
        // canvas first.
        canvas.drawBitmap(mapBackGround, 0, 0, paint);
        return d_2.a(result, bitmapPool);
    }

    @Override
    public String a() {
        // maskId must name an existing resource; getResourceEntryName throws otherwise.
        return "MaskTransformation(maskId=" + context.getResources().getResourceEntryName(maskId) + ")";
    }

    private static Paint paint = new Paint();

    static {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }
}
