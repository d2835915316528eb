/*
 * Click handler that sets result code 567 on the host activity and finishes it, so the caller
 * receives that code.
 */
package com.torreto.lexue.parent.activity.homework;

import android.view.View;

/**
 * 点击关闭成绩界面
 * 
 */
class ResultCloseClickListener implements View.OnClickListener {

	final HomeworkDetailActivity activity;

	ResultCloseClickListener(HomeworkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(567);
		activity.finish();
	}
}
