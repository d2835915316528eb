/*
 * Keeps the phone screen's image button visible only while the watched text is non-empty; only
 * onTextChanged does any work.
 */
package com.torreto.lexue.parent.activity.system;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher implements TextWatcher {

    final SystemPhoneActivity activity;

    PhoneTextWatcher(SystemPhoneActivity phoneActivity) { this.activity = phoneActivity; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text of length one or more shows the button. Empty text, for example after the field is
        // cleared, uses GONE, so the button also gives up its layout space.
        if (s.toString() != null && s.toString().length() > 0) {
            activity.numberImageButton.setVisibility(View.VISIBLE);
        } else {
            activity.numberImageButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
