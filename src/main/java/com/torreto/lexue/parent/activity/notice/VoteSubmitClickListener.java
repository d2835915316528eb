/*
 * When the submit button is tapped, the vote is submitted only if validateSelection returns true,
 * meaning options are bound and at least one is chosen.
 */
package com.torreto.lexue.parent.activity.notice;

import android.view.View;

class VoteSubmitClickListener implements View.OnClickListener {
    final VoteViewActivity activity;

    VoteSubmitClickListener(VoteViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.validateSelection()) {
            activity.submitVote();
        }
    }
}
