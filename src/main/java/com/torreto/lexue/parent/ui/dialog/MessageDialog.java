/*
 * Message dialog with a title, a scrollable body and a confirm button, plus a cancel button and
 * divider that setCancel makes visible. The setters act directly on the views found in the
 * inflated layout, so text and listeners can change after construction.
 */
package com.torreto.lexue.parent.ui.dialog;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.LeXue;

public class MessageDialog extends BaseDialog {

	/**
	 * Resolved once, when the class loads, through the application context rather than the
	 * dialog's activity.
	 */
	private static final String DEFAULT_CONFIRM = LeXue.getAppContext().getString(R.string.dialog_message_confirm);
	private static final String DEFAULT_CANCEL = LeXue.getAppContext().getString(R.string.dialog_message_cancel);

	private TextView titleView;
	/**
	 * Shadows BaseDialog's contentView field: here it is the body TextView, while getContentView
	 * returns the inflated root.
	 */
	private TextView contentView;
	private Button confirmButton;
	private Button cancelButton;
	private View dividerView;

	public MessageDialog(Activity activity, String title, String content) {
		super(activity, R.layout.dialog_message);
		setWidthRatio(WIDTH_THREE_QUARTER);
		getWindow().setWindowAnimations(R.style.dialog_fade);
		titleView = (TextView) getContentView().findViewById(R.id.textDialogMessageTitle);
		titleView.setText(title);
		contentView = (TextView) getContentView().findViewById(R.id.textDialogMessageContent);
		contentView.setText(content);
		// Lets text longer than the view's height scroll inside the TextView.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		confirmButton = (Button) getContentView().findViewById(R.id.buttonDialogMessageConfirm);
		cancelButton = (Button) getContentView().findViewById(R.id.buttonDialogMessageCancel);
		dividerView = getContentView().findViewById(R.id.viewDialogMessageDivider);
	}

	public void setConfirm(String confirmText, View.OnClickListener confirmListener) {
		confirmButton.setText(confirmText);
		confirmButton.setOnClickListener(confirmListener);
	}

	public void setConfirmListener(View.OnClickListener confirmListener) {
		setConfirm(DEFAULT_CONFIRM, confirmListener);
	}

	/**
	 * Changes only the label; the listener set earlier stays attached.
	 */
	public void setConfirmText(String text) {
		confirmButton.setText(text);
	}

	public void setCancel(String cancelText, View.OnClickListener cancelListener) {
		dividerView.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(cancelText);
		cancelButton.setOnClickListener(cancelListener);
	}

	public void setCancelListener(View.OnClickListener cancelListener) {
		setCancel(DEFAULT_CANCEL, cancelListener);
	}

	/**
	 * Changes only the label and does not make the button visible, unlike setCancel.
	 */
	public void setCancelText(String text) {
		cancelButton.setText(text);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setContent(String content) {
		contentView.setText(content);
	}

	@Override
	protected void onShown() {
	}

}
