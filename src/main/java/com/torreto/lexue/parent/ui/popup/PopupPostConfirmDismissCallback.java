/*
 * Finishes PopupPostConfirm's fade-out: it clears the animating flag, then calls superDismissPopup
 * so the base class removes the popup.
 */
package com.torreto.lexue.parent.ui.popup;

import com.torreto.lexue.parent.util.AnimationHelper;

class PopupPostConfirmDismissCallback implements AnimationHelper.AnimationCallback {
    final PopupPostConfirm popup;

    PopupPostConfirmDismissCallback(PopupPostConfirm popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd() {
        popup.setAnimating(false);
        popup.superDismissPopup();
    }
}
