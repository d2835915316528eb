/*
 * Draws a full background ring and, over it, an arc whose sweep is progress times 3.6 degrees,
 * starting at the top. The progress value changes either at once through setProgress or frame by
 * frame from a ValueAnimator started by animateProgress. Both paths clamp to 0 to 100 and redraw.
 * Each new call cancels the previous animator, so only one runs at a time.
 */
package com.torreto.lexue.parent.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress drawn as an arc on a ring, clockwise from the top; 100 percent closes the ring.
 */
public class RadianProgressView extends View {

	private static final int RING_COLOR = Color.parseColor("#E5E5E5");
	private static final int ARC_COLOR = Color.parseColor("#3FBB84");

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	/**
	 * 4 dp in pixels; onDraw also uses it to inset the ring so that the stroke is not clipped.
	 */
	private final float strokeWidth;
	/**
	 * Percent, 0 to 100.
	 */
	private float progress;
	/**
	 * Zero until set, which makes animateProgress jump straight to the value.
	 */
	private long animationDuration;
	private ValueAnimator animator;

	public RadianProgressView(Context context) {
		this(context, null);
	}

	public RadianProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}

	public void setAnimationDuration(int duration) {
		animationDuration = duration;
	}

	/**
	 * Sets the percent at once, stopping any animation.
	 */
	public void setProgress(float percent) {
		if (animator != null) {
			// Cancelled first so that a running animation does not overwrite the new value on its
			// next frame.
			animator.cancel();
		}
		progress = Math.max(0, Math.min(100, percent));
		invalidate();
	}

	/**
	 * Moves to the percent, over the animation duration when animate is true.
	 */
	public void animateProgress(float percent, boolean animate) {
		if (!animate || animationDuration <= 0) {
			setProgress(percent);
			return;
		}
		if (animator != null) {
			animator.cancel();
		}
		// Starts from the current value, which may be mid-animation, so retargeting continues
		// without a jump; the target is clamped as in setProgress.
		animator = ValueAnimator.ofFloat(progress, Math.max(0, Math.min(100, percent)));
		animator.setDuration(animationDuration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				progress = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float half = strokeWidth / 2;
		// The ring fits the smaller side of the padded area and is centred along the other: a 200
		// by 120 area gives a 120 square offset 40 from the left.
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
		// Inset by half the stroke, since a stroke is drawn centred on its path.
		bounds.set(left + half, top + half, left + size - half, top + size - half);

		paint.setColor(RING_COLOR);
		canvas.drawArc(bounds, 0, 360, false, paint);
		paint.setColor(ARC_COLOR);
		// -90 degrees is the top; 25 percent sweeps 90 degrees clockwise to the right side.
		canvas.drawArc(bounds, -90, 360 * progress / 100, false, paint);
	}
}
