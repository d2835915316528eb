/*
 * Runs when PopupMessage's slide-out ends: it clears the animating flag, then calls
 * superDismissPopup so the base class finishes the dismissal.
 */
package com.torreto.lexue.parent.ui.popup;

import com.torreto.lexue.parent.util.AnimationHelper;

class PopupMessageDismissCallback implements AnimationHelper.AnimationCallback {
    final PopupMessage popup;

    PopupMessageDismissCallback(PopupMessage popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd() {
        popup.setAnimating(false);
        popup.superDismissPopup();
    }
}
