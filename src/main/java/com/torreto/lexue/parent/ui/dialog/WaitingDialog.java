/*
 * Waiting dialog at three quarters of the screen width; AnimationHelper.rotate starts its image
 * spinning each time the dialog is shown.
 */
package com.torreto.lexue.parent.ui.dialog;

import android.app.Activity;
import android.widget.ImageView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.util.AnimationHelper;

public class WaitingDialog extends BaseDialog {

	private ImageView spinner;

	public WaitingDialog(Activity activity) {
		super(activity, R.layout.dialog_waiting);
		setWidthRatio(WIDTH_THREE_QUARTER);
		getWindow().setWindowAnimations(R.style.dialog_fade);
		spinner = (ImageView) getContentView().findViewById(R.id.imageDialogWaiting);
	}

	@Override
	protected void onShown() {
		AnimationHelper.rotate(spinner, true);
	}
}
