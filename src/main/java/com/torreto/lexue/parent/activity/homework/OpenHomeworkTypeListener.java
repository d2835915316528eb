/*
 * Click handler that opens the homework type chooser from the subject choice activity for a result
 * under request code 1000, the same code OpenHomeworkListListener uses.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.chinese.ChoiceHomeWorkTypeActivity;

class OpenHomeworkTypeListener implements View.OnClickListener {

    final HomeWorkChoiceSubjectActivity activity;

    OpenHomeworkTypeListener(HomeWorkChoiceSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent typeIntent = new Intent(activity, ChoiceHomeWorkTypeActivity.class);
        activity.startActivityForResult(typeIntent, 1000);
    }
}
