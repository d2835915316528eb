package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the Hyphenate chat client. A plain stand-in for the unavailable chat SDK, written
 * from the app's calls (module/ChatHelper, activity/chat). The chat service can't be had, so
 * signing in needs no server: any non-empty id and password sign that account in on this device,
 * and the client counts as connected until logout. Its chats live in chatManager(), in memory.
 */
public class EMClient {

    /** The error code login reports for an empty id or password. */
    public static final int ERROR_INVALID_USER = 101;

    private static EMClient instance;

    private final EMChatManager chatManager = new EMChatManager(this);
    private volatile String currentUser;
    private boolean debugMode;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    /** The signed-in account's chat id, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    /**
     * Signs the account in (replacing any signed-in one), reports to the callback, then tells the
     * message listeners of what reached the account while it was signed out.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            if (callback != null) {
                callback.onError(ERROR_INVALID_USER, "empty username or password");
            }
            return;
        }
        currentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
        chatManager.deliverPending(username);
    }

    /**
     * Signs out. The account's chats stay on this device for its next login.
     */
    public void logout(boolean unbindDeviceToken) {
        currentUser = null;
    }
}
