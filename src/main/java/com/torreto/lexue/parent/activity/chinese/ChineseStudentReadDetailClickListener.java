/*
 * Opens the wrong-answer screen for one mission and student when one of four layouts is tapped. It
 * copies missionId and studentId from the owning activity into the intent, then the clicked view's
 * id picks a TYPE extra from 1 to 4 before ChineseReadMissionWrongActivity starts.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.parent.R;

class ChineseStudentReadDetailClickListener implements View.OnClickListener {

    final ChineseStudentReadDetailActivity activity;

    ChineseStudentReadDetailClickListener(ChineseStudentReadDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                ChineseReadMissionWrongActivity.class);
        intent.putExtra("MISSION_ID", this.activity.missionId);
        intent.putExtra("STUDENT_ID", this.activity.studentId);
        // Tapping inferenceLayout, for example, sends TYPE 2. A view whose id matches no case
        // falls out of the switch and starts nothing.
        switch (v.getId()) {
            case R.id.informationLayout:
                intent.putExtra("TYPE", 1);
                this.activity.startActivity(intent);
                return;
            case R.id.inferenceLayout:
                intent.putExtra("TYPE", 2);
                this.activity.startActivity(intent);
                return;
            case R.id.interpretationLayout:
                intent.putExtra("TYPE", 3);
                this.activity.startActivity(intent);
                return;
            case R.id.evaluationLayout:
                intent.putExtra("TYPE", 4);
                this.activity.startActivity(intent);
                return;
        }
    }
}
