/*
 * Restores the default choice among UserCallActivity's seven message check boxes whenever the
 * watched text field becomes empty.
 */
package com.torreto.lexue.parent.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

class CallInputResetWatcher implements TextWatcher {

    final UserCallActivity activity;

    CallInputResetWatcher(UserCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an emptied field triggers the reset, so typing leaves whatever boxes the user chose
        // untouched.
        if (s.toString() == null || s.toString().equals("")) {
            // Boxes 1 to 6 are cleared and box 7 is checked, so deleting all text always falls
            // back to the seventh option.
            activity.messageCheckBox1.setChecked(false);
            activity.messageCheckBox2.setChecked(false);
            activity.messageCheckBox3.setChecked(false);
            activity.messageCheckBox4.setChecked(false);
            activity.messageCheckBox5.setChecked(false);
            activity.messageCheckBox6.setChecked(false);
            activity.messageCheckBox7.setChecked(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
