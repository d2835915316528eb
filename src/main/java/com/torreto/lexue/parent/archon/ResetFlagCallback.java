/*
 * Animation-end callback that sets the link menu's animating flag back to false so later checks
 * see the animation as finished.
 */
package com.torreto.lexue.parent.archon;

import com.torreto.lexue.parent.util.AnimationHelper;

class ResetFlagCallback implements AnimationHelper.AnimationCallback {

	final CircleLinkMenu linkMenu;
	
	ResetFlagCallback(CircleLinkMenu linkMenu) {
		
		this.linkMenu = linkMenu;
	}

	@Override
	public void onAnimationEnd() {

		linkMenu.animating = false;		
	}
	
}
