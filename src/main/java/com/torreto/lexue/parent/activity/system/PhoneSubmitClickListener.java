/*
 * Requests a captcha for the entered number only when the activity's phone check passes; otherwise
 * this tap sends nothing.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

class PhoneSubmitClickListener implements View.OnClickListener {

    final SystemPhoneActivity activity;

    PhoneSubmitClickListener(SystemPhoneActivity phoneActivity) { this.activity = phoneActivity; }

    @Override
    public void onClick(View v) {
        if (activity.validatePhone()) {
            activity.sendCaptcha();
        }
    }

}
