/*
 * Links the delete action of ChatDetailActivity's options menu to showDeleteDialog, so choosing
 * delete only opens the confirmation popup.
 */
package com.torreto.lexue.parent.activity.chat;

import com.torreto.lexue.parent.archon.DeleteMenuController;

class DeleteConfirmCallback implements DeleteMenuController.DeleteListener {
    final ChatDetailActivity activity;

    DeleteConfirmCallback(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete() {
        activity.showDeleteDialog();
    }
}
