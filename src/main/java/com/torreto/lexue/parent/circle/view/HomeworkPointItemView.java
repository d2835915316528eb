/*
 * A row for one knowledge point that draws an ability change as a two-layer progress bar on a
 * 0–100 scale. Two marker icons sit over the bar at the last and current values. Marker positions
 * come from the screen width minus fixed side margins, measured once and kept in a static field
 * shared by all rows. The up drawable is used when the value rose or stayed the same, and the down
 * drawable when it fell.
 */
package com.torreto.lexue.parent.circle.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;

import java.util.Locale;

public class HomeworkPointItemView extends InflatedRelativeLayout implements Recyclable {

	private static final int upProgressDrawable = R.drawable.homework_detail_point_ability_up_progress_bar;
	private static final int downProgressDrawable = R.drawable.homework_detail_point_ability_down_progress_bar;

	private static final String indexFormat = "%1$d.";

	private static final int maxProgress = 100;
	private static final int minProgress = 0;

	private static final int marginLeft = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.homework_detail_point_list_item_ability_marginLeft);
	private static final int marginRight = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.homework_detail_point_list_item_ability_marginRight);

	private static final int iconSize = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.homework_detail_point_list_item_ability_icon_size);
	/**
	 * This is the left margin minus half the icon width, so a marker's centre lands at marginLeft
	 * plus the scaled progress. With marginLeft 40 and iconSize 20 px the offset is 30.
	 */
	private static final int markerOffset = marginLeft - iconSize / 2;

	private TextView indexView;
	private TextView nameView;
	private ProgressBar progressBar;
	private ImageView lastIconView;
	private ImageView currentIconView;

	public void setIndex(int index) {
		// The index is zero-based but shown one-based, so 0 renders as "1.".
		indexView.setText(String.format(Locale.getDefault(), indexFormat, index + 1));
	}

	public void setName(String name) {
		nameView.setText(name);
	}

	// from: position of the last marker, to: position of the current marker
	public void setProgressRange(int last, int current) {
		// Only the side that overflows is clamped. For a rise from 60 to 130: from is 60 and to is
		// 100. For a rise from −20 to 50: from is 0 and to is 50. minProgress is 0, so adding it
		// leaves values unchanged.
		int from;
		int to;
		if (current >= last) { // up
			if (current > maxProgress) {
				from = last + minProgress;
				to = maxProgress;
			} else if (last < minProgress) {
				from = minProgress;
				to = current + minProgress;
			} else {
				from = last;
				to = current;
			}
			progressBar.setProgressDrawable(LeXue.getInstance().getResources().getDrawable(upProgressDrawable));
			// Primary fills to the lower value and secondary to the higher, so the gap shows in
			// the secondary colour. Math.max keeps at least 1 unit of primary even when from is 0.
			progressBar.setProgress(Math.max(1, from));
			progressBar.setSecondaryProgress(to);
		} else { // down
			if (last > maxProgress) {
				from = maxProgress;
				to = current + minProgress;
			} else if (current < minProgress) {
				from = last + minProgress;
				to = minProgress;
			} else {
				from = last;
				to = current;
			}
			progressBar.setProgressDrawable(LeXue.getInstance().getResources().getDrawable(downProgressDrawable));
			// On a drop the layers swap. A fall from 80 to 30 sets progress 30 and secondary
			// progress 80.
			progressBar.setProgress(to);
			progressBar.setSecondaryProgress(from);
		}

		placeMarker(lastIconView, from);
		placeMarker(currentIconView, to);
	}

	private void placeMarker(ImageView iconView, int progress) {
		RelativeLayout.LayoutParams params = (LayoutParams) iconView.getLayoutParams();
		// Progress 50 on a 600 px bar adds 300 px to markerOffset.
		float ratio = progress * 1.0f / maxProgress;
		params.leftMargin = markerOffset + (int) (getProgressWidth() * ratio);
		iconView.setLayoutParams(params);

	}

	private static int progressWidth = 0;

	/**
	 * Measured once and never recomputed, even if the screen width later changes. The context must
	 * be an Activity for the cast.
	 */
	private int getProgressWidth() {
		if (progressWidth == 0) {
			Activity activity = (Activity) getContext();

			DisplayMetrics dm = DeviceUtils.getScreenMetrics(activity);

			progressWidth = dm.widthPixels - marginLeft - marginRight;
		}
		return progressWidth;
	}

	public HomeworkPointItemView(Context context) {
		super(context, R.layout.list_item_homework_detail_point);

		bindViews();
	}

	private void bindViews() {

		indexView = (TextView) findViewById(R.id.textListItemHomeworkDetailPointIndex);
		nameView = (TextView) findViewById(R.id.textListItemHomeworkDetailPointName);
		progressBar = (ProgressBar) findViewById(R.id.progressListItemHomeworkDetailPointAbility);
		lastIconView = (ImageView) findViewById(R.id.imageListItemHomeworkDetailPointIconLast);
		currentIconView = (ImageView) findViewById(R.id.imageListItemHomeworkDetailPointIconCurrent);

	}

	@Override
	public void recycle() {

		indexView = null;
		nameView = null;
		progressBar = null;
		lastIconView = null;
		currentIconView = null;

	}

}
