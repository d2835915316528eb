/*
 * Cancel-button listener for ChatFragment's resend popup; on click it calls one method on the
 * fragment's current resendDialog.
 */
package com.torreto.lexue.parent.activity.chat;

import android.view.View;

class ResendNegativeClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ResendNegativeClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resendDialog.getNavigationBarHeight();
    }
}
