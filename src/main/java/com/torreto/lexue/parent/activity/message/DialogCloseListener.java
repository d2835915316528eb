/*
 * Closes MessageDetailActivity when the OK button of the dialog built by showMessageDialog is
 * pressed; unlike the back paths, it sets no result code.
 */
package com.torreto.lexue.parent.activity.message;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {

    final MessageDetailActivity activity;

    DialogCloseListener(MessageDetailActivity messageDetailActivity) {
        super();
        activity = messageDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
