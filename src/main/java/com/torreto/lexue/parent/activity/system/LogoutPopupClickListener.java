/*
 * Cancel-button listener of the logout confirmation popup. A click only queries that popup's
 * navigation bar height.
 */
package com.torreto.lexue.parent.activity.system;

import android.view.View;

class LogoutPopupClickListener implements View.OnClickListener {
    final SystemSettingActivity activity;

    LogoutPopupClickListener( SystemSettingActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.logoutPopup.getNavigationBarHeight();
    }
}
