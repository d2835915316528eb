/*
 * Handles the delete button: it calls the registered delete listener if there is one, then fades
 * the menu out whether or not a listener is set.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

class DeleteButtonListener implements View.OnClickListener {
    final DeleteMenuController deleteMenu;

    DeleteButtonListener(DeleteMenuController deleteMenu) {
        this.deleteMenu = deleteMenu;
    }

    @Override
    public void onClick(View v) {
        if (deleteMenu.deleteListener != null) {
            deleteMenu.deleteListener.onDelete();
        }
        deleteMenu.hide();
    }
}
