/*
 * Handles taps in one homework's question grid and reports them to the group adapter's listener,
 * with the homework position and the tapped index.
 */
package com.torreto.lexue.parent.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.model.HomeworkModel;

class QuestionGridItemClickListener implements AdapterView.OnItemClickListener {

    private final int position;
    final HomeworkGroupAdapter owner;

    QuestionGridItemClickListener(HomeworkGroupAdapter this$0, int position) {
        this.owner = this$0;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        //最后一项回调类型1，其余回调类型2
        if (index == ((HomeworkModel) this.owner.homeworks.get(this.position)).getQuestions().size() - 1) {
            if (this.owner.listener != null) {
                this.owner.listener.onGroupAction(this.position, index, 1);
            }
        } else if (this.owner.listener != null) {
            this.owner.listener.onGroupAction(this.position, index, 2);
        }
    }
}
