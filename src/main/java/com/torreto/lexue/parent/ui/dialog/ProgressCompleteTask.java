/*
 * Delayed completion step for ProgressDialog: dismisses the dialog, then calls its complete
 * listener if one is set.
 */
package com.torreto.lexue.parent.ui.dialog;

class ProgressCompleteTask implements Runnable {

	final ProgressDialog owner;

	ProgressCompleteTask(ProgressDialog dialog) {
		owner = dialog;
	}

	public void run() {
		owner.dismissDialog();
		if (owner.completeListener != null) {
			owner.completeListener.onComplete();
		}
	}
}
