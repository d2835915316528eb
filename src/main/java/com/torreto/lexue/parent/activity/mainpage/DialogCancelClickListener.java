/*
 * Cancel button of the MeFragment unbind dialog; it only dismisses that dialog and sends no
 * request.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	
	
	final MeFragment	fragment;

	DialogCancelClickListener(MeFragment meFragment) {
		fragment = meFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.unbindDialog.dismiss();
	}

}
