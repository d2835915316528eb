/*
 * Runs on the main thread and, on message 10, finishes MenuActivity with the anim_null and
 * anim_dele transition; other codes are ignored.
 */
package com.torreto.lexue.parent.activity.plusmenu;

import android.os.Handler;
import android.os.Message;

import com.torreto.lexue.parent.R;

class MenuHandler extends Handler {

	final MenuActivity activity;
	MenuHandler(final MenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			activity.finish();
			activity.overridePendingTransition(R.anim.anim_null, R.anim.anim_dele);
			break;
		}
	}
}
