/*
 * Runs one tick of the captcha countdown on UserForgetPasswordActivity's shared counter.
 */
package com.torreto.lexue.parent.activity.user;

class ForgetPasswordCountdownRunnable implements Runnable {

    final UserForgetPasswordActivity activity;

    ForgetPasswordCountdownRunnable(UserForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        --activity.countdown;
        // Counting down from 60, the ticks at 59 to 1 refresh the button and schedule the next
        // tick. The tick that reaches 0 restores the request text and enables the button again.
        if (activity.countdown > 0) {
            activity.updateCaptchaButton();
            activity.startCountdown();
        } else {
            activity.captchaButton.setText(UserForgetPasswordActivity.CAPTCHA_REQUEST_TEXT);
            activity.captchaButton.setEnabled(true);
        }
    }
}
