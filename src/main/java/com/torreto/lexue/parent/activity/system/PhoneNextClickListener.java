/*
 * Submit handler on the phone screen. It sends the bind request only when validateCaptcha passes,
 * and that check covers the phone number first. Otherwise validation gives its own shake or toast.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

class PhoneNextClickListener implements View.OnClickListener {

    final SystemPhoneActivity activity;

    PhoneNextClickListener( SystemPhoneActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        if ( activity.validateCaptcha() ) {
            activity.bindPhone();
        }
    }
}
