package com.torreto.lexue.parent.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.torreto.lexue.parent.application.LeXue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    /**
     * JPEG quality used when a bitmap is encoded for upload.
     */
    private static final int JPEG_QUALITY = 80;

    public static Bitmap loadResource(int resId) {
        return BitmapFactory.decodeResource(LeXue.getAppContext().getResources(), resId);
    }

    /**
     * Decodes the image at uri: a content:// or file:// Uri, or a bare file path parsed as a Uri.
     * With compress set, the image is scaled down so its longer side is at most maxSize (a
     * 4000x3000 photo with maxSize 2000 gives 2000x1500); without it, the image keeps its size.
     * Returns null when the image cannot be read.
     */
    public static Bitmap loadBitmap(Uri uri, int maxSize, boolean compress) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (compress) {
                options.inJustDecodeBounds = true;
                decodeStream(uri, options);
                options.inSampleSize = 1;
                int longerSide = Math.max(options.outWidth, options.outHeight);
                // The sample size stays a power of two that keeps the longer side at least maxSize.
                while (longerSide / (options.inSampleSize * 2) >= maxSize) {
                    options.inSampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
            }
            Bitmap bitmap = decodeStream(uri, options);
            if (compress && bitmap != null) {
                int longerSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
                if (longerSide > maxSize) {
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                            bitmap.getWidth() * maxSize / longerSide,
                            bitmap.getHeight() * maxSize / longerSide, true);
                    if (scaled != bitmap) {
                        bitmap.recycle();
                    }
                    bitmap = scaled;
                }
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * The bitmap as JPEG bytes in Base64, or null for a null bitmap.
     */
    public static String encodeBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Cuts the centred square out of the bitmap and scales it down to size x size when it is
     * larger. The source bitmap is recycled when a new one is made. Null gives null.
     */
    public static Bitmap cropSquare(Bitmap bitmap, int size) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        if (side > size) {
            Bitmap scaled = Bitmap.createScaledBitmap(square, size, size, true);
            if (scaled != square) {
                square.recycle();
            }
            square = scaled;
        }
        if (square != bitmap) {
            bitmap.recycle();
        }
        return square;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private static Bitmap decodeStream(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath())
                : LeXue.getAppContext().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
