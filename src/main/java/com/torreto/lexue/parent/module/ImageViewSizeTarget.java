/*
 * Glide ImageView target that checks each loaded drawable against the bitmap pool budget before
 * showing it. An oversized image is not displayed. Instead its proportionally reduced size goes to
 * the onSizeReady hook. An image that fits is shown normally, then onImageLoaded fires. In both
 * cases the view drops to a software layer when a dimension exceeds the recorded maximum texture
 * size.
 */
package com.torreto.lexue.parent.module;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class ImageViewSizeTarget extends GlideDrawableImageViewTarget {

    public ImageViewSizeTarget(ImageView view) {
        super(view);
    }

    /**
     * These are hooks for subclasses. onSizeReady gets the reduced size when the image exceeds the
     * pool budget. onImageLoaded runs after super.onResourceReady for an image that fits.
     */
    public void onSizeReady(int width, int height) {

    }

    public void onImageLoaded() {

    }

    @Override
    public void onResourceReady(GlideDrawable resource,
            GlideAnimation<? super GlideDrawable> glideAnimation) {
        int[] scaledSize = computeScaledSize(resource);
        if (scaledSize != null) {
            // In this branch the drawable is never set on the view, so a subclass must act on the
            // size it receives.
            onSizeReady(scaledSize[0], scaledSize[1]);
        } else {
            super.onResourceReady(resource, glideAnimation);
            onImageLoaded();
        }
    }

    /**
     * Returns null when the resource is null or fits the pool, and a {width, height} pair only
     * when it must shrink.
     */
    private int[] computeScaledSize(GlideDrawable resource) {
        if (resource != null) {
            int intrinsicWidth = resource.getIntrinsicWidth();
            int intrinsicHeight = resource.getIntrinsicHeight();

            long size = intrinsicWidth * intrinsicHeight * GlideConfiguration.bytesPerPixel;
            if (size > GlideConfiguration.bitmapPoolSize) {
                // Each side is scaled by the byte ratio. For example, 2000x1500 at 2 bytes is
                // 6,000,000 bytes. With a 4,000,000-byte pool, sample is about 0.667 and the
                // result is 1333x1000.
                double sample = 1.0f * GlideConfiguration.bitmapPoolSize / size;
                int scaledHeight = (int) (intrinsicHeight * sample);
                int scaledWidth = (int) (intrinsicWidth * sample);

                enableHardwareLayer(scaledWidth, scaledHeight);
                return new int[]{ scaledWidth, scaledHeight };
            } else {
                enableHardwareLayer(intrinsicWidth, intrinsicHeight);
            }
        }
        return null;
    }

    private void enableHardwareLayer(int scaledWidth, int scaledHeight) {
        // The API level check guards isHardwareAccelerated and setLayerType, which need Honeycomb.
        // Exceeding maxLayerSize on either axis is enough to switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && (scaledWidth > GlideConfiguration.maxLayerSize
                || scaledHeight > GlideConfiguration.maxLayerSize)
                && view.isHardwareAccelerated()) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
