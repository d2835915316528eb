/*
 * A grid cell for one student in a homework detail. It shows a rounded avatar, the student's name,
 * an up or down ability icon, and the share of right answers as a whole percentage coloured by
 * HomeworkDetailHelper. Setters write to views cached in the constructor, and recycle clears them.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.archon.HomeworkDetailHelper;
import com.torreto.lexue.parent.module.RoundedCornersTransformation;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;

import java.math.BigDecimal;
import java.util.Locale;

public class HomeworkStudentItemView extends InflatedRelativeLayout implements Recyclable {

	private static final float cornerRatio = 0.1f;

	/**
	 * %% prints a literal percent sign, so 85 becomes "85%".
	 */
	private static final String percentFormat = "%1$d%%";
	
	/**
	 * The cell size in pixels is the avatar size plus the detail margin on both sides, for example
	 * 60 + 2 × 8 = 76.
	 */
	public static final int avatarSize = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.homework_detail_student_grid_item_avatar_size) + 2 * LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.homework_detail_margin);

	private ImageView avatarView;
	private TextView nameView;
	private ImageView abilityView;
	private TextView percentView;

	public HomeworkStudentItemView(Context context) {
		super(context, R.layout.grid_item_homework_detail_student);

		bindViews();
		
	}

	private void bindViews() {

		avatarView = (ImageView) findViewById(R.id.imageGridItemHomeworkDetailStudentAvatar);
		nameView = (TextView) findViewById(R.id.textGridItemHomeworkDetailStudentName);
		abilityView = (ImageView) findViewById(R.id.imageGridItemHomeworkDetailStudentAbility);
		percentView = (TextView) findViewById(R.id.textGridItemHomeworkDetailStudentPercent);

	}

	public void setAvatar(String url) {
		if (BaseActivity.isContextAlive(getContext())) {
			com.bumptech.glide.Glide.with(getContext()).load(url).fitCenter().crossFade().placeholder(R.drawable.avatar_loading).transform(new RoundedCornersTransformation(getContext(), cornerRatio)).into(avatarView);
		}
	}

	public void setName(String name) {
		nameView.setText(name);
	}

	@Override
	public void recycle() {

		avatarView = null;
		nameView = null;
		abilityView = null;
		percentView = null;

	}

	public void setAbilityUp(boolean up) {
		abilityView.setImageResource(HomeworkDetailHelper.abilityIcon(up));
	}

	public void setRightPercent(double percent) {
		// Finite values go through BigDecimal so the decimal shift is exact. 0.29 becomes 29,
		// whereas 0.29 * 100 as a double is 28.999999999999996 and would cast to 28. intValue
		// truncates, so 0.856 gives 85. BigDecimal cannot hold NaN or infinities, so those take
		// the cast path: NaN gives 0, and infinities give Integer.MAX_VALUE or MIN_VALUE.
		int shown = Double.isNaN(percent) || Double.isInfinite(percent) ? (int) (percent * 100) : BigDecimal.valueOf(percent).movePointRight(2).intValue();
		percentView.setText(String.format(Locale.getDefault(), percentFormat, shown));
		// The colour is chosen from the raw fraction, not the truncated percentage.
		percentView.setTextColor(HomeworkDetailHelper.percentColor(percent));
	}

}
