/*
 * Set as the finish popup's confirm action. On click it calls the popup's hasNavBarFlag and
 * ignores the result, leaving finishing to PopupDismissListener.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

class PopupConfirmListener implements View.OnClickListener {
    final NavigationBarHelper navigation;

    PopupConfirmListener(NavigationBarHelper navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onClick(View v) {
        navigation.popupWindow.hasNavBarFlag();
    }
}
