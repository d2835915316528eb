/*
 * Lists a homework's questions as HomeworkQuestionItemView rows with the answer state, the
 * question text and the student's answer.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.HomeworkQuestionItemView;
import com.torreto.lexue.parent.model.QuestionModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;

public class QuestionListAdapter extends ModelArrayAdapter {

    public QuestionListAdapter(Context context, ListView listView) {
        super(context, new ArrayList<ModelImpl>(), listView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView must be a HomeworkQuestionItemView that this adapter created.
        HomeworkQuestionItemView itemView = obtainQuestionView(convertView);
        QuestionModel item = (QuestionModel) getItem(position);

        System.out.println("------是否完成---------------"+item.isFinish());
        // Passes both finished and right, so the view can show unanswered, right and wrong.
        itemView.setAnswerState(item.isFinish(), item.isRight());
        // The question content is used as the row title.
        itemView.setTitle(item.getContent());
        //按题目类型设置答案
        itemView.setAnswer(item.getType(), item.getStudentAnswer());
        return itemView;
    }

    private HomeworkQuestionItemView obtainQuestionView(View convertView) {
        return (convertView != null) ? (HomeworkQuestionItemView) convertView
                : new HomeworkQuestionItemView(getContext());
    }

}
