/*
 * Base for popups whose show and dismiss are animated by subclasses. Subclasses set the animating
 * flag when an animation starts, and their callbacks clear it. While the flag is set, show and
 * dismiss ignore calls. dismiss routes to dismissPopup, which subclasses override to animate
 * before the window reaches PopupWindow.dismiss.
 */
package com.torreto.lexue.parent.ui.popup;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.torreto.lexue.parent.util.DeviceUtils;

public abstract class BasePopup extends PopupWindow {

	private Activity activity;
	private boolean animating;

	public BasePopup(Activity activity, int layoutRes, int width, int height) {
		super(View.inflate(activity, layoutRes, null), width, height);
		this.activity = activity;
	}

	protected Activity getActivity() {
		return activity;
	}

	public void showAtDecorView() {
		show(getActivity().getWindow().getDecorView());
	}

	protected abstract void animateShow(View anchorView);

	/**
	 * The subclass's animateShow performs the show; ignored while showing or animating.
	 */
	public void show(View anchorView) {
		if (canShow()) {
			animateShow(anchorView);
		}
	}

	@Override
	public void dismiss() {
		if (canDismiss()) {
			dismissPopup();
		}
	}

	protected void dismissPopup() {
		// Closes the window immediately; subclass overrides reach this through dismissPopupBase
		// once their hide animation ends.
		super.dismiss();
	}

	public boolean isHidden() {
		return !isShowing();
	}

	public boolean isAnimating() {
		return animating;
	}

	protected void setAnimating(boolean animating) {
		this.animating = animating;
	}

	protected boolean canShow() {
		return !animating && !isShowing();
	}

	protected boolean canDismiss() {
		return !animating && !isHidden();
	}

	/**
	 * Goes through the gated dismiss, so a popup that is mid-animation is not closed. The flag is
	 * then cleared anyway, even if a hide animation has just started.
	 */
	public static void closeQuietly(BasePopup popup) {
		if (popup != null) {
			if (popup.isShowing()) {
				popup.dismiss();
			}
			popup.setAnimating(false);
		}
	}

	// 0x80000000 is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
	private boolean hasNavBarFlag() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
				&& ((activity.getWindow().getAttributes().flags & 0x80000000) != 0);
	}

	private int getNavigationBarHeight() {
		return DeviceUtils.getBottomBarHeight(getActivity());
	}

	/**
	 * Adds a bottom margin equal to the bottom bar height when the window flag is set;
	 * contentView's layout params must be RelativeLayout.LayoutParams.
	 */
	protected void shake(View contentView) {
		if (hasNavBarFlag()) {
			RelativeLayout.LayoutParams lls = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
			lls.setMargins(0, 0, 0, getNavigationBarHeight());
			contentView.setLayoutParams(lls);
		}
	}

}
