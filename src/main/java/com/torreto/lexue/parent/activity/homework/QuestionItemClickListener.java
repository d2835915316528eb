/*
 * Opens HomeworkQuestionViewActivity for a tapped question in HomeworkQuestionFragment's list. It
 * passes the question's URL and id, and sends the fragment's position field under "HOMEWORK_ID".
 * The keys match that activity's constants, and it fetches annotations only when both ids are
 * positive.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.model.QuestionModel;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    final HomeworkQuestionFragment fragment;

    QuestionItemClickListener(HomeworkQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // Positions that have no item in the controller are ignored.
        if (this.fragment.listController.hasItemAt(position)) {
            QuestionModel question = (QuestionModel) this.fragment.listController.getItem(position);
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), HomeworkQuestionViewActivity.class).putExtra("EXTRA_URL", question.getUrl()).putExtra("EXTRA_ID", question.getId()).putExtra("HOMEWORK_ID", this.fragment.position));
        }
    }
}
