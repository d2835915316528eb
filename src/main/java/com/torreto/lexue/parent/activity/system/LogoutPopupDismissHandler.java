/*
 * Runs when the logout confirmation popup closes. It starts the server logout only if the popup
 * reports result 1; any other result just lets the popup close.
 */
package com.torreto.lexue.parent.activity.system;

import android.widget.PopupWindow;

class LogoutPopupDismissHandler implements PopupWindow.OnDismissListener {
    final SystemSettingActivity activity;

    LogoutPopupDismissHandler( SystemSettingActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if ( activity.logoutPopup.getResult() == 1 ) {
            activity.logout();
        }
    }
}
