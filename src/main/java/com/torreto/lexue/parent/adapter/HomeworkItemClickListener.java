/*
 * Click handler for one row of HomeworkListAdapter. It forwards that row's HomeworkModel to the
 * adapter's listener.
 */
package com.torreto.lexue.parent.adapter;

import android.view.View;

import com.torreto.lexue.parent.model.HomeworkModel;

class HomeworkItemClickListener implements View.OnClickListener {

    private final HomeworkModel item;
    final HomeworkListAdapter owner;

    HomeworkItemClickListener(HomeworkListAdapter this$0, HomeworkModel item) {
        this.owner = this$0;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is read when the click happens, so a listener set after binding still
        // receives clicks.
        if (this.owner.listener != null) {
            this.owner.listener.onHomeworkClick(this.item);
        }
    }
}
