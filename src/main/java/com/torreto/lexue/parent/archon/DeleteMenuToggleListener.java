/*
 * Attached to the whole menu overlay; any tap on it only hides the menu and never shows it.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

class DeleteMenuToggleListener implements View.OnClickListener {
    final DeleteMenuController deleteMenu;

    DeleteMenuToggleListener(DeleteMenuController deleteMenu) {
        this.deleteMenu = deleteMenu;
    }

    @Override
    public void onClick(View v) {
        deleteMenu.hide();
    }
}
