package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the Umeng share action. A plain stand-in for the unavailable SDK, written from the
 * app's calls (ui/popup/PopupShare): the platform SDKs can't be had, so share() hands the title,
 * text and link as plain text to the platform's app and reports to the listener whether that app
 * took it (onResult) or could not be reached (onError).
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String title;
    private String text;
    private String targetUrl;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    /** The image is not handed on: plain text carries none. */
    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public void share() {
        StringBuilder content = new StringBuilder();
        for (String part : new String[]{ text, targetUrl }) {
            if (!TextUtils.isEmpty(part)) {
                content.append(content.length() > 0 ? "\n" : "").append(part);
            }
        }

        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(platform.getAppPackage())
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, content.toString());
        try {
            activity.startActivity(intent);
            if (callback != null) {
                callback.onResult(platform);
            }
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
        }
    }
}
