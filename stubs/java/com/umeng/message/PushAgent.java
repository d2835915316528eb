package com.umeng.message;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Umeng push agent. A plain stand-in for the unavailable SDK, written from the
 * app's calls (module/PushManager): enabling registers the device and hands the token to the
 * callback; a push message is handed to the service class the app set, as an Intent whose
 * EXTRA_MESSAGE holds the message body. The push channel can't be had, so messages reach the agent
 * only through deliver().
 */
public class PushAgent {

    /** The extra of the service Intent that holds the message body (JSON). */
    public static final String EXTRA_MESSAGE = "com.umeng.message.EXTRA_MESSAGE";

    private static PushAgent instance;

    private final Context context;
    private boolean enabled;
    private boolean notificationOnForeground;
    private Class<?> pushIntentServiceClass;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void enable(IUmengRegisterCallback callback) {
        enabled = true;
        String token = UmengRegistrar.register(context);
        if (callback != null) {
            callback.onRegistered(token);
        }
    }

    public void disable() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRegistered() {
        return UmengRegistrar.getRegistrationId(context).length() > 0;
    }

    /** Counts an app start for the push statistics, which the stand-in does not keep. */
    public void onAppStart() {
    }

    public void setNotificaitonOnForeground(boolean show) {
        notificationOnForeground = show;
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    /**
     * Hands one push message to the app's service. Dropped while push is disabled or before the
     * app has set its service class. Returns whether it was handed on.
     */
    public boolean deliver(String messageBody) {
        if (!enabled || pushIntentServiceClass == null) {
            return false;
        }
        context.startService(new Intent(context, pushIntentServiceClass).putExtra(EXTRA_MESSAGE, messageBody));
        return true;
    }
}
