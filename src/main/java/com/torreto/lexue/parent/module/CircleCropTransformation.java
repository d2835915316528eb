/*
 * Crops a bitmap to its centred square and paints it as an anti-aliased circle, for use as a Glide
 * transformation. Glide calls transform, which ignores the requested output size, so the result's
 * side is always the source's shorter side. Any error or OutOfMemoryError during the crop yields
 * null rather than propagating.
 */
package com.torreto.lexue.parent.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆形裁切。
 */
public class CircleCropTransformation extends BitmapTransformation {

    public CircleCropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    @Override
    public String getId() {
        // The cache key has no parameters, so every instance of this transformation shares cached
        // results.
        return getClass().getName();
    }

    private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        Bitmap result = null;
        try {
            int min = Math.min(source.getWidth(), source.getHeight());
            // Despite the names, these are the x and y offsets that centre the square. For
            // example, a 300x200 source gives min 200, an x offset of 50 and a y offset of 0.
            int sourcePadding = (source.getWidth() - min) / 2;
            int destPadding = (source.getHeight() - min) / 2;
            Bitmap scaled = Bitmap.createBitmap(source, sourcePadding, destPadding, min, min);

            Bitmap.Config outputConfig = Bitmap.Config.ARGB_8888;
            // Falls back to a new bitmap when pool.get returns null.
            result = pool.get(min, min, outputConfig);
            if (result == null) {
                result = Bitmap.createBitmap(min, min, outputConfig);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP on both axes repeats edge pixels, but the square shader exactly covers the
            // circle, so no clamped pixels appear.
            paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = min / 2.0f;
            canvas.drawCircle(r, r, r, paint);
            // Bitmap.createBitmap can hand back the source itself, so the source is only recycled
            // when a separate copy was made.
            if (scaled != source && !scaled.isRecycled()) {
                scaled.recycle();
            }
        } catch (OutOfMemoryError | Exception e) {
            // Discard!
            result = null;
        }

        return result;
    }
}
