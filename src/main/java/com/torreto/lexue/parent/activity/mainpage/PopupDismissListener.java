package com.torreto.lexue.parent.activity.mainpage;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	
	final MainFragmentActivity	activity;

	PopupDismissListener(MainFragmentActivity mainFragmentActivity) {
		activity = mainFragmentActivity;
	}

	@Override
	public void onDismiss() {
		// state 1 means the user chose to leave the app
		if(activity.exitDialog.getResult() == 1){
			// Any other state just closes the popup and keeps the activity running.
			activity.finish();
		}
	}

}
