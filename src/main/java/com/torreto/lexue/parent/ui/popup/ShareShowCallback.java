package com.torreto.lexue.parent.ui.popup;

import com.torreto.lexue.parent.util.AnimationHelper;

class ShareShowCallback implements AnimationHelper.AnimationCallback {

    final PopupShare popup;

    ShareShowCallback(PopupShare popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd() {
        // Ends the animating state raised in PopupShare.animateShow once the slide-in finishes.
        popup.setAnimating(false);
    }
}
