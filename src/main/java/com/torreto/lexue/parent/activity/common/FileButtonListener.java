/*
 * Opens an image picker from the scan screen; the request code must match CaptureQRCodeActivity's
 * REQUEST_PICK_FILE for the result to be decoded.
 */
package com.torreto.lexue.parent.activity.common;

import android.view.View;

import com.torreto.lexue.parent.util.DeviceUtils;

class FileButtonListener implements View.OnClickListener {
    final CaptureQRCodeActivity activity;

    FileButtonListener(CaptureQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DeviceUtils.startPickImage(activity, 4001);
    }
}
