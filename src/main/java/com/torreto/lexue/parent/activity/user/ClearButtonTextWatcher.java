/*
 * Shows the registration screen's clear button while the watched field holds any text and hides it
 * when the field is empty; the before and after callbacks do nothing.
 */
package com.torreto.lexue.parent.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonTextWatcher implements TextWatcher {
    final UserRegisterActivity activity;

    ClearButtonTextWatcher(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // GONE rather than INVISIBLE frees the button's space in the layout. A single typed
        // character such as "a" gives length 1 and makes the button visible.
        if (s.toString() != null && s.toString().length() > 0) {
            activity.closeButton.setVisibility(View.VISIBLE);
        } else {
            activity.closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
