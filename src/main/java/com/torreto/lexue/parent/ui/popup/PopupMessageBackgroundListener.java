/*
 * Handles clicks on PopupMessage's background, dismissing the popup only while its
 * dismissOnBackgroundClick flag is true at the moment of the click.
 */
package com.torreto.lexue.parent.ui.popup;

import android.view.View;

class PopupMessageBackgroundListener implements View.OnClickListener {

    final PopupMessage popup;

    PopupMessageBackgroundListener(PopupMessage popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.dismissOnBackgroundClick) {
            popup.dismiss();
        }
    }
}
