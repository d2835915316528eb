/*
 * Shows or hides classLayout on each click, using isShown to decide which.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {

    final ChoiceBookActivity activity;

    ToggleVisibilityClickListener(ChoiceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isShown is also false when an ancestor is hidden, so in that case the click sets
        // classLayout to VISIBLE.
        if (this.activity.classLayout.isShown()) {
            this.activity.classLayout.setVisibility(View.GONE);
        } else {
            this.activity.classLayout.setVisibility(View.VISIBLE);
        }

    }
}
