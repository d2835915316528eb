/*
 * Marks the owning BaseDialog dismissed whenever its dialog closes, by any route, so canShow
 * allows the next show.
 */
package com.torreto.lexue.parent.ui.dialog;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {

	final BaseDialog dialog;

	DismissListener(BaseDialog messageDialog) {
		this.dialog = messageDialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.dialog.dismissed = true;
	}
}
