/*
 * Click handler on the settings screen that opens SystemDistrubActivity. It passes no extras, so
 * that screen loads its state from PreferenceStore.
 */
package com.torreto.lexue.parent.activity.system;

import android.content.Intent;
import android.view.View;

class OpenDisturbClickListener implements View.OnClickListener {
    final SystemSettingActivity activity;

    OpenDisturbClickListener( SystemSettingActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.startActivity( new Intent( activity, SystemDistrubActivity.class ) );
    }
}
