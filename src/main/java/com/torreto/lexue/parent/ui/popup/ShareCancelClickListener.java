/*
 * Handles the cancel button of PopupShare, dismissing the popup on every click without starting
 * any share.
 */
package com.torreto.lexue.parent.ui.popup;

import android.view.View;

class ShareCancelClickListener implements View.OnClickListener {

    final PopupShare popup;

    ShareCancelClickListener(PopupShare popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
