/*
 * Carries a picked-image result to the capture activity after a delay and starts decoding the URI
 * the result holds.
 */
package com.torreto.lexue.parent.activity.common;

import android.content.Intent;

class PickedImageRunnable implements Runnable {
    final CaptureQRCodeActivity activity;
    private final Intent intent;

    PickedImageRunnable(CaptureQRCodeActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.decodeFromUri(intent.getData());
    }
}
