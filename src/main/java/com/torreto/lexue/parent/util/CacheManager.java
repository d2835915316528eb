package com.torreto.lexue.parent.util;

import com.torreto.lexue.parent.application.AppEnvironment;

import java.io.File;
import java.io.IOException;

/**
 * The app's cache tree on external storage (AppEnvironment.CACHE_DIR).
 */
public class CacheManager {
    private static final String NO_MEDIA_FILE = ".nomedia";

    /**
     * Puts an empty .nomedia file in CACHE_DIR, so the gallery does not list the cached images
     * and captures below it. Does nothing while the storage is not mounted.
     */
    public static void createNoMediaFile() {
        if (!DeviceUtils.isSdCardMounted()) {
            return;
        }
        File dir = new File(AppEnvironment.CACHE_DIR);
        dir.mkdirs();
        File noMedia = new File(dir, NO_MEDIA_FILE);
        if (!noMedia.exists()) {
            try {
                noMedia.createNewFile();
            } catch (IOException ignored) {
            }
        }
    }
}
