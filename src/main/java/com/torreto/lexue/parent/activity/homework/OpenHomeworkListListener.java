/*
 * Click handler that opens the homework list screen from the subject choice activity, with no
 * extras, for a result under request code 1000.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.Intent;
import android.view.View;

class OpenHomeworkListListener implements View.OnClickListener {

    final HomeWorkChoiceSubjectActivity activity;

    OpenHomeworkListListener(HomeWorkChoiceSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomeworkListActivity.class);

        activity.startActivityForResult(intent, 1000);

    }
}
