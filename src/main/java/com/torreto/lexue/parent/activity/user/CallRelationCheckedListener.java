/*
 * Keeps seven relation check boxes on the call screen acting as one single-choice group, and
 * mirrors the choice into the activity's message field. Checking any of boxes 1 to 6 hides the
 * custom message layout, writes that box's fixed string resource into the edit field and unticks
 * the other six. Checking box 7 shows the layout and empties the field for free typing. All state
 * lives in the activity's views, reached through the shared activity reference.
 */
package com.torreto.lexue.parent.activity.user;

import android.view.View;
import android.widget.CompoundButton;

import com.torreto.lexue.parent.R;

class CallRelationCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Activity whose package-visible views this listener reads and writes; they must already be
     * bound before any box changes, or these calls dereference null fields.
     */
    final UserCallActivity activity;

    CallRelationCheckedListener(UserCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatch is by view id, so one instance can serve all seven boxes; an id outside the
        // seven matches no case and the change is ignored.
        switch (buttonView.getId()) {
            case R.id.teacherMessageCb1:
                // Only a check does work. An uncheck falls through untouched, including one caused
                // by the setChecked(false) calls below when this listener also serves those boxes,
                // so the clearing cannot cascade. Unticking the selected box by hand leaves the
                // field text as it was, with no box ticked.
                if (isChecked) {
                    activity.parentMessageLayout.setVisibility(View.GONE);
                    // Example: ticking box 1 while box 3 is ticked sets the field to the baba
                    // string, hides the layout and unticks box 3. Boxes that are already unticked
                    // do not fire again, because CompoundButton only notifies on a real change.
                    activity.parentMessageEdit.setText(activity.getString(R.string.baba));
                    activity.messageCheckBox2.setChecked(false);
                    activity.messageCheckBox3.setChecked(false);
                    activity.messageCheckBox4.setChecked(false);
                    activity.messageCheckBox5.setChecked(false);
                    activity.messageCheckBox6.setChecked(false);
                    activity.messageCheckBox7.setChecked(false);
                }
                break;
            case R.id.teacherMessageCb2:
                if (isChecked) {
                    activity.parentMessageLayout.setVisibility(View.GONE);
                    activity.parentMessageEdit.setText(activity.getString(R.string.mama));
                    activity.messageCheckBox1.setChecked(false);
                    activity.messageCheckBox3.setChecked(false);
                    activity.messageCheckBox4.setChecked(false);
                    activity.messageCheckBox5.setChecked(false);
                    activity.messageCheckBox6.setChecked(false);
                    activity.messageCheckBox7.setChecked(false);
                }
                break;
            case R.id.teacherMessageCb3:
                if (isChecked) {
                    activity.parentMessageLayout.setVisibility(View.GONE);
                    activity.parentMessageEdit.setText(activity.getString(R.string.yeye));
                    activity.messageCheckBox1.setChecked(false);
                    activity.messageCheckBox2.setChecked(false);
                    activity.messageCheckBox4.setChecked(false);
                    activity.messageCheckBox5.setChecked(false);
                    activity.messageCheckBox6.setChecked(false);
                    activity.messageCheckBox7.setChecked(false);
                }
                break;
            case R.id.teacherMessageCb4:
                if (isChecked) {
                    activity.parentMessageLayout.setVisibility(View.GONE);
                    activity.parentMessageEdit.setText(activity.getString(R.string.nainai));
                    activity.messageCheckBox1.setChecked(false);
                    activity.messageCheckBox2.setChecked(false);
                    activity.messageCheckBox3.setChecked(false);
                    activity.messageCheckBox5.setChecked(false);
                    activity.messageCheckBox6.setChecked(false);
                    activity.messageCheckBox7.setChecked(false);
                }
                break;
            case R.id.teacherMessageCb5:
                if (isChecked) {
                    activity.parentMessageLayout.setVisibility(View.GONE);
                    activity.parentMessageEdit.setText(activity.getString(R.string.laolao));
                    activity.messageCheckBox1.setChecked(false);
                    activity.messageCheckBox2.setChecked(false);
                    activity.messageCheckBox3.setChecked(false);
                    activity.messageCheckBox4.setChecked(false);
                    activity.messageCheckBox6.setChecked(false);
                    activity.messageCheckBox7.setChecked(false);
                }
                break;
            case R.id.teacherMessageCb6:
                if (isChecked) {
                    activity.parentMessageLayout.setVisibility(View.GONE);
                    activity.parentMessageEdit.setText(activity.getString(R.string.laoye));
                    activity.messageCheckBox1.setChecked(false);
                    activity.messageCheckBox2.setChecked(false);
                    activity.messageCheckBox3.setChecked(false);
                    activity.messageCheckBox4.setChecked(false);
                    activity.messageCheckBox5.setChecked(false);
                    activity.messageCheckBox7.setChecked(false);
                }
                break;
            case R.id.teacherMessageCb7:
                if (isChecked) {
                    // Box 7 is the free-input choice: the layout becomes visible and the field is
                    // emptied, so no preset text from boxes 1 to 6 carries into the typed message.
                    activity.parentMessageLayout.setVisibility(View.VISIBLE);
                    activity.parentMessageEdit.setText("");
                    activity.messageCheckBox1.setChecked(false);
                    activity.messageCheckBox2.setChecked(false);
                    activity.messageCheckBox3.setChecked(false);
                    activity.messageCheckBox4.setChecked(false);
                    activity.messageCheckBox5.setChecked(false);
                    activity.messageCheckBox6.setChecked(false);
                }
                break;
        }
    }
}
