/*
 * When the resend popup closes, resends the message this listener was built with, but only if the
 * fragment's current resendDialog reports result 1.
 */
package com.torreto.lexue.parent.activity.chat;

import android.widget.PopupWindow;

import com.hyphenate.chat.EMMessage;

class ResendDismissListener implements PopupWindow.OnDismissListener {
    final ChatFragment fragment;
    private final EMMessage message;

    ResendDismissListener(ChatFragment fragment, EMMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onDismiss() {
        if (fragment.resendDialog.getResult() == 1) {
            fragment.resendMessage(message);
        }
    }
}
