/*
 * Confirm button of the MeFragment unbind dialog. It sends the unbind request for the captured
 * studentId, then dismisses the dialog.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

class DialogOkClickListener implements View.OnClickListener {
	
	
	final MeFragment	fragment;
	private final int	  studentId;

	DialogOkClickListener(MeFragment meFragment, int studentId) {
		fragment = meFragment;
		this.studentId = studentId;
	}

	@Override
	public void onClick(View arg0) {
		fragment.unbindStudent(studentId);
		fragment.unbindDialog.dismiss();
	}

}
