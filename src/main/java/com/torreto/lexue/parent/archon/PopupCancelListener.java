/*
 * Set as the finish popup's cancel action. On click it calls the popup's getNavigationBarHeight
 * and discards the value; whether to finish is decided by PopupDismissListener.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
    final NavigationBarHelper navigation;

    PopupCancelListener(NavigationBarHelper navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onClick(View v) {
        navigation.popupWindow.getNavigationBarHeight();
    }
}
