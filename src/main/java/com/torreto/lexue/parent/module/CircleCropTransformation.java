package com.torreto.lexue.parent.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * 圆形裁切。
 */
public class CircleCropTransformation extends com.bumptech.glide.load.resource.bitmap.e {

    public CircleCropTransformation(Context context) {
        super(context);
    }

    /**
     * outWidth and outHeight are ignored. The result is a square with the source's shorter side.
     */
    @Override
    protected Bitmap a(com.bumptech.glide.load.b.a.c_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    @Override
    public String a() {
        return getClass().getName();
    }

    private static Bitmap circleCrop(com.bumptech.glide.load.b.a.c_2 pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // Any exception or out-of-memory error below leaves result null.
        Bitmap result = null;
        try {
            // Takes a centered square: 300x200 gives min 200, x offset 50 and y offset 0.
            int min = Math.min(source.getWidth(), source.getHeight());
            int sourcePadding = (source.getWidth() - min) / 2;
            int destPadding = (source.getHeight() - min) / 2;
            Bitmap scaled = Bitmap.createBitmap(source, sourcePadding, destPadding, min, min);

            Bitmap.Config outputConfig = Bitmap.Config.ARGB_8888;
            // Falls back to a new bitmap when pool.a returns null.
            result = pool.a(min, min, outputConfig);
            if (result == null) {
                result = Bitmap.createBitmap(min, min, outputConfig);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The circle is inscribed in the square, e.g. min 200 gives radius 100 at (100, 100).
            float r = min / 2.0f;
            canvas.drawCircle(r, r, r, paint);
            if (!scaled.isRecycled()) {
                scaled.recycle();
            }
        } catch (OutOfMemoryError | Exception e) {
            // Discard!
            result = null;
        }

        return result;
    }
}
