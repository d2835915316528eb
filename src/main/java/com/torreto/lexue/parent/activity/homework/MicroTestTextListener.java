/*
 * Fills the micro-test field with the chosen text inside a fixed greeting prefix and suffix, and
 * leaves the field unchanged when the text is null.
 */
package com.torreto.lexue.parent.activity.homework;

class MicroTestTextListener implements HomeWorkIntelligentGroupQuestionActivity.StringListener{

    final FinishMicroTestFragment fragment;

    MicroTestTextListener(FinishMicroTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStringSelected(String text) {
        if (text != null)
            fragment.contentEdit.setText("今日微测：" + text
                    + "，宝贝加油！");
    }
}
