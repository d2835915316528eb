/*
 * When ListController reports a load complete, this asks the activity for the next page;
 * loadQuestions uses the current item count as the offset.
 */
package com.torreto.lexue.parent.activity.analysis;

import com.torreto.lexue.parent.archon.ListController;

class QuestionListRefreshListener implements ListController.LoadCompleteCallback {

	QuestionListRefreshListener(
			AnalysisWrongQuestionListActivity analysisWrongQuestionListActivity) {
		this.activity = analysisWrongQuestionListActivity;
	}

	final AnalysisWrongQuestionListActivity activity;

	@Override
	public void onLoadComplete() {
		activity.loadQuestions();
	}

}
