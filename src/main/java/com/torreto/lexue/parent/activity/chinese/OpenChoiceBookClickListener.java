/*
 * Opens ChoiceBookActivity from ChoiceHomeWorkTypeActivity with request code 1000, so that the
 * picked result comes back through the opener's onActivityResult.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.content.Intent;
import android.view.View;

class OpenChoiceBookClickListener implements  View.OnClickListener{

    final ChoiceHomeWorkTypeActivity activity;

    OpenChoiceBookClickListener(ChoiceHomeWorkTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ChoiceBookActivity.class);
        activity.startActivityForResult(intent, 1000);
    }
}
