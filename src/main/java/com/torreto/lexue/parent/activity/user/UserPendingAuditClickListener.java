/*
 * Forwards every click on the view it is attached to straight to the pending-audit activity's
 * reLogin method, keeping no state of its own.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class UserPendingAuditClickListener implements View.OnClickListener {

    final UserPenddingAuditActivity activity;

    UserPendingAuditClickListener(UserPenddingAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reLogin();
    }
}
