/*
 * Glide module that sets the RGB_565 decode format and a custom disk cache. It also records the
 * bitmap pool size and the device's maximum texture size in static fields. ImageViewSizeTarget
 * reads those fields, which keep their defaults (zero) until Glide runs applyOptions.
 */
package com.torreto.lexue.parent.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.torreto.lexue.parent.util.DeviceUtils;

/**
 * Glide配置，设置图片的解码格式以及磁盘缓存路径
 */
public class GlideConfiguration implements GlideModule {

    // Bitmap缓存池大小
    public static int bitmapPoolSize;
    // 每个像素占用的字节数
    public static int bytesPerPixel = 2;
    // 硬件渲染区域上限，超过该数值将会导致软件渲染
    public static int maxLayerSize;

    /**
     * RGB_565 uses two bytes per pixel, which matches the bytesPerPixel default used in size
     * estimates.
     */
    private static DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(decodeFormat)
                .setDiskCache(new DiskCacheFactory(this));

        bitmapPoolSize = new MemorySizeCalculator(context).getBitmapPoolSize();
        maxLayerSize = DeviceUtils.getMaxTextureSize();
    }

    @Override
    public void registerComponents(Context context, Glide registry) {

    }
}
