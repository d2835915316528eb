/*
 * Click handler that hides the given CircleLinkMenu through hideMenu whenever its view is clicked.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final CircleLinkMenu target;

	DialogDismissListener(CircleLinkMenu target) {
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		target.hideMenu();
	}
}
