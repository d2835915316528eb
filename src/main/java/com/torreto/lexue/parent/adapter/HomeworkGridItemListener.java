/*
 * Reports a question picked in a homework's question grid to the group adapter's listener, as
 * action type 3 with the homework's position and the question index.
 */
package com.torreto.lexue.parent.adapter;

class HomeworkGridItemListener implements QuestionGridAdapter.OnQuestionSelectedListener {

    private final int position;
    final HomeworkGroupAdapter owner;


    HomeworkGridItemListener(HomeworkGroupAdapter this$0, int position) {
        this.owner = this$0;
        this.position = position;
    }

    @Override
    public void onSelected(int index) {
        //回调作业位置和题目序号，类型3
        if (this.owner.listener != null) {
            // Does nothing when no listener is set.
            this.owner.listener.onGroupAction(this.position, index, 3);
        }
    }

}
