package com.umeng.message;

/**
 * Stand-in for the Umeng push registration callback. A plain stand-in for the unavailable SDK,
 * written from the app's calls (module/PushRegisterCallback): registration hands back the device
 * token.
 */
public interface IUmengRegisterCallback {

    void onRegistered(String deviceToken);
}
