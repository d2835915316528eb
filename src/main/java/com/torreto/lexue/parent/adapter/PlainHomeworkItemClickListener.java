/*
 * Click handler for one row of HomeworkSimpleListAdapter. It forwards that row's HomeworkModel to
 * the adapter's listener.
 */
package com.torreto.lexue.parent.adapter;

import android.view.View;

import com.torreto.lexue.parent.model.HomeworkModel;

class PlainHomeworkItemClickListener implements View.OnClickListener {
    final HomeworkSimpleListAdapter owner;
    private final HomeworkModel model;

    PlainHomeworkItemClickListener(HomeworkSimpleListAdapter owner, HomeworkModel item) {
        this.owner = owner;
        this.model = item;
    }

    @Override
    public void onClick(View v) {
        // Reads the listener when the click happens, so a null listener just drops the click.
        if (owner.listener != null) {
            owner.listener.onHomeworkClick(model);
        }
    }
}
