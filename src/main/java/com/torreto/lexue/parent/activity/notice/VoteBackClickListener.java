/*
 * The vote screen's back button sets result code 567 and finishes the activity, the same as
 * VoteViewActivity's hardware back key.
 */
package com.torreto.lexue.parent.activity.notice;

import android.view.View;

class VoteBackClickListener implements View.OnClickListener {
    final VoteViewActivity activity;

    VoteBackClickListener(VoteViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(567);
        activity.finish();
    }
}
