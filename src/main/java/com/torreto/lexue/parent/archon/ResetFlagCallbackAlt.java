/*
 * Same as ResetFlagCallback: when the animation it is given to ends, it sets the link menu's
 * animating flag back to false.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.util.AnimationHelper;

class ResetFlagCallbackAlt implements AnimationHelper.AnimationCallback {

    final CircleLinkMenu linkMenu;

    ResetFlagCallbackAlt(CircleLinkMenu linkMenu) {

        this.linkMenu = linkMenu;
    }

    @Override
    public void onAnimationEnd() {

        linkMenu.animating = false;
    }

}
