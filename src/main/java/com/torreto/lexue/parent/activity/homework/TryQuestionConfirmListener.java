/*
 * The check mark finishes with code 66 and the group and item positions but no question. The
 * caller can tell it apart from the back paths, which return 666.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.Intent;
import android.view.View;

class TryQuestionConfirmListener implements View.OnClickListener {

    final HomeworkQuestionTryActivity activity;

    TryQuestionConfirmListener(HomeworkQuestionTryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent data = new Intent();
        data.putExtra("GROUP_POSITION", activity.groupPosition);
        data.putExtra("POSITION", activity.position);
        activity.setResult(66, data);
        activity.finish();
    }
}
