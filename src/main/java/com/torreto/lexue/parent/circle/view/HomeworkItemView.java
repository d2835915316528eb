/*
 * A homework list row showing a day and month taken from a date string, a subject icon, a title, a
 * formatted hand-in summary, an optional type badge and an unread dot. The strings used for
 * formatting are read once from the application context when the class loads. They therefore keep
 * the language in force at that moment. Setters write to views cached in the constructor; recycle
 * nulls them, so no setter may run afterwards.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.util.TextUtil;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;

import java.util.Calendar;
import java.util.Locale;

public class HomeworkItemView extends InflatedRelativeLayout implements Recyclable {

	public static final int mathIcon = R.drawable.homework_math_icon;
	public static final int typeLimitBackground = R.drawable.homework_type_limit_background;

	/**
	 * This format receives three arguments: the hand-up count, the finished count, and the finish
	 * or unfinish word chosen in setInfo.
	 */
	private static final String infoFormat = LeXue.getAppContext().getString(R.string.homework_list_item_info);

	private static final String infoFinishText = LeXue.getAppContext().getString(R.string.homework_list_item_info_finish);
	private static final String infoUnfinishText = LeXue.getAppContext().getString(R.string.homework_list_item_info_unfinish);

	public static final String typeLimitText = LeXue.getAppContext().getString(R.string.homework_list_item_type_limit);

	private TextView dayView;
	private TextView monthView;
	private RelativeLayout contentView;
	private ImageView iconView;
	private ImageView dotView;

	private TextView titleView;
	private TextView infoView;
	private TextView typeView;

	public HomeworkItemView(Context context) {
		super(context, R.layout.list_item_homework);

		bindViews();
	}

	private void bindViews() {

		dayView = (TextView) findViewById(R.id.textListItemHomeworkDay);
		monthView = (TextView) findViewById(R.id.textListItemHomeworkMonth);
		contentView = (RelativeLayout) findViewById(R.id.layoutListItemHomeworkContent);
		iconView = (ImageView) findViewById(R.id.imageListItemHomeworkContentIcon);
		titleView = (TextView) findViewById(R.id.textListItemHomeworkContentTitle);
		infoView = (TextView) findViewById(R.id.textListItemHomeworkContentInfo);
		typeView = (TextView) findViewById(R.id.textListItemHomeworkType);
		dotView = (ImageView) findViewById(R.id.imageDot);

	}

	/**
	 * Both views stay unchanged when TextUtil.parseCalendar returns null. Calendar.MONTH is
	 * zero-based, so a March date reaches getChineseMonth as 2. Calendar.DATE is the day of the
	 * month, for example 15.
	 */
	public void setDate(String dateText) {
		Calendar cal = TextUtil.parseCalendar(dateText);
		if (cal != null) {
			dayView.setText(String.valueOf(cal.get(Calendar.DATE)));
			monthView.setText(TextUtil.getChineseMonth(cal.get(Calendar.MONTH)));
		}
	}

	@Override
	public void recycle() {

		dayView = null;
		monthView = null;
		contentView = null;
		iconView = null;
		titleView = null;
		infoView = null;
		typeView = null;
		dotView = null;

	}

	/**
	 * Takes a drawable resource id such as mathIcon, not a URL. The no drawable shows while
	 * loading, and nothing is requested once the context is no longer alive.
	 */
	public void setIcon(int icon) {
		if (BaseActivity.isContextAlive(getContext())) {
			com.bumptech.glide.Glide.with(getContext()).load(icon).fitCenter().crossFade().placeholder(R.drawable.no).into(iconView);
		}
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setOnContentClickListener(OnClickListener onClickListener) {
		contentView.setOnClickListener(onClickListener);
	}

	/**
	 * Arguments reach infoFormat in this order. isFinished only chooses which of the two preloaded
	 * words fills the third slot.
	 */
	public void setInfo(int handUp, int finishCount, boolean isFinished) {
		infoView.setText(String.format(Locale.getDefault(), infoFormat, handUp, finishCount, isFinished ? infoFinishText : infoUnfinishText));
	}

	/**
	 * A null type hides the badge; any non-null value, even an empty one, shows it.
	 */
	public void setType(String type) {
		typeView.setVisibility(type == null ? View.GONE : View.VISIBLE);
		typeView.setText(type);
	}

	public void setTypeBackground(int resId) {
		typeView.setBackgroundResource(resId);
	}

	/**
	 * Both visibility and image are set here, whereas hideDot only changes visibility.
	 */
	public void showDot() {
		dotView.setVisibility(View.VISIBLE);
		dotView.setImageResource(R.drawable.dot);
	}

	public void hideDot() {
		dotView.setVisibility(View.GONE);
	}

}
