/*
 * Runs when PopupShare's slide-out ends: it clears the animating flag, then calls
 * superDismissPopup so the base class removes the window.
 */
package com.torreto.lexue.parent.ui.popup;

import com.torreto.lexue.parent.util.AnimationHelper;

class ShareDismissCallback implements AnimationHelper.AnimationCallback {
    final PopupShare popup;

    ShareDismissCallback(PopupShare popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd() {
        popup.setAnimating(false);
        popup.superDismissPopup();
    }
}
