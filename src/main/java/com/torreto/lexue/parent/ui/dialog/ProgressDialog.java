/*
 * Progress dialog that drives a RadianProgressView from an integer count against a maximum, scaled
 * to a percentage. With auto-dismiss on, reaching the maximum posts a ProgressCompleteTask. That
 * task closes the dialog and notifies the complete listener one second later.
 */
package com.torreto.lexue.parent.ui.dialog;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.ui.RadianProgressView;
import com.torreto.lexue.parent.util.AnimationHelper;

public class ProgressDialog extends BaseDialog {

	private static final int DISMISS_DELAY_MS = 1000;
	private static final int ANIMATION_DURATION = 50;

	CompleteListener completeListener;

	private int percentBase = 100;
	private int maxProgress = 100;
	private int progress = 0;
	private boolean autoDismiss = false;

	private RadianProgressView progressView;
	private ImageView imageView;

	public ProgressDialog(Activity activity, boolean cancelable) {
		super(activity, R.layout.dialog_progress, cancelable);
		setWidthRatio(WIDTH_THREE_QUARTER);
		getWindow().setWindowAnimations(R.style.dialog_fade);
		progressView = (RadianProgressView) getContentView().findViewById(R.id.progressDialogProgress);
		progressView.setAnimationDuration(ANIMATION_DURATION);
		imageView = (ImageView) getContentView().findViewById(R.id.imageDialogProgress);
	}

	public ProgressDialog(Activity activity) {
		this(activity, false);
	}

	public void setMaxProgress(int max) {
		maxProgress = max;
	}

	public void setAutoDismiss(boolean auto) {
		autoDismiss = auto;
	}

	public boolean updateProgress(int progress) {
		this.progress = progress;
		// Scales to a percentage in float: a maximum of 40 and progress of 10 give 100f / 40 * 10
		// = 25.0. The leading 1.0f keeps 100 / 40 from truncating to 2.
		progressView.animateProgress(1.0f * percentBase / maxProgress * this.progress, true);
		boolean complete = this.progress >= maxProgress;
		if (autoDismiss && complete) {
			// Each call at or past the maximum posts its own task; the Handler binds to the
			// calling thread's looper.
			new Handler().postDelayed(new ProgressCompleteTask(this), DISMISS_DELAY_MS);
		}
		return complete;
	}

	public boolean incrementProgress() {
		return updateProgress(progress + 1);
	}

	@Override
	protected void onShown() {
		// Resets only the view; the stored progress count is kept, so incrementProgress continues
		// from it.
		progressView.setProgress(0);
		AnimationHelper.pulse(imageView);
	}

	public void setCompleteListener(CompleteListener completeListener) {
		this.completeListener = completeListener;
	}

	public interface CompleteListener {
		void onComplete();
	}

}
