/*
 * Opens the wrong-question list for a second-level row, passing the student id and the row's id
 * parsed as an int point id. Child ids are strings: a subchapter id is used as given, and a point
 * id is built from an int. After trimming, the id must be numeric text, or parseInt throws
 * NumberFormatException.
 */
package com.torreto.lexue.parent.activity.analysis;

import android.content.Intent;

import com.torreto.lexue.parent.adapter.ChoiceChapterAdapter;

class WrongQuestionChildClickListener implements ChoiceChapterAdapter.OnChildClickListener {

	final AnalysisWrongQuestionActivity activity;
	
	
	WrongQuestionChildClickListener(AnalysisWrongQuestionActivity activity){
		this.activity=activity;
	}
	
    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        String id = activity.parents.get(groupPosition).getChilds()
                .get(childPosition).getId();
        Intent intent = new Intent(
                activity,
                AnalysisWrongQuestionListActivity.class);
        intent.putExtra(
                AnalysisWrongQuestionListActivity.STUDENT_ID_KEY,
                activity.studentId);
        intent.putExtra(AnalysisWrongQuestionListActivity.POINT_ID_KEY,
                Integer.parseInt(id.trim()));
        // Uses request 1000 like the history button, but only a 1001 result makes the activity
        // reload.
        activity.startActivityForResult(intent, 1000);

    }
}
