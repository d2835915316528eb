/*
 * Empties the registration screen's name field when clicked, by setting its text to an empty
 * string.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final UserRegisterActivity activity;

    ClearTextClickListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEdit.setText("");
    }
}
