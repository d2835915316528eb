/*
 * Dismisses the given MessageDialog on click; AppUpdater uses it as the cancel action of an update
 * that is not forced.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

import com.torreto.lexue.parent.ui.dialog.MessageDialog;

class DialogDismissClickListener implements View.OnClickListener {
    private final MessageDialog dialog;

    DialogDismissClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
