package com.torreto.lexue.parent.util;

import android.media.MediaScannerConnection;

import com.torreto.lexue.parent.application.LeXue;

/**
 * Hands saved files to the media scanner so they show up in the gallery.
 */
public class MediaScanUtils {

    public static void scanMediaFile(String path) {
        MediaScannerConnection.scanFile(LeXue.getAppContext(), new String[]{path}, null, null);
    }
}
