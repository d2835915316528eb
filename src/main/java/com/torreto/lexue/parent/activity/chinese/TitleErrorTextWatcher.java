/*
 * Tracks whether the report message has content. On every change it stores the trimmed text in
 * content, sets submitting to match, and swaps the commit button background between the submit
 * selector and black_circle.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torreto.lexue.parent.R;

class TitleErrorTextWatcher implements TextWatcher {

    final TitleErrorActivity activity;

    TitleErrorTextWatcher(TitleErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.content = this.activity.messageEdit.getText().toString().trim();
        // Whitespace-only text trims to empty, so typing only spaces leaves submitting false and
        // the button on black_circle.
        if (!TextUtils.isEmpty(this.activity.content)) {
            this.activity.submitting = true;
            this.activity.commitButton.setBackgroundResource(R.drawable.user_login_submit_background_selector);
        } else {
            this.activity.submitting = false;
            this.activity.commitButton.setBackgroundResource(R.drawable.black_circle);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
