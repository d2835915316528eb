package com.torreto.lexue.parent.module;

import com.hyphenate.EMCallBack;

/**
 * Result of the chat login started by ChatHelper.login. Nothing is done with it: while the chat
 * client is not connected, ChatHelper.reloginIfNeeded logs in again on the next resume of a chat
 * screen or of the main screen.
 */
class LoginCallback implements EMCallBack {

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
