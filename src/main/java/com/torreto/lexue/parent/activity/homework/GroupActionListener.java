/*
 * Handles the actions the adapter reports for one question in a group. It first joins the ids of
 * every entry in that group into a comma-separated list, which is passed on as the questions to
 * exclude. State 1 asks for one more question for the same point, state 2 opens
 * HomeworkQuestionTryActivity for the tapped question, and state 3 lowers the shared question
 * count.
 */
package com.torreto.lexue.parent.activity.homework;

import android.content.Intent;

import com.torreto.lexue.parent.adapter.HomeworkGroupAdapter;
import com.torreto.lexue.parent.util.ToastHelper;

class GroupActionListener implements HomeworkGroupAdapter.OnGroupActionListener {

    final ChoiceQuestionFragment fragment;

    GroupActionListener(ChoiceQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupAction(int groupPosition, int position, int state) {

        System.out.println("---groupPosition------------" + groupPosition + "---position------------" + position);
        String questionList = "";
        // Every entry in the group is joined, the appended placeholder included. Example: two
        // entries with ids 11 and 12 give "11,12,", which the substring trims to "11,12".
        for (int i = 0; i < fragment.activity.homeworks.get(groupPosition)
                .getQuestions().size(); i++) {
            questionList = questionList
                    + fragment.activity.homeworks.get(groupPosition)
                    .getQuestions().get(i).getId() + ",";
        }
        String existQuestionList = questionList.substring(0,
                questionList.length() - 1);
        switch (state) {
            case 1:
                // 添加一道同类题
                int totalItems = 0;
                int placeholders = 0;
                // Counts the entries across all groups and the number of non-empty groups; a group
                // with a null question list adds nothing to either.
                for (int k = 0; k < fragment.activity.homeworks.size(); k++) {
                    if (fragment.activity.homeworks.get(k).getQuestions() != null) {
                        totalItems += fragment.activity.homeworks.get(k)
                                .getQuestions().size();
                        if (!fragment.activity.homeworks.get(k).getQuestions().isEmpty()) {
                            placeholders++;
                        }
                    }
                }

                System.out.println("---mQuestionsNum--------------" + fragment.activity.count);
                // Removes one placeholder per non-empty group. Three groups of 3 real questions
                // plus a placeholder give 12 - 3 = 9, so one more is allowed. Groups that got no
                // placeholder are not counted.
                int size = totalItems - placeholders;
                System.out.println("--size--------------" + size);
                // Below 10, the corrected total becomes activity.count and one more question is
                // requested at the tapped question's level, with the group index as the callback
                // position; SingleQuestionCallback then adds one to the count on success.
                if (size < 10) {
                    fragment.activity.count = size;
                    fragment.loadSingleQuestion(
                            fragment.activity.homeworks.get(groupPosition).getId(),
                            existQuestionList,
                            fragment.activity.homeworks
                                    .get(groupPosition).getQuestions()
                                    .get(position).getLevel(),
                            groupPosition);
                } else {
                    ToastHelper.showShortToast("最多选择10道题");
                }
                break;
            case 2:
                // The try screen gets the point, the tapped question's URL and level, and the
                // exclusion list; the positions come back in its result and are read by
                // ChoiceQuestionFragment.onActivityResult under result code 66 or 666.
                Intent intent = new Intent(fragment.getActivity(),
                        HomeworkQuestionTryActivity.class);
                intent.putExtra("NAME", fragment.activity.homeworks
                        .get(groupPosition).getName());
                intent.putExtra("POINT_ID", fragment.activity.homeworks
                        .get(groupPosition).getId());
                if (fragment.activity.homeworks.get(groupPosition).getQuestions()
                        .get(position) != null) {
                    intent.putExtra("URL_QUESTION", fragment.activity.homeworks
                            .get(groupPosition).getQuestions().get(position)
                            .getUrl());
                    intent.putExtra("LEVEL", fragment.activity.homeworks
                            .get(groupPosition).getQuestions().get(position)
                            .getLevel());
                }
                intent.putExtra("EXIST_QUESTION", existQuestionList);
                intent.putExtra("GROUP_POSITION", groupPosition);
                intent.putExtra("POSITION", position);
                // Started from the fragment so the result is delivered to the fragment's
                // onActivityResult.
                fragment.startActivityForResult(intent, 1000);
                break;
            case 3:
                // Only the count changes here; the question list is left as it is.
                fragment.activity.count--;
                break;

            default:
                break;
        }

    }
}
