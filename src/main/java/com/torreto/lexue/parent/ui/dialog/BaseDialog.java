/*
 * Wraps one AlertDialog that is built once from an inflated layout and reused for every show. The
 * constructor creates the dialog and attaches DismissListener and ShowListener. Those listeners
 * keep the shared dismissed flag in step, and on each show ShowListener applies the width ratio, a
 * transparent background and the content view. show acts only when the dialog is not showing and
 * the flag says dismissed. Subclasses supply onShown, which ShowListener calls.
 */
package com.torreto.lexue.parent.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.view.Window;

public abstract class BaseDialog extends AlertDialog.Builder {

	/**
	 * Fractions of the screen width; ShowListener multiplies one by the screen's pixel width each
	 * time the dialog is shown.
	 */
	public static final float WIDTH_FULL = 1;
	public static final float WIDTH_THREE_QUARTER = 3 / 4f;
	public static final float WIDTH_DEFAULT = 4 / 5f;
	public static final float WIDTH_TWO_THIRDS = 0.66f;

	boolean dismissed;
	float widthRatio;
	View contentView;
	Activity activity;
	AlertDialog dialog;

	protected BaseDialog(Activity context, int layoutResource) {
		super(context);
		init(context, layoutResource, false);
	}

	protected BaseDialog(Activity context, int layoutResource, boolean cancelable) {
		super(context);
		init(context, layoutResource, cancelable);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected BaseDialog(Activity context, int layoutResource, boolean cancelable, int theme) {
		super(context, theme);
		init(context, layoutResource, cancelable);
	}

	private void init(Activity context, int layoutResource, boolean cancelable) {
		widthRatio = WIDTH_DEFAULT;
		activity = context;
		// Starts true so that the first show passes canShow; ShowListener sets it false, and any
		// dismissal sets it back.
		dismissed = true;
		setCancelable(cancelable);
		contentView = activity.getLayoutInflater().inflate(layoutResource, null);
		// The dialog is created here, before subclass constructor bodies run, so subclasses can
		// already call getWindow in their constructors.
		dialog = create();
		dialog.setOnDismissListener(new DismissListener(this));
		dialog.setOnShowListener(new ShowListener(this));
	}

	protected boolean canShow() {
		return !isDialogShowing() && dismissed;
	}

	protected abstract void onShown();

	public boolean isDialogShowing() {
		return (dialog != null && dialog.isShowing());
	}

	@Override
	public AlertDialog show() {
		try {
			if (canShow()) {
				dialog.show();
			}
		} catch (Exception e) {
		}
		return dialog;
	}

	public void dismissDialog() {
		// Set before the showing check, so a later show is allowed even if the dialog was not on
		// screen.
		dismissed = true;
		if (isDialogShowing()) {
			dialog.dismiss();
		}
	}

	public boolean isDismissed() {
		return dismissed;
	}

	protected View getContentView() {
		return contentView;
	}

	protected Activity getActivity() {
		return activity;
	}

	public AlertDialog getDialog() {
		return dialog;
	}

	protected Window getWindow() {
		return dialog.getWindow();
	}

	public void setWidthRatio(float ratio) {
		widthRatio = ratio;
	}

	/**
	 * After this, isDialogShowing returns false and getWindow can no longer be used.
	 */
	protected void release() {
		contentView = null;
		dialog = null;
	}

	public static void dismissSafely(BaseDialog dialog) {
		if (dialog != null && dialog.isDialogShowing()) {
			dialog.dismissDialog();
		}
	}

}
