/*
 * Shows each question as a row with its title and its right and wrong answer counts, reusing a
 * recycled row when the list supplies one.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.WrongQuestionItemView;
import com.torreto.lexue.parent.model.QuestionModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;

public class QuestionAdapter extends ModelArrayAdapter {

    public QuestionAdapter(Context context, ListView view) {
        super(context, new ArrayList<ModelImpl>(), view);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final WrongQuestionItemView itemView = reuseView(convertView);
        // Items must be QuestionModel; anything else in the list would fail this cast.
        QuestionModel item = (QuestionModel) getItem(position);
        itemView.setCounts(item.getRightTimes(), item.getWrongTimes());
        itemView.setTitle(item.getContent());

        return itemView;
    }

    private WrongQuestionItemView reuseView(View view) {
        // The recycled view is cast unchecked, which relies on this adapter creating only
        // WrongQuestionItemView rows.
        return (view != null)
                ? (WrongQuestionItemView) view
                : new WrongQuestionItemView(getContext());
    }

}
