package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Umeng push registrar. A plain stand-in for the unavailable SDK, written from the
 * app's calls (PushManager.getDeviceToken): the push service can't be had, so the device token is
 * made on this device at the first registration and kept in its own preferences.
 */
public class UmengRegistrar {

    private static final String PREFS_NAME = "umeng_push_stand_in";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    /**
     * The token of this device, or "" before the first registration.
     */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(KEY_DEVICE_TOKEN, "");
    }

    /**
     * Registers this device once; later calls give the same token.
     */
    static synchronized String register(Context context) {
        String token = getRegistrationId(context);
        if (token.length() == 0) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString(KEY_DEVICE_TOKEN, token).commit();
        }
        return token;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
