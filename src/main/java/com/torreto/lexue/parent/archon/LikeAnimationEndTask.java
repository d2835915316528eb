/*
 * Runnable posted by the like click handler that hides the post bar once the icon animation's
 * duration has passed.
 */
package com.torreto.lexue.parent.archon;

class LikeAnimationEndTask implements Runnable {

	final LikeClickListener2 likeListener;

	LikeAnimationEndTask(LikeClickListener2 likeListener) {

		this.likeListener = likeListener;
	}

	@Override
	public void run() {
		
		likeListener.bar.hideBar();
	}

}
