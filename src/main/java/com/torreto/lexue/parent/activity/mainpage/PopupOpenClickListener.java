package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

/**
 * Opens the exit popup.
 */
class PopupOpenClickListener implements View.OnClickListener {
	
	
	final MainFragmentActivity	activity;

	PopupOpenClickListener(MainFragmentActivity mainFragmentActivity) {
		activity = mainFragmentActivity;
	}

	@Override
	public void onClick(View v) {
		activity.exitDialog.open();
	}

}
