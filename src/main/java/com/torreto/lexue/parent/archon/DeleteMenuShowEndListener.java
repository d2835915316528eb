/*
 * Clears the controller's animating flag when the fade-in ends, so later toggle or hide calls are
 * no longer ignored.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.util.AnimationHelper;

class DeleteMenuShowEndListener implements AnimationHelper.AnimationCallback {
    final DeleteMenuController deleteMenu;

    DeleteMenuShowEndListener(DeleteMenuController deleteMenu) {
        this.deleteMenu = deleteMenu;
    }

    @Override
    public void onAnimationEnd() {
        deleteMenu.animating = false;
    }
}
