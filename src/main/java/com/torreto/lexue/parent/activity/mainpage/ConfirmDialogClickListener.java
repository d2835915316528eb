/*
 * Confirm-button handler that always dismisses the activity's customDialog first. Then actionCode
 * 150 rejects a parent request for targetId and 155 rejects a student request; any other code only
 * closes the dialog.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {
	final MainFragmentActivity	activity;
	
	ConfirmDialogClickListener(MainFragmentActivity mainFragmentActivity, int actionCode, int targetId) {
		activity = mainFragmentActivity;
		this.actionCode = actionCode;
		this.targetId = targetId;
	}
	
	private final int	actionCode;
	
	private final int	targetId;
	
	@Override
	public void onClick(View v) {
		activity.customDialog.dismiss();
		if (actionCode == 150) {
			activity.rejectParentRequest(targetId);
		} else if (actionCode == 155) {
			activity.rejectStudentRequest(targetId);
		}
		
	}
}
