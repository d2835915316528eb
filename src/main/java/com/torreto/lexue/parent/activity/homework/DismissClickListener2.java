/*
 * Click handler that closes the host activity's dialog and then finishes that activity, on any
 * click.
 */
package com.torreto.lexue.parent.activity.homework;

import android.view.View;

/**
 * 关闭对话框并结束界面
 */
class DismissClickListener2 implements View.OnClickListener {
	final HomeworkDetailActivity activity;

	DismissClickListener2(HomeworkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.finish();		
	}
}
