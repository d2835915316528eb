/*
 * Handles taps on PopupShare's background, dismissing the popup only while its
 * dismissOnBackgroundClick flag is true at the moment of the tap.
 */
package com.torreto.lexue.parent.ui.popup;

import android.view.View;

class ShareBackgroundClickListener implements View.OnClickListener {

    final PopupShare popup;

    ShareBackgroundClickListener(PopupShare popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.dismissOnBackgroundClick) {
            popup.dismiss();
        }
    }
}
