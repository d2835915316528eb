package com.torreto.lexue.parent.ui.popup;

import com.torreto.lexue.parent.util.AnimationHelper;

/**
 * Clears the animating flag set in PopupPostConfirm.animateShow once the fade-in completes.
 */
class PopupPostConfirmShowCallback implements AnimationHelper.AnimationCallback {

    final PopupPostConfirm popup;

    PopupPostConfirmShowCallback(PopupPostConfirm popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd() {
        popup.setAnimating(false);
    }
}
