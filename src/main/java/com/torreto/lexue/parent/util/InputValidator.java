/*
 * Checks text input against fixed regular expressions: phone numbers, share links split into their
 * query name and numeric value, and URLs on shareapp.example hosts.
 */
package com.torreto.lexue.parent.util;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Pattern;

public class InputValidator {

    /**
     * Exactly eleven digits, the first being 1.
     */
    private static final String PHONE_PATTERN = "^[1][0-9]{10}$";
    private static final String SHARE_LINK_PATTERN = "^(http://m.shareapp.example/)\\?([a-zA-Z0-9]+)=(\\d+)$";
    private static final String APP_HOST_URL_PATTERN = "^(http|https)://([a-z0-9-]+\\.)+shareapp\\.example/(.*)$";

    public static boolean isPhoneNumber(String phoneNumber) {
        return Pattern.matches(PHONE_PATTERN, phoneNumber);
    }

    public static String[] parseShareLink(String shareLink) {
        if (Pattern.matches(SHARE_LINK_PATTERN, shareLink)) {
            try {
                String linkParts = shareLink.replaceAll(SHARE_LINK_PATTERN, "$2,$3");
                return linkParts.split(",");
            } catch (Exception e) {
                // falls through to null
            }
        }
        return null;
    }

    public static boolean isAppHostUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Lowercased first, so an upper-case scheme or host still matches; at least one
            // subdomain label before shareapp is required.
            return Pattern.matches(APP_HOST_URL_PATTERN, url.toLowerCase(Locale.getDefault()));
        }
        return false;
    }
}
