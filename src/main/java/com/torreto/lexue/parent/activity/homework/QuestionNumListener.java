/*
 * Copies an index chosen in the host activity into the fragment's question count and shows it on
 * the number button, without the 10-question cap the plus button applies.
 */
package com.torreto.lexue.parent.activity.homework;

class QuestionNumListener implements HomeWorkIntelligentGroupQuestionActivity.IndexListener {

    final ChoiceQuestionFragment fragment;

    QuestionNumListener(ChoiceQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexSelected(int index) {

        fragment.questionCount = index;
        System.out.println("-----mNumInt----------"+fragment.questionCount);
        fragment.numberButton.setText(""+ fragment.questionCount);
    }
}
