package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share image (UMImage), under the obfuscated name the app calls. A plain
 * stand-in for the unavailable SDK, written from the app's calls (ui/popup/PopupShare): it holds the
 * image URL of a share.
 */
public class i {

    private final String imageUrl;

    public i(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
