package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share image. A plain stand-in for the unavailable SDK, written from the app's calls (ui/popup/PopupShare): it holds the
 * image URL of a share.
 */
public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
