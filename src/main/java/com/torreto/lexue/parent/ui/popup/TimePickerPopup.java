/*
 * Bottom popup holding a 24-hour TimePicker with a confirm button and an optional cancel button.
 * The time goes in and out either as a Calendar or as minutes since midnight. Showing slides the
 * content in over a fading background. Dismissing reverses this, and TimeHideCallback closes the
 * window. The button setters act only while the popup is hidden and idle.
 */
package com.torreto.lexue.parent.ui.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.util.AnimationHelper;

import java.util.Calendar;

public class TimePickerPopup extends BasePopup {

	public static final int RESULT_CANCEL = 0;
	public static final int RESULT_CONFIRM = 1;

	private View background;
	private LinearLayout contentLayout;
	private Button confirmButton;
	private Button cancelButton;
	private View divider;
	private TimePicker timePicker;
	/**
	 * Read by TimePickerDismissListener; it has no effect once setCancel has replaced the
	 * background listener.
	 */
	boolean dismissOnTouchOutside = true;
	/**
	 * Starts at RESULT_CANCEL and, unlike MenuPopup's result, is not reset on show, so it keeps
	 * its last value across shows.
	 */
	private int result;
	private boolean backgroundClickEnabled = true;

	public TimePickerPopup(Activity activity) {
		super(activity, R.layout.popup_time, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		initViews();
	}

	private void initViews() {
		background = getContentView().findViewById(R.id.viewPopupTimeBackground);
		contentLayout = (LinearLayout) getContentView().findViewById(R.id.layoutPopupTimeContent);
		timePicker = (TimePicker) getContentView().findViewById(R.id.timePopupTimePicker);
		confirmButton = (Button) getContentView().findViewById(R.id.buttonPopupTimeConfirm);
		cancelButton = (Button) getContentView().findViewById(R.id.buttonPopupTimeCancel);
		divider = getContentView().findViewById(R.id.viewPopupTimeDivider);
		background.setOnClickListener(new TimePickerDismissListener(this));
		configureTimePicker();
	}

	public void setTime(Calendar calendar) {
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
	}

	private void configureTimePicker() {
		timePicker.setIs24HourView(true);
		// The picker's child fields cannot take focus.
		timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
	}

	public void setTimeMinutes(int minutes) {
		// Splits minutes since midnight: 615 gives hour 10 and minute 15.
		timePicker.setCurrentHour(minutes / 60);
		timePicker.setCurrentMinute(minutes % 60);
	}

	public void setConfirm(String confirmText, View.OnClickListener confirmListener) {
		// Ignored while the popup is showing or animating.
		if (canShow()) {
			confirmButton.setText(confirmText);
			confirmButton.setOnClickListener(confirmListener);
		}
	}

	public void setConfirmListener(View.OnClickListener confirmListener) {
		setConfirm(getActivity().getString(R.string.popup_message_button_confirm), confirmListener);
	}

	public void setCancel(String cancelText, View.OnClickListener cancelListener) {
		if (canShow()) {
			divider.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText(cancelText);
			cancelButton.setOnClickListener(cancelListener);
			// When enabled, a background tap runs the cancel listener instead of
			// TimePickerDismissListener. setBackgroundClickEnabled therefore only matters if
			// called before setCancel.
			if (backgroundClickEnabled) {
				background.setOnClickListener(cancelListener);
			}
		}
	}

	public void setCancelListener(View.OnClickListener cancelListener) {
		setCancel(getActivity().getString(R.string.popup_message_button_cancel), cancelListener);
	}

	public void setDismissOnTouchOutside(boolean dismiss) {
		dismissOnTouchOutside = dismiss;
	}

	public void setBackgroundClickEnabled(boolean enabled) {
		backgroundClickEnabled = enabled;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public Calendar getTime() {
		// Keeps the current date, seconds and milliseconds; only the hour and minute come from the
		// picker.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
		return calendar;
	}

	public int getMinutes() {
		// Inverse of setTimeMinutes: 10:15 gives 10 * 60 + 15 = 615.
		return timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute();
	}

	public void onCancelClick() {
		setResult(RESULT_CANCEL);
		dismiss();
	}

	public void onConfirmClick() {
		setResult(RESULT_CONFIRM);
		dismiss();
	}

	public int getResult() {
		return result;
	}

	@Override
	public void animateShow(View anchorView) {
		setAnimating(true);
		// Shake runs before showAtLocation; only the slide's callback clears animating.
		shake(contentLayout);
		showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
		AnimationHelper.fadeIn(background);
		AnimationHelper.slideInOut(contentLayout, true, new TimeShowCallback(this));
	}

	@Override
	public void dismissPopup() {
		setAnimating(true);
		AnimationHelper.fadeOut(background);
		AnimationHelper.slideInOut(contentLayout, false, new TimeHideCallback(this));
	}

	void dismissPopupBase() {
		super.dismissPopup();
	}

}
