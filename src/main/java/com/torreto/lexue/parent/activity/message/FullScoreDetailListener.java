/*
 * Detail button of the full-score dialog: dismisses the dialog and opens HomeworkDetailActivity
 * for the message's homework, while MessageDetailActivity stays underneath.
 */
package com.torreto.lexue.parent.activity.message;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.homework.HomeworkDetailActivity;

class FullScoreDetailListener implements View.OnClickListener {

    final MessageDetailActivity activity;

    FullScoreDetailListener(MessageDetailActivity messageDetailActivity) {
        super();
        activity = messageDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.fullScoreDialog.dismiss();
        final Intent intent = new Intent(activity, HomeworkDetailActivity.class);
        // EXTRA_ID carries the message's typeId. The student id is added only when a sender
        // exists, so that extra may be absent.
        intent.putExtra("EXTRA_ID", activity.information.getTypeId());
        if (activity.information.getSender() != null) {
            intent.putExtra("EXTRA_STUDENT_ID", activity.information.getSender().getId());
        }
        activity.startActivity(intent);
    }

}
