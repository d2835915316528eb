/*
 * When the finish popup closes, finishes the activity only if the popup reports result 1; any
 * other result keeps the activity open.
 */
package com.torreto.lexue.parent.archon;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final NavigationBarHelper navigation;

    PopupDismissListener(NavigationBarHelper navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onDismiss() {
        if (navigation.popupWindow.getResult() == 1) {
            navigation.activity.finish();
        }
    }
}
