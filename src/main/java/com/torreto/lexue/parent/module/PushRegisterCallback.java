/*
 * Forwards each registration token to PushManager, which caches and stores it.
 */
package com.torreto.lexue.parent.module;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {

    @Override public void onRegistered(String token) {
        PushManager.saveDeviceToken(token);
    }

}
