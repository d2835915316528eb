/*
 * Callback for AppUpdater.checkUpdate on the settings screen. When no update is found it sets the
 * update row to the "none" text; when one exists it leaves the row as it is.
 */
package com.torreto.lexue.parent.activity.system;

import com.torreto.lexue.parent.archon.AppUpdater;

class UpdateCheckListener implements AppUpdater.UpdateCheckCallback {
    final SystemSettingActivity activity;

    UpdateCheckListener( SystemSettingActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onUpdateChecked( boolean hasUpdate ) {
        if ( !hasUpdate ) {
            activity.updateText.setText( SystemSettingActivity.updateNoneText );
        }
    }
}
