/*
 * Opens a tapped wrong question in HomeworkQuestionViewActivity, passing the question's url as
 * "EXTRA_URL".
 */
package com.torreto.lexue.parent.activity.analysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.activity.homework.HomeworkQuestionViewActivity;
import com.torreto.lexue.parent.model.QuestionModel;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {

    final AnalysisWrongQuestionListActivity activity;

    QuestionItemClickListener(AnalysisWrongQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Acts only when the controller reports the position as checked; any other tap does
        // nothing.
        if (activity.listController.isItemChecked(position)) {
            // The cast relies on the controller holding QuestionModel items, which
            // QuestionListResultCallback supplies.
            QuestionModel question = (QuestionModel) activity.listController
                    .getItem(position);
            Intent questionIntent = new Intent(activity,
                    HomeworkQuestionViewActivity.class).putExtra(
                    "EXTRA_URL", question.getUrl());
            activity.startActivity(questionIntent);
        }
    }
}
