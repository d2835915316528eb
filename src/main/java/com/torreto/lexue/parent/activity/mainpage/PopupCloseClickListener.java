/*
 * Click handler that calls getNavigationBarHeight on the activity's exitDialog and does nothing
 * else.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

/**
 * Closes the exit popup with the cancel result.
 */
class PopupCloseClickListener implements View.OnClickListener {
	
	
	final MainFragmentActivity	activity;

	PopupCloseClickListener(MainFragmentActivity mainFragmentActivity) {
		activity = mainFragmentActivity;
	}

	@Override
	public void onClick(View v) {
		activity.exitDialog.getNavigationBarHeight();
	}

}
