/*
 * Starts the visiting card page for a result with request code 1000, which is the same code the
 * scan button uses.
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.view.View;

class OpenVisitingCardListener implements View.OnClickListener {
    final UserSelectMethodActivity activity;


    OpenVisitingCardListener(UserSelectMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserVisitingCardPageActivity.class);
        activity.startActivityForResult(intent, 1000);
    }
}
