/*
 * Confirm-button listener for the resend popup; on click it calls one method on the fragment's
 * current resendDialog.
 */
package com.torreto.lexue.parent.activity.chat;

import android.view.View;

class ResendPositiveClickListener implements View.OnClickListener {
    final ChatFragment fragment;

    ResendPositiveClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resendDialog.hasNavBarFlag();
    }
}
