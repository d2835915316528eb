/*
 * Toggles ChatDetailActivity's delete options menu when the navigation bar button is clicked.
 */
package com.torreto.lexue.parent.activity.chat;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
    final ChatDetailActivity activity;

    NavigationClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionsMenu.toggle();
    }
}
