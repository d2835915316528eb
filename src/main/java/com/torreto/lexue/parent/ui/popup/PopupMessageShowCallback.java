package com.torreto.lexue.parent.ui.popup;

import com.torreto.lexue.parent.util.AnimationHelper;

/**
 * Clears the animating flag raised in PopupMessage.animateShow once the slide-in ends.
 */
class PopupMessageShowCallback implements AnimationHelper.AnimationCallback {

    final PopupMessage popup;

    PopupMessageShowCallback(PopupMessage popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd() {
        popup.setAnimating(false);
    }
}
