/*
 * Confirm button of the full-score dialog: dismisses fullScoreDialog before finishing
 * MessageDetailActivity. It sets no result code of 777, so the list does not mark the row read.
 */
package com.torreto.lexue.parent.activity.message;

import android.view.View;

class FullScoreConfirmListener implements View.OnClickListener {

    final MessageDetailActivity activity;

    FullScoreConfirmListener(MessageDetailActivity messageDetailActivity) {
        super();
        activity = messageDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.fullScoreDialog.dismiss();
        activity.finish();
    }

}
