/*
 * Confirm action of the update dialog: it starts the APK download from the model's URL, finishes
 * the activity when the update is forced, and dismisses the dialog.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.view.View;

import com.torreto.lexue.parent.model.VersionModel;
import com.torreto.lexue.parent.ui.dialog.MessageDialog;

class UpdateDownloadClickListener implements View.OnClickListener {
    private final VersionModel model;
    private final boolean forceUpdate;
    private final Activity activity;
    private final MessageDialog dialog;

    UpdateDownloadClickListener(VersionModel model, boolean forceUpdate, Activity activity,
            MessageDialog dialog) {
        this.model = model;
        this.forceUpdate = forceUpdate;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppUpdater.downloadUpdate(model.getUrl());
        // For a forced update the dialog has no cancel action, so the activity is finished right
        // after the download is requested.
        if (forceUpdate) {
            this.activity.finish();
        }
        dialog.dismissDialog();
    }
}
