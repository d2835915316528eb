/*
 * Background tap handler that dismisses the time popup only while dismissOnTouchOutside is true.
 */
package com.torreto.lexue.parent.ui.popup;

import android.view.View;

class TimePickerDismissListener implements View.OnClickListener {

	final TimePickerPopup popup;

	TimePickerDismissListener(TimePickerPopup timePickerPopup) {
		this.popup = timePickerPopup;
	}

	public void onClick(View view) {
		if (popup.dismissOnTouchOutside) {
			popup.dismiss();
		}
	}
}
