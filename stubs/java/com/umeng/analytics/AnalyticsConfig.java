package com.umeng.analytics;

/**
 * Stand-in for the Umeng analytics configuration.
 * A plain stand-in for the unavailable SDK, written from the app's calls: nothing is sent, so the
 * switch (the encryption of what would be sent) has no effect.
 */
public class AnalyticsConfig {

    public static void enableEncrypt(boolean enabled) {
    }
}
