package com.torreto.lexue.parent.module;

import com.torreto.lexue.parent.application.AppEnvironment;

import java.io.File;

class DiskCacheFactory implements com.bumptech.glide.load.b.b.a_2.a_3 {

    final GlideConfiguration configuration;

    DiskCacheFactory(GlideConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public com.bumptech.glide.load.b.b.a_2 a() {
        // mkdirs runs on every call, so the directory exists before it is passed on.
        File cacheLocation = new File(AppEnvironment.IMAGE_DIR);
        cacheLocation.mkdirs();

        return com.bumptech.glide.load.b.b.g.a(cacheLocation, 262144000); // 250 MB of cache.
    }
}
