/*
 * Supplies Glide with a disk LRU cache placed in the app's image directory and capped at a fixed
 * byte size.
 */
package com.torreto.lexue.parent.module;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.torreto.lexue.parent.application.AppEnvironment;

import java.io.File;

class DiskCacheFactory implements DiskCache.Factory {

    final GlideConfiguration configuration;

    DiskCacheFactory(GlideConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public DiskCache build() {
        File cacheLocation = new File(AppEnvironment.IMAGE_DIR);
        // The directory, with any missing parents, is created before the wrapper opens it.
        cacheLocation.mkdirs();

        return DiskLruCacheWrapper.get(cacheLocation, 262144000); // 250 MB of cache.
    }
}
