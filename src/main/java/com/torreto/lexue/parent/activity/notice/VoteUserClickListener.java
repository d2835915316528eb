/*
 * Handles a tap on a user shown under a vote option by showing that user's real name in a toast;
 * nothing else happens.
 */
package com.torreto.lexue.parent.activity.notice;

import com.torreto.lexue.parent.adapter.VoteOptionAdapter;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.util.ToastHelper;

class VoteUserClickListener implements VoteOptionAdapter.OnUserSelectListener {
    final VoteViewActivity activity;

    VoteUserClickListener(VoteViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserSelected(UserModel user) {
        ToastHelper.showShortToast(user.getRealName());
    }
}
