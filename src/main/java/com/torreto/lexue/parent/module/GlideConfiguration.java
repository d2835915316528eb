package com.torreto.lexue.parent.module;

import android.content.Context;

import com.torreto.lexue.parent.util.DeviceUtils;

/**
 * Glide配置，设置图片的解码格式以及磁盘缓存路径
 */
public class GlideConfiguration implements com.bumptech.glide.e.a_2 {

    // Bitmap缓存池大小
    public static int bitmapPoolSize;
    // 每个像素占用的字节数
    public static int bytesPerPixel = 2;
    // 硬件渲染区域上限，超过该数值将会导致软件渲染
    public static int maxLayerSize;

    /**
     * The 2 in bytesPerPixel matches this RGB_565 preference, so change both together.
     */
    private static com.bumptech.glide.load.a_2 decodeFormat = com.bumptech.glide.load.a_2.PREFER_RGB_565;

    @Override
    public void a(Context context, com.bumptech.glide.n builder) {
        builder.a(decodeFormat)
                .a(new DiskCacheFactory(this));

        // Both statics stay 0 until this method runs, and ImageViewSizeTarget reads them.
        bitmapPoolSize = new com.bumptech.glide.load.b.b.o(context).a();
        maxLayerSize = DeviceUtils.getMaxTextureSize();
    }

    @Override
    public void a(Context context, com.bumptech.glide.m registry) {

    }
}
