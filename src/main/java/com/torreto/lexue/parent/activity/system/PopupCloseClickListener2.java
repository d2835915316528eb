/*
 * Closes the password-changed popup from its confirm button. The dismissal then fires that popup's
 * dismiss listener, which carries out the logout.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

import com.torreto.lexue.parent.ui.popup.PopupMessage;

class PopupCloseClickListener2 implements View.OnClickListener {

    final PasswordApiCallback parent;
    private final PopupMessage dialog;

    PopupCloseClickListener2(PasswordApiCallback parent, PopupMessage popupMessage) {
        this.parent = parent;
        this.dialog = popupMessage;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
