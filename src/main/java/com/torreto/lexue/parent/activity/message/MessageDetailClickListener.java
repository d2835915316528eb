/*
 * Single click handler shared by the back, agree and reject buttons of MessageDetailActivity; it
 * dispatches on the view id. Back sets result 777 and finishes. Agree and reject call the matching
 * parent or student request with the message's typeId, chosen by message type.
 */
package com.torreto.lexue.parent.activity.message;

import android.view.View;

import com.torreto.lexue.parent.R;

class MessageDetailClickListener implements View.OnClickListener {

    final MessageDetailActivity activity;

    MessageDetailClickListener(MessageDetailActivity messageDetailActivity) {
        super();
        activity = messageDetailActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.buttonNavigationReturn:
            activity.setResult(777);
            activity.finish();
            break;
        case R.id.messageAgreeBtn:

            // Type 150 routes to the parent calls and 155 to the student calls. Any other type, or
            // a missing model, makes agree and reject do nothing.
            if (activity.information != null) {
                if (activity.information.getType() == 150) {
                    activity.agreeParent(activity.information.getTypeId());
                } else if (activity.information.getType() == 155) {
                    activity.agreeStudent(activity.information.getTypeId());
                }
            }
            break;
        case R.id.messageUnAgreeBtn:
            if (activity.information != null) {
                if (activity.information.getType() == 150) {
                    activity.rejectParent(activity.information.getTypeId());
                } else if (activity.information.getType() == 155) {
                    activity.rejectStudent(activity.information.getTypeId());
                }
            }
            break;

        }
    }

}
