/*
 * Finishes the question view activity whenever the dialog it is attached to is dismissed, however
 * that happens.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final HomeworkQuestionViewActivity activity;

    DialogDismissListener(HomeworkQuestionViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
