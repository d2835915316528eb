package com.hyphenate;

/**
 * Stand-in for the Hyphenate result callback. A plain stand-in for the unavailable chat SDK,
 * written from the app's calls (module/LoginCallback, handed to EMClient.login).
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
