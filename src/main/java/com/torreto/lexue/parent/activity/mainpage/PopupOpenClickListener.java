package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

/**
 * Confirms the exit popup, which then finishes the activity on dismiss.
 */
class PopupOpenClickListener implements View.OnClickListener {
	
	
	final MainFragmentActivity	activity;

	PopupOpenClickListener(MainFragmentActivity mainFragmentActivity) {
		activity = mainFragmentActivity;
	}

	@Override
	public void onClick(View v) {
		activity.exitDialog.hasNavBarFlag();
	}

}
