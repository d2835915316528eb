/*
 * Clears the controller's animating flag when the fade-out ends, so the menu accepts the next
 * toggle, show or hide.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.util.AnimationHelper;

class DeleteMenuHideEndListener implements AnimationHelper.AnimationCallback {
    final DeleteMenuController deleteMenu;

    DeleteMenuHideEndListener(DeleteMenuController deleteMenu) {
        this.deleteMenu = deleteMenu;
    }

    @Override
    public void onAnimationEnd() {
        deleteMenu.animating = false;
    }
}
