/*
 * One-second tick of the captcha resend countdown, posted again and again through
 * SystemPhoneActivity's handler until the shared countdown field reaches zero.
 */
package com.torreto.lexue.parent.activity.system;

class CaptchaCountdownTask implements Runnable {
    final SystemPhoneActivity activity;

    CaptchaCountdownTask( SystemPhoneActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The decrement comes first, so a start of 60 shows 59 after the first tick. At 0 the
        // request label and the enabled state come back.
        --activity.countdown;
        if ( activity.countdown > 0 ) {
            activity.updateCountdownText();
            activity.scheduleCountdown();
        } else {
            activity.captchaButton.setText( SystemPhoneActivity.captchaRequestText );
            activity.captchaButton.setEnabled( true );
        }
    }
}
