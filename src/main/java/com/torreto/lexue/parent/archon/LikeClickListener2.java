/*
 * Like click handler: unless clicks are locked, it locks them, scales the icon from 1 to 1.75 over
 * 250 ms, schedules the bar to hide after 250 ms, and reports the position at once.
 */
package com.torreto.lexue.parent.archon;

import android.os.Handler;
import android.view.View;

import com.torreto.lexue.parent.util.AnimationHelper;

class LikeClickListener2 implements View.OnClickListener {
	
	final CirclePostBar bar;

	LikeClickListener2(CirclePostBar bar) {

		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		
		if (bar.clickLocked)
			return;
		
		bar.lockClicks();
		
		AnimationHelper.scale(bar.likeIcon, CirclePostBar.START_SCALE, CirclePostBar.END_SCALE,
				CirclePostBar.ANIMATION_DURATION_MS);
		new Handler().postDelayed(new LikeAnimationEndTask(this), CirclePostBar.ANIMATION_DURATION_MS);
		if(bar.likeListener != null){
			bar.likeListener.onItemAction(bar.position);
		}
	}

}
