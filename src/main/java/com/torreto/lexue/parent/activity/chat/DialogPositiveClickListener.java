/*
 * Confirm-button listener for the delete confirmation popup; on click it calls one method on the
 * activity's current confirmDialog.
 */
package com.torreto.lexue.parent.activity.chat;

import android.view.View;

class DialogPositiveClickListener implements View.OnClickListener {
    final ChatDetailActivity activity;

    DialogPositiveClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.hasNavBarFlag();
    }
}
