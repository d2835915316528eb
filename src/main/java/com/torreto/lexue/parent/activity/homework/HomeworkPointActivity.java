/*
 * Shows the knowledge points of a homework split into mastered and not mastered, with a bar per
 * point and a generated sentence per group. The point list and a mode come from the intent or
 * saved state, and the views are shown after a 500 ms delay. showPoints drops duplicate ids,
 * splits the points at ability 60, renders each group and then the summary line. In MODE_FIRST the
 * class ability bars and a legend are also shown.
 */
package com.torreto.lexue.parent.activity.homework;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.PointModel;
import com.torreto.lexue.parent.model.StudentNewModel;
import com.torreto.lexue.parent.util.DeviceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class HomeworkPointActivity extends BaseToolbarActivity {
	public static final String EXTRA_MODEL_KEY = "EXTRA_MODEL";
	public static final String EXTRA_MODE_KEY = "EXTRA_MODE";
	public static final int MODE_FIRST = 0;
	public static final int MODE_SECOND = 1;
	
	private static final int SHOW_DELAY_MILLIS = 500;
	private static final String findPrefix = LeXue.getAppContext().getString(R.string.homework_point_find);
	private static final String findHighFormat = LeXue.getAppContext()
					.getString(R.string.homework_point_find_high);
	private static final String findLowFormat = LeXue.getAppContext()
					.getString(R.string.homework_point_find_low);
	private static final String findSplit = LeXue.getAppContext()
					.getString(R.string.homework_point_find_split);
	private static final String findEnd = LeXue.getAppContext()
					.getString(R.string.homework_point_find_end);
	
	
	private static final String abilityStudentFormat = LeXue.getAppContext()
					.getString(R.string.homework_point_ability_student);
	private static final String abilityHighAboveFormat = LeXue.getAppContext()
					.getString(R.string.homework_point_ability_high_above_class);
	private static final String abilityHighBelowFormat = LeXue.getAppContext()
					.getString(R.string.homework_point_ability_high_below_class);
	private static final String abilityMiddleAboveFormat = LeXue.getAppContext()
					.getString(R.string.homework_point_ability_middle_above_class);
	private static final String abilityMiddleBelowFormat = LeXue.getAppContext()
					.getString(R.string.homework_point_ability_middle_below_class);
	private static final String abilityLowAboveFormat = LeXue.getAppContext()
					.getString(R.string.homework_point_ability_low_above_class);
	private static final String abilityLowBelowFormat = LeXue.getAppContext()
					.getString(R.string.homework_point_ability_low_below_class);
	private static final String abilitySplit = LeXue.getAppContext()
					.getString(R.string.homework_point_ability_split);
	private static final String abilityEnd = LeXue.getAppContext()
					.getString(R.string.homework_point_ability_end);
	
	private static final String statusHighText = LeXue.getAppContext()
					.getString(R.string.homework_point_status_high);
	private static final String statusLowText = LeXue.getAppContext()
					.getString(R.string.homework_point_status_low);
	private static final int studentColor = LeXue.getInstance().getResources()
					.getColor(R.color.homework_point_ability_student);
	private static final int classColor = LeXue.getInstance().getResources()
					.getColor(R.color.homework_point_ability_class);
	private static final int barMarginLeft = LeXue.getInstance().getResources()
					.getDimensionPixelSize(R.dimen.homework_point_list_item_ability_marginLeft);
	private static final int barMarginRight = LeXue.getInstance().getResources()
					.getDimensionPixelSize(R.dimen.homework_point_list_item_ability_marginRight);
	private static final int barWidth = LeXue.getInstance().getResources()
					.getDimensionPixelSize(R.dimen.homework_point_list_item_ability_width);

	private int mode;
	private List<PointModel> pointModels;
	private TextView findText;
	private LinearLayout highLayout;
	private LinearLayout abilityHighLayout;
	private TextView abilityHighText;
	private LinearLayout lowLayout;
	private LinearLayout abilityLowLayout;
	private TextView abilityLowText;
	private TextView statusText;
	/**
	 * 0 means "not yet computed"; getBarMaxWidth fills it on first use and reuses it.
	 */
	private int barMaxWidth;
	/**
	 * Stays null if the current student is not found in the teacher's list.
	 */
	private String studentName;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.activity_homework_point);
		if (restoreState(savedInstanceState)) {
			getContentView();
			// The Handler is bound to the main thread's looper, so the delayed runnable runs on
			// the UI thread after SHOW_DELAY_MILLIS.
			Handler handler = new Handler();
			handler.postDelayed(new PointLoadRunnable(HomeworkPointActivity.this), SHOW_DELAY_MILLIS);
		} else {
			DeviceUtils.startLoadActivity(this);
			finish();
		}
	}

	private void getContentView() {
		findText = (TextView) findViewById(R.id.textHomeworkPointFind);
		highLayout = (LinearLayout) findViewById(R.id.layoutHomeworkPointHigh);
		abilityHighLayout = (LinearLayout) findViewById(R.id.layoutHomeworkPointAbilityHigh);
		abilityHighText = (TextView) findViewById(R.id.textHomeworkPointAbilityHigh);
		lowLayout = (LinearLayout) findViewById(R.id.layoutHomeworkPointLow);
		abilityLowLayout = (LinearLayout) findViewById(R.id.layoutHomeworkPointAbilityLow);
		abilityLowText = (TextView) findViewById(R.id.textHomeworkPointAbilityLow);
		statusText = (TextView) findViewById(R.id.textHomeworkPointStatus);

	}

	/**
	 * Package-private and not called within this class. A null or empty list leaves every section
	 * untouched.
	 */
	final void showPoints() {
		if (pointModels == null || pointModels.size() <= 0) {
			return;
		}
		// Must come before the ability sections, because addLegend formats studentName into the
		// legend.
		loadStudentName();
		// 去掉重复的知识点显示一个
		List<PointModel> deleteModels = new ArrayList<PointModel>();
		// Keeps the first point of each id in its original order, e.g. ids [3,5,3] become [3,5];
		// the nested scan is quadratic in the point count.
		for (PointModel pointModel : pointModels) {
			// 判断有没有重复的，如果没有就插入到新的集合
			boolean isExist = false;
			for (PointModel model : deleteModels) {
				if (model.getId() == pointModel.getId()) {
					isExist = true;
				}
			}
			if (!isExist) {
				deleteModels.add(pointModel);
			}
		}

		List<PointModel> high = new ArrayList<PointModel>();// 掌握的知识点
		List<PointModel> low = new ArrayList<PointModel>();// 不掌握的知识点
		for (PointModel item : deleteModels) {
			//>=60
		    if(item.getAbilityUpdate() >= 60){
		    	high.add(item);
		    }else{
		    	low.add(item);
		    }
		}

		showHighAbility(high);
		showLowAbility(low);
		showFindSummary(high.size(), low.size());

	}

	private void loadStudentName() {
		if (TeacherSession.getTeacher().getStudentList() == null)
			return;
		for (StudentNewModel studentModel : TeacherSession.getTeacher()
				.getStudentList()) {
			if (studentModel.getId() == TeacherSession.currentStudentId) {
				studentName = studentModel.getRealName();
				break;
			}
		}
	}

	/**
	 * Counts join the prefix: only mastered gives prefix+high+end, and both give
	 * prefix+high+split+low+end. The status text shows the low state in the class colour whenever
	 * any point is unmastered.
	 */
	private void showFindSummary(int high, int low) {
		StringBuilder builder = new StringBuilder(findPrefix);
		if (high > 0) {// 如果high大于0（说明有掌握的知识点）则高格式化一下
			builder.append(String.format(Locale.getDefault(), findHighFormat, high));
		}
		if (low > 0) {
			if (high > 0)
				builder.append(findSplit);
			builder.append(String.format(Locale.getDefault(), findLowFormat, low));
		}
		builder.append(findEnd);
		findText.setText(builder.toString());
		if (low > 0) {
			statusText.setText(statusLowText);
			statusText.setTextColor(classColor);
		} else {
			statusText.setText(statusHighText);
			statusText.setTextColor(studentColor);
		}
		statusText.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
	}

	private void showHighAbility(List<PointModel> high) {
		if (high.size() > 0) {
			highLayout.setVisibility(View.VISIBLE);
			// Only MODE_FIRST (0) shows the legend and the class bars; every other mode shows just
			// the student's bars.
			boolean showClass = mode == 0;
			if (showClass) {
				addLegend(abilityHighLayout);
			}
			sortByAbility(high);
			StringBuilder builder = new StringBuilder();
			int total = high.size();
			// index is incremented before use, so items and sentences are numbered from 1 and
			// index == total marks the last one.
			for (int index = 0; index < high.size(); ) {
				PointModel model = high.get(index);
				index++;
				addItem(abilityHighLayout, model, index, showClass);
				String ability;
				// Abilities from 75 up use the "high" wording and 60 to 74 the "middle" wording;
				// each states a percentage only when the student is strictly above the class.
				if (model.getAbilityUpdate() >= 75) {
					ability = model.getAbilityUpdate() > model
							.getAbilityClass() ? String
							.format(Locale.getDefault(), abilityHighAboveFormat,
									index, highAbilityPercent(model))
							: String.format(Locale.getDefault(),
									abilityHighBelowFormat, index);
				} else {
					ability = model.getAbilityUpdate() > model
							.getAbilityClass() ? String
							.format(Locale.getDefault(),
									abilityMiddleAboveFormat, index,
									highAbilityPercent(model)) : String.format(
							Locale.getDefault(), abilityMiddleBelowFormat,
							index);
				}
				appendItem(builder, ability, index == total);
			}
			abilityHighText.setText(builder.toString());
		} else {
			highLayout.setVisibility(View.GONE);
		}
	}

	private void showLowAbility(List<PointModel> low) {
		if (low.size() > 0) {
			lowLayout.setVisibility(View.VISIBLE);
			boolean showClass = mode == 0;
			if (showClass) {
				addLegend(abilityLowLayout);
			}
			sortByAbility(low);
			StringBuilder builder = new StringBuilder();
			int total = low.size();
			for (int index = 0; index < total; ) {
				PointModel model = low.get(index);
				index++;
				addItem(abilityLowLayout, model, index, showClass);
				String ability;
				// Equal to or above the class uses the wording without a number; below the class
				// includes how far below, in percent.
				if (model.getAbilityUpdate() >= model.getAbilityClass()) {
					ability = String.format(Locale.getDefault(),
							abilityLowAboveFormat, index);
				} else {
					ability = String.format(Locale.getDefault(),
							abilityLowBelowFormat, index, lowAbilityPercent(model));
				}
				appendItem(builder, ability, index == total);
			}
			abilityLowText.setText(builder.toString());
		} else {
			lowLayout.setVisibility(View.GONE);
		}
	}

	private void sortByAbility(List<PointModel> list) {
		Collections.sort(list, new PointAbilityComparator(this));
	}

	/**
	 * A separator goes before every item except the first, and the end text goes after the last,
	 * e.g. three items give a+split+b+split+c+end.
	 */
	private void appendItem(StringBuilder builder, String ability, boolean last) {
		if (builder.length() > 0)
			builder.append(abilitySplit);
		builder.append(ability);
		if (last)
			builder.append(abilityEnd);
	}

	/**
	 * Integer percentage above the class, e.g. student 90 and class 60 give (30*100)/60 = 50; a
	 * class value of 0 or below returns 100 to avoid dividing by zero.
	 */
	private int highAbilityPercent(PointModel model) {
		if (model.getAbilityClass() <= 0)
			return 100;
		else
			return (model.getAbilityUpdate() - model.getAbilityClass()) * 100
					/ model.getAbilityClass();
	}

	/**
	 * Integer percentage below the class, truncated, e.g. class 80 and student 50 give 3000/80 =
	 * 37; a class value of 0 or below returns 0.
	 */
	private int lowAbilityPercent(PointModel model) {
		if (model.getAbilityClass() <= 0)
			return 0;
		else
			return (model.getAbilityClass() - model.getAbilityUpdate()) * 100
					/ model.getAbilityClass();
	}

	private void addLegend(LinearLayout parentLayout) {
		LinearLayout layout = (LinearLayout) View.inflate(
				HomeworkPointActivity.this, R.layout.list_item_homework_point_legend, null);
		TextView studentText = (TextView) layout.findViewById(R.id.textListItemHomeworkPointLegendStudent);
		studentText.setText(String.format(Locale.getDefault(), abilityStudentFormat,
				studentName));
		parentLayout.addView(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Inflates one row per point with its 1-based index, name, a student bar and, when showClass
	 * is true, a class bar; each value label is placed by setBarMargin.
	 */
	private void addItem(LinearLayout parentLayout, PointModel item, int index, boolean showClass) {
		RelativeLayout layout = (RelativeLayout) View.inflate(HomeworkPointActivity.this,
						R.layout.list_item_homework_point, null);
		TextView indexText = (TextView) layout
				.findViewById(R.id.textListItemHomeworkPointIndex);
		indexText.setText(String.format("%1$d.", index));
		TextView nameText = (TextView) layout
				.findViewById(R.id.textListItemHomeworkPointName);
		nameText.setText(item.getName());
		// 设置班级的状态
		ProgressBar classProgressBar = (ProgressBar) layout
				.findViewById(R.id.progressListItemHomeworkPointClass);
		classProgressBar.setProgress(item.getAbilityClass());
		classProgressBar.setVisibility(showClass ? View.VISIBLE : View.GONE);
		TextView classText = (TextView) layout
				.findViewById(R.id.textListItemHomeworkPointClass);
		classText.setText(String.valueOf(item.getAbilityClass()));
		setBarMargin(classText, item.getAbilityClass());
		classText.setVisibility(showClass ? View.VISIBLE : View.GONE);
		// 设置学生的状态
		ProgressBar studentProgressBar = (ProgressBar) layout
				.findViewById(R.id.progressListItemHomeworkPointStudent);
		studentProgressBar.setProgress(item.getAbilityUpdate());
		TextView studentText = (TextView) layout
				.findViewById(R.id.textListItemHomeworkPointStudent);
		studentText.setText(String.valueOf(item.getAbilityUpdate()));
		setBarMargin(studentText, item.getAbilityUpdate());
		parentLayout.addView(layout, LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Screen width minus both fixed bar margins, in pixels.
	 */
	private int getBarMaxWidth() {
		if (barMaxWidth == 0) {
			barMaxWidth = DeviceUtils.getScreenMetrics(HomeworkPointActivity.this).widthPixels
					- barMarginLeft - barMarginRight;
		}
		return barMaxWidth;
	}

	private void setBarMargin(TextView text, int progress) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text
				.getLayoutParams();
		// The label sits at the end of the filled part of the bar. For max width 600, progress 70
		// and bar width 40: 600*30/100 - 50 = 130, plus barMarginRight. At progress 100 the term
		// is negative and clamps to 0.
		params.rightMargin = Math.max(0, getBarMaxWidth() * (100 - progress)
				/ 100 - (int) (barWidth * 1.25f))
				+ barMarginRight;// 设置条形左边的文字外边距
		text.setLayoutParams(params);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The cast needs the list object itself to implement Serializable; mode is stored so a
		// recreated screen keeps the same layout.
		outState.putSerializable(EXTRA_MODEL_KEY, (Serializable) pointModels);
		outState.putInt(EXTRA_MODE_KEY, mode);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Saved state takes priority over the intent, and mode defaults to MODE_FIRST when absent. The
	 * method returns true in both cases.
	 */
	private boolean restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			//在这是获取要显示的进度的值，包括全体和个人
			pointModels = (List<PointModel>) savedInstanceState.getSerializable(EXTRA_MODEL_KEY);
			mode = savedInstanceState.getInt(EXTRA_MODE_KEY, 0);
		} else {
			pointModels = (List<PointModel>) getIntent().getSerializableExtra(EXTRA_MODEL_KEY);
			mode = getIntent().getIntExtra(EXTRA_MODE_KEY, 0);
		}
		return true;
	}

}
