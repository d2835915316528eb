/*
 * On click, submits the trimmed message through reportQuestion, but only while the submitting flag
 * is true. The text watcher sets that flag when the message is non-empty.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.view.View;

class TitleErrorSubmitClickListener implements View.OnClickListener {

    final TitleErrorActivity activity;

    TitleErrorSubmitClickListener(final TitleErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.submitting) {
            this.activity.reportQuestion(this.activity.messageEdit.getText().toString().trim());
        }
    }


}
