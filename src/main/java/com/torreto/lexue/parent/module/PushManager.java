/*
 * Keeps one shared Umeng PushAgent and the last known device token in static fields. init loads
 * the cached token and enables push, which creates the agent; the other methods rely on that
 * having happened. Tokens from registration or from getDeviceToken pass through saveDeviceToken,
 * which writes them to preferences only when they change.
 */
package com.torreto.lexue.parent.module;

import android.text.TextUtils;

import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.service.PushService;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.PreferenceStore;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public class PushManager {
    private static PushAgent pushAgent;
    private static String deviceToken;

    public static void init() {
        deviceToken = PreferenceStore.getDeviceToken();

        // Must come before the next two lines, because enablePush creates the agent they use.
        enablePush();
        pushAgent.setNotificaitonOnForeground(true);
        pushAgent.setPushIntentServiceClass(PushService.class);
    }

    public static void enablePush() {
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(LeXue.getAppContext());
        }
        pushAgent.enable(new PushRegisterCallback());
    }

    public static void disablePush() {
        if (pushAgent != null) {
            pushAgent.disable();
        }
        // Cleared so that a later enablePush gets a new instance.
        pushAgent = null;
    }

    public static void ensurePushEnabled() {
        if (!isPushProcess()
                || !pushAgent.isEnabled()
                || !pushAgent.isRegistered()) {
            enablePush();
        }
    }

    public static boolean isPushProcess() {
        boolean isRunning = false;
        String processName = DeviceUtils.getCurrentProcessName();
        if (processName != null) {
            // For example, "app" becomes "app:push", while a name that already ends in ":push" is
            // used as it is.
            if (!processName.endsWith(":push")) {
                processName = processName.concat(":push");
            }
            isRunning = DeviceUtils.isProcessRunning(LeXue.getInstance(), processName);
        }
        return isRunning;
    }

    public static void notifyAppStart() {
        pushAgent.onAppStart();
    }

    static void saveDeviceToken(String token) {
        if (TextUtils.isEmpty(deviceToken) || !token.equals(deviceToken)) {
            PreferenceStore.saveDeviceToken(token);
        }
        deviceToken = token;
    }

    public static String getDeviceToken() {
        String token = UmengRegistrar.getRegistrationId(LeXue.getAppContext());
        if (TextUtils.isEmpty(token)) {
            // Falls back to the cached token, or to an empty string if none is known.
            token = (!TextUtils.isEmpty(deviceToken)) ? deviceToken : "";
        } else {
            saveDeviceToken(token);
        }
        return token;
    }

}
