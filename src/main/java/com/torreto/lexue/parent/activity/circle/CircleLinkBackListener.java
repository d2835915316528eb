/*
 * Toggles the link menu of the link activity when the navigation button is tapped; the menu must
 * already have been created.
 */
package com.torreto.lexue.parent.activity.circle;

import android.view.View;

class CircleLinkBackListener implements View.OnClickListener {

    final CircleLinkActivity activity;

    CircleLinkBackListener(CircleLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.linkController.toggleMenu();
    }
}
