/*
 * Empties the phone number input when tapped; setting empty text also notifies any text watchers
 * on that field.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

class PhoneClearClickListener implements View.OnClickListener {

    final SystemPhoneActivity activity;

    PhoneClearClickListener(SystemPhoneActivity phoneActivity) { this.activity = phoneActivity; }

    @Override
    public void onClick(View v) {
        activity.phoneInput.setText("");
    }

}
