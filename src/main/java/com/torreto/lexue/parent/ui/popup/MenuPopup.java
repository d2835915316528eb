/*
 * Bottom menu popup whose buttons are added at run time to a vertical layout, with a divider
 * between neighbours. Showing resets the result to cancel, fades the background in and slides the
 * content in. Dismissing reverses both, and MenuHideCallback closes the window when the slide
 * ends. Callers read getResult after dismissal to learn which path closed the menu.
 */
package com.torreto.lexue.parent.ui.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.util.AnimationHelper;

public class MenuPopup extends BasePopup {

	public static final int RESULT_CANCEL = 0;
	/**
	 * Values for result; RESULT_CANCEL is also the value every show starts with.
	 */
	public static final int RESULT_ACTION = 1;

	public static final int BUTTON_TYPE_CANCEL = 0;
	/**
	 * Any type other than BUTTON_TYPE_ACTION gets the cancel background and style.
	 */
	public static final int BUTTON_TYPE_ACTION = 1;

	private static final int ACTION_BACKGROUND = R.drawable.popup_message_button_action_background_selector;
	private static final int CANCEL_BACKGROUND = R.drawable.popup_message_button_cancel_background_selector;
	private static final int DIVIDER_COLOR = R.color.popup_message_divider_background;
	private static final int ACTION_STYLE = R.style.popup_message_button_action;
	private static final int CANCEL_STYLE = R.style.popup_message_button_cancel;
	private static final int BUTTON_HEIGHT = R.dimen.popup_message_button_height;
	private static final int DIVIDER_HEIGHT = R.dimen.popup_message_divider_height;

	private View background;
	private LinearLayout contentLayout;
	private LinearLayout buttonLayout;
	/**
	 * Caller-supplied object kept on the popup; nothing here reads it.
	 */
	private Object tag;
	private int result;

	public MenuPopup(Activity activity) {
		super(activity, R.layout.popup_menu, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		initViews();
	}

	private void initViews() {
		background = getContentView().findViewById(R.id.viewPopupMenuBackground);
		contentLayout = (LinearLayout) getContentView().findViewById(R.id.layoutPopupMenuContent);
		buttonLayout = (LinearLayout) getContentView().findViewById(R.id.layoutPopupMenuButton);
		background.setOnClickListener(new MenuBackgroundDismissListener(this));
	}

	@Override
	public void animateShow(View anchorView) {
		setResult(RESULT_CANCEL);
		setAnimating(true);
		// Shake runs before showAtLocation, so the bottom margin is set before the window appears.
		shake(contentLayout);
		showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		AnimationHelper.fadeIn(background);
		// Only the slide carries a callback, so animating stays true until the content finishes
		// sliding in.
		AnimationHelper.slideInOut(contentLayout, true, new MenuShowCallback(this));
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}

	public void onActionClick() {
		// The result is set before dismiss, so it is already final when the hide animation starts.
		setResult(RESULT_ACTION);
		dismiss();
	}

	public void onCancelClick() {
		setResult(RESULT_CANCEL);
		dismiss();
	}

	@Override
	public void dismissPopup() {
		setAnimating(true);
		AnimationHelper.fadeOut(background);
		AnimationHelper.slideInOut(contentLayout, false, new MenuHideCallback(this));
	}

	public Button addButtonByRes(int textRes, View.OnClickListener listener, int type) {
		return addButton(getActivity().getString(textRes), listener, type);
	}

	public Button addButton(String text, View.OnClickListener listener, int type) {
		// The child count includes earlier dividers, but only the empty case matters: three
		// buttons yield button, divider, button, divider, button.
		if (buttonLayout.getChildCount() > 0) {
			addDivider();
		}
		Button button = new Button(getActivity());
		button.setText(text);
		// The given listener is the only one attached; closing the menu is left to it, for example
		// through onActionClick.
		button.setOnClickListener(listener);
		if (type == BUTTON_TYPE_ACTION) {
			button.setBackgroundResource(ACTION_BACKGROUND);
			button.setTextAppearance(getActivity(), ACTION_STYLE);
		} else {
			button.setBackgroundResource(CANCEL_BACKGROUND);
			button.setTextAppearance(getActivity(), CANCEL_STYLE);
		}
		// Width MATCH_PARENT, height WRAP_CONTENT and weight zero; the height is then replaced by
		// the button height dimension in pixels.
		LinearLayout.LayoutParams lls = new LinearLayout.LayoutParams(-1, -2, 0);
		lls.height = getPixelSize(BUTTON_HEIGHT);
		buttonLayout.addView(button, lls);
		return button;
	}

	private void addDivider() {
		View divider = new View(getActivity());
		divider.setBackgroundColor(getActivity().getResources().getColor(DIVIDER_COLOR));
		LinearLayout.LayoutParams lls = new LinearLayout.LayoutParams(-1, -2, 0);
		lls.height = getPixelSize(DIVIDER_HEIGHT);
		buttonLayout.addView(divider, lls);
	}

	private int getPixelSize(int pixelRes) {
		return getActivity().getResources().getDimensionPixelSize(pixelRes);
	}

	void dismissPopupBase() {
		super.dismissPopup();
	}

}
