/*
 * Keeps the activity's cancel button in step with the watched field: it is visible while the field
 * has any text and gone when it is empty.
 */
package com.torreto.lexue.parent.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ForgetPasswordTextWatcher implements TextWatcher {

    final UserForgetPasswordActivity activity;

    ForgetPasswordTextWatcher(UserForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Because the check runs in onTextChanged, the button updates on every edit, including a
        // programmatic setText(""). GONE also frees the button's layout space, unlike INVISIBLE.
        if (s.toString() != null && s.toString().length() > 0) {
            activity.cancelButton.setVisibility(View.VISIBLE);
        } else {
            activity.cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
