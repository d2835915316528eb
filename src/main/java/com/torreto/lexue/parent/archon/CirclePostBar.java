/*
 * Floating like/comment bar that is placed over a tapped list item, scaled in and out, and
 * dismissed by taps outside it or by finger movement beyond a tolerance. Either constructor finds
 * the bar layout, and bindViews wires the like and comment areas to listeners that read this
 * object's position, listeners and click lock. A caller sets the item with bindItem, then shows
 * the bar with showAt or toggleAt and routes touch events to dismissIfOutside and dismissIfMoved.
 * The visible flag changes only in the show and hide methods.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.DeviceUtils;

public class CirclePostBar {

	/**
	 * Receives the item position stored by bindItem when like or comment is clicked.
	 */
	public interface PositionListener {
		public void onItemAction(int position);
	}
	
	private Activity activity;
	private Fragment fragment;
	
	private LinearLayout barLayout;
	private RelativeLayout likeLayout;
	private RelativeLayout commentLayout;
	private TextView likeText;
	/**
	 * Package-private so the like click handler can animate this icon.
	 */
	ImageView likeIcon;
	
	private int offsetY = 0;
	private boolean visible;
	/**
	 * The like icon grows from START_SCALE to END_SCALE over ANIMATION_DURATION_MS, and the bar
	 * hides after that same delay.
	 */
	static final float START_SCALE = 1f;
	static final float END_SCALE = 1.75f;
	static final int ANIMATION_DURATION_MS = 250;
	/**
	 * How long lockClicks keeps clickLocked set.
	 */
	private static final int DELAY_MS = 500;
	
	/**
	 * max tolerance to x and y movement on a touchpoint, otherwise it's a scroll and the bar is immediately dismissed
	 */
	private static final float TAP_TOLERANCE = (float)LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_tap_tolerance);
	
	// the offset is not count from screen top to screen top of the post bar, but other way
	private static final int BAR_OFFSET = (LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_info_layout_height)
			- LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_bar_button_height)) / 2 
			- LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.navigation_height);
	
	/**
	 * Set by bindItem and passed to the like and comment listeners.
	 */
	int position;
	
	PositionListener likeListener;
	PositionListener commentListener;
	private static final String LIKE_TEXT = LeXue.getAppContext().getString(R.string.circle_post_bar_title_like);
	private static final String LIKE_CANCEL_TEXT = LeXue.getAppContext().getString(R.string.circle_post_bar_title_like_cancel);
	/**
	 * While true, the like and comment handlers ignore clicks; ClickLockReleaseTask clears it
	 * DELAY_MS after lockClicks.
	 */
	boolean clickLocked;
	
	
	public CirclePostBar(Activity activity) {
		
		this.activity = activity;
		barLayout = (LinearLayout)this.activity.findViewById(R.id.layoutCirclePostBar);
		bindViews();
	}
	
	public CirclePostBar(Fragment fragment, View view) {
		
		this.fragment = fragment;
		barLayout = (LinearLayout)view.findViewById(R.id.layoutCirclePostBar);
		bindViews();
	}
	
	private void bindViews() {
		
		// With no bar layout, nothing is bound and only a message is printed.
		if(barLayout != null){
			likeLayout = (RelativeLayout)barLayout.findViewById(R.id.layoutCirclePostBarLike);
			commentLayout = (RelativeLayout)barLayout.findViewById(R.id.layoutCirclePostBarComment);
			likeIcon = (ImageView)barLayout.findViewById(R.id.imageCirclePostBarLike);
			likeText = (TextView)barLayout.findViewById(R.id.textCirclePostBarLike);
			likeLayout.setOnClickListener(new LikeClickListener2(CirclePostBar.this));
			commentLayout.setOnClickListener(new CommentClickListener(CirclePostBar.this));
		}else{
			System.out.println("---------mLayoutBar-------null----");
		}
		
	}

	public void hideBar() {
		
		AnimationHelper.scaleOut(barLayout);
		visible = false;
	}
	
	/**
	 * Used when movement counts as a scroll: the bar goes GONE at once with no scale-out
	 * animation.
	 */
	public void hideBarImmediately() {
		
		barLayout.setVisibility(View.GONE);
		visible = false;
	}
	
	/**
	 * Should be called once while creating the related view holder item. </br>
	 * Use {@link #showAt(View)} to show at a certain view.
	 * 
	 * @param position
	 */
	public void bindItem(int position, boolean liked) {
		
		this.position = position;
		
		setLikedText(liked); // set like/unlike
	}
	
	public void showAt(View anchor) {
		
		// Margins are set from the anchor first, so the bar is already in place while INVISIBLE
		// before scaleIn animates it.
		this.positionAbove(anchor);
		barLayout.setVisibility(View.INVISIBLE);
		AnimationHelper.scaleIn(barLayout);
		visible = true;
	}
	
	private void setLikedText(boolean liked) {
		
		likeText.setText(liked ? LIKE_CANCEL_TEXT : LIKE_TEXT);
	}
	
	public boolean isVisible() {
		
		return visible;
	}
	
	public void toggleAt(View anchor) {
		
		if (visible)
			hideBar();
		else
			showAt(anchor);
	}

	private void positionAbove(View anchor) {
		
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)barLayout.getLayoutParams();
		params.leftMargin = location[0];
		// Example: anchor at screen y 800, computeTop -124 and offsetY 30 give a top margin of 800
		// - 124 - 30 = 646.
		params.topMargin = location[1] + computeTop() - offsetY;
		barLayout.setLayoutParams(params);
	}
	
	
	/**
	 * 因为PullToRefreshListView增加头部，造成ListView上下滑动，所以必须设置一个相对的偏移显示位置。
	 * @param offset
	 */
	public void setOffsetY(int offset){
		
		this.offsetY = offset;
	}
	
	private int computeTop() {
		
		// Status bar height comes from whichever of the activity or fragment the constructor
		// received.
		return BAR_OFFSET - DeviceUtils.getStatusBarHeight(activity!=null ? activity : fragment.getActivity());
	}
	
	public boolean dismissIfOutside(float x, float y) {
		
		boolean dismissed = false;
		
		if (visible) {
			
			if (!isInside(x, y)) {
			
				hideBar();
				dismissed = true;
			}
		}
		
		return dismissed;
	}

	public boolean dismissIfMoved(float downX, float moveX, float downY, float moveY) {
		
		boolean dismissed = false;
		
		if (visible) {
			
			// Either axis counts: with a 10 px tolerance, down at (100,200) and move at (105,215)
			// differ by 15 px vertically, so the bar is hidden.
			if (Math.abs(downY - moveY) > TAP_TOLERANCE ||
				Math.abs(downX - moveX) > TAP_TOLERANCE) {
			
				hideBarImmediately();
				dismissed = true;
			}
		}
		
		return dismissed;
	}

	private boolean isInside(float x, float y) {
		
		int[] location = new int[2];
		barLayout.getLocationOnScreen(location);
		
		int top = location[1];
		int left = location[0];
		float height = barLayout.getMeasuredHeight();
		
		// Only the left edge and the vertical span are tested, using the measured height; x is not
		// compared to a right edge.
		return x >= left && y >=top && y <= top+height;
	}

	final void lockClicks() {
		
		clickLocked = true;
		// The Handler binds to the calling thread's looper, so the release runs on that thread
		// after 500 ms.
		new Handler().postDelayed(new ClickLockReleaseTask(this), DELAY_MS);
	}
	
	
	public void setLikeListener(PositionListener likeListener) {
		this.likeListener = likeListener;
	}
	
	public void setCommentListener(PositionListener commentListener) {
		this.commentListener = commentListener;
	}
	
}
