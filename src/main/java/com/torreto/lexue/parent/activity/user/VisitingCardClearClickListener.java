/*
 * Empties the student search field on click so a new number can be typed.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;

class VisitingCardClearClickListener implements View.OnClickListener {

    final UserVisitingCardPageActivity activity;

    VisitingCardClearClickListener(UserVisitingCardPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEdit.setText("");
    }
}
