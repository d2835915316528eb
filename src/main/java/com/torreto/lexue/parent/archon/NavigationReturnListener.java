/*
 * Routes a tap on the navigation bar's return button to NavigationBarHelper.handleReturn, which
 * decides between finishing and showing the popup.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

class NavigationReturnListener implements View.OnClickListener {
    final NavigationBarHelper navigation;

    NavigationReturnListener(NavigationBarHelper navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onClick(View v) {
        navigation.handleReturn();
    }
}
