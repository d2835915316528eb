/*
 * Starts the QR code capture screen for a result with request code 1000, so the scan outcome
 * returns to the selection screen under that code.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.activity.common.CaptureQRCodeActivity;

class OpenScanListener implements View.OnClickListener {
    final UserSelectMethodActivity activity;

    OpenScanListener(UserSelectMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CaptureQRCodeActivity.class);
        activity.startActivityForResult(intent, 1000);
    }
}
