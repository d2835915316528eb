/*
 * Glide transformation that centre-crops a bitmap to the requested output size and paints it with
 * rounded corners. The corner radii are a fraction of the output width and height, not pixels.
 * transform scales the source so that it covers both output dimensions, cuts the centred window
 * and draws it into a pooled or new ARGB_8888 bitmap. It then recycles the intermediate bitmaps.
 * Any exception or OutOfMemoryError makes the result null.
 */
package com.torreto.lexue.parent.module;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角裁切。默认圆角大小为0.15
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Holds a fraction, not a pixel radius. The default 0.15 on a 100x100 output gives 15-pixel
     * radii.
     */
    private float cornerRadius = 0;

    public RoundedCornersTransformation(Context context) {
        this(context, 0.15f);
    }

    public RoundedCornersTransformation(Context context, float percent) {
        super(context);
        this.cornerRadius = percent;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return centerCropRound(pool, toTransform, outWidth, outHeight, cornerRadius);
    }

    @Override
    public String getId() {
        // The fraction is part of the cache key, so instances with different fractions cache
        // separately.
        return getClass().getName() + cornerRadius;
    }

    private static Bitmap centerCropRound(BitmapPool pool, Bitmap source, int outWidth,
            int outHeight, float cornerRadius) {
        if (source == null) {
            return null;
        }

        Bitmap result = null;
        Bitmap scaled = null;
        Bitmap cropped;
        try {
            float xScale = outWidth * 1.0f / source.getWidth();
            float yScale = outHeight * 1.0f / source.getHeight();

            float scale;
            int sourceOffsetX;
            int sourceOffsetY;
            // The larger scale is chosen so the scaled image covers the output. For example, a
            // 400x200 source into 100x100 gives xScale 0.25 and yScale 0.5. Scale is therefore
            // 0.5, the scaled image is 200x100, and the x offset is (200-100)/2 = 50.
            if (xScale > yScale) {
                scale = xScale;
                sourceOffsetX = 0;
                // The offset is computed in integer arithmetic, so a fractional half-pixel is
                // truncated.
                sourceOffsetY = (source.getHeight() * outWidth / source.getWidth() - outHeight) / 2;
            } else {
                scale = yScale;
                sourceOffsetX = (source.getWidth() * outHeight / source.getHeight() - outWidth) / 2;
                sourceOffsetY = 0;
            }

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            scaled = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            cropped = Bitmap.createBitmap(scaled, sourceOffsetX, sourceOffsetY, outWidth, outHeight);

            Bitmap.Config outputConfig = Bitmap.Config.ARGB_8888;
            // Falls back to a new bitmap when pool.get returns null.
            result = pool.get(outWidth, outHeight, outputConfig);
            if (result == null) {
                result = Bitmap.createBitmap(outWidth, outHeight, outputConfig);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, outWidth, outHeight);
            // The x radius derives from the width and the y radius from the height, so non-square
            // outputs get elliptical corners.
            canvas.drawRoundRect(rectF, outWidth * cornerRadius, outHeight * cornerRadius, paint);
            if (!scaled.isRecycled()) {
                scaled.recycle();
            }

            if (!cropped.isRecycled()) {
                cropped.recycle();
            }
        } catch (OutOfMemoryError e) {
            // Ignore!
            result = null;
        } catch (Exception e) {
            // Ignore!
            result = null;
        }

        return result;
    }
}
