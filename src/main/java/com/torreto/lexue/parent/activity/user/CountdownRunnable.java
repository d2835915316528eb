/*
 * Runs one tick of the captcha resend countdown, rescheduling itself through the activity until
 * the count runs out.
 */
package com.torreto.lexue.parent.activity.user;

class CountdownRunnable implements Runnable {
    final UserRegisterActivity activity;

    CountdownRunnable(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The count is decremented before the test, so a countdown started at 60 reschedules 59
        // times and restores the button on the tick that reaches 0.
        activity.countdown--;
        if (activity.countdown > 0) {
            activity.updateCaptchaButton();
            activity.scheduleTick();
        } else {
            activity.captchaButton.setText(UserRegisterActivity.captchaRequestText);
            activity.captchaButton.setEnabled(true);
        }
    }
}
