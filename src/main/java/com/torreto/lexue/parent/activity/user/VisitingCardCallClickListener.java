/*
 * Opens UserCallActivity for a result with request code 1000. It passes the student id stored by
 * VisitingCardApiCallback as "STUDENT_ID" and the activity's mode as "TYPE".
 */
package com.torreto.lexue.parent.activity.user;

import android.content.Intent;
import android.view.View;

class VisitingCardCallClickListener implements View.OnClickListener {

    final UserVisitingCardPageActivity activity;

    VisitingCardCallClickListener(UserVisitingCardPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,UserCallActivity.class);
        intent.putExtra("STUDENT_ID",activity.selectedStudent);
        intent.putExtra("TYPE",activity.mode);
        activity.startActivityForResult(intent,1000);
    }
}
