/*
 * Row view for the homework list. It inflates its layout once, caches its child views and lets an
 * adapter set the publish date, icon, title, progress line and optional limit tag for each item.
 * Dates go through TextUtil.parseCalendar, icons load through Glide, and the progress line is
 * built from a string resource format. The public static icon, background and label values are
 * ones callers can pass to setIcon, setTypeBackground and setType.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.util.TextUtil;

import java.util.Calendar;
import java.util.Locale;

public class HomeworkItemView2 extends InflatedRelativeLayout implements Recyclable {
	// 作业的类型为“数学”时使用的图标
	public static final int mathIconRes = R.drawable.homework_math_icon;
	// 作业的类型为“限时”时使用的背景
	public static final int typeLimitBackgroundRes = R.drawable.homework_type_limit_background;
	/**
	 * These strings are read once from the application context when the class first loads. That
	 * context must exist by then, and the text does not follow later locale changes within the
	 * same process.
	 */
	private static final String infoFormat = LeXue.getAppContext().getString(R.string.homework_list_item_info);
	private static final String infoFinishedText = LeXue.getAppContext().getString(
			R.string.homework_list_item_info_finish);
	private static final String infoUnfinishedText = LeXue.getAppContext()
			.getString(R.string.homework_list_item_info_unfinish);
	public static final String typeLimitText = LeXue.getAppContext().getString(R.string.homework_list_item_type_limit);

	private TextView dayView;
	private TextView monthView;
	private RelativeLayout contentLayout;
	private ImageView iconView;
	private TextView titleView;
	private TextView infoView;
	private TextView typeView;

	public HomeworkItemView2(Context context) {
		super(context, R.layout.list_item_homework);
		bindViews();
	}

	/**
	 * 设置作业的发布日期
	 * 
	 * @param date
	 *            日期
	 */
	public void setDate(String date) {
		// If parsing yields null, neither view is touched, so a reused row keeps the previous
		// item's day and month. Calendar.MONTH is zero-based, so a date in March passes 2 to
		// getChineseMonth.
		Calendar calendar = TextUtil.parseCalendar(date);
		if (null != calendar) {
			dayView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
			monthView.setText(TextUtil.getChineseMonth(calendar.get(Calendar.MONTH)));
		}
	}

	/**
	 * 设置作业的图标
	 * 
	 * @param resourceId
	 *            图标资源id
	 */
	public void setIcon(int resourceId) {
		// Skipped when BaseActivity.isContextAlive rejects the context. fitCenter keeps the whole
		// icon visible instead of cropping it.
		if (BaseActivity.isContextAlive(getContext())) {
			Glide.with(getContext()).load(resourceId).fitCenter().crossFade()
					.into(iconView);
		}
	}

	/**
	 * 设置作业的标题
	 * 
	 * @param title
	 *            作业标题
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * 设置作业条目的点击事件
	 * 
	 * @param listener
	 *            OnClickListener对象
	 */
	public void setOnContentClickListener(OnClickListener listener) {
		contentLayout.setOnClickListener(listener);
	}

	/**
	 * 设置作业的完成信息
	 * 
	 * @param finish
	 *            已经完成的题数
	 * @param total
	 *            总题数
	 * @param isFinish
	 *            true:已完成,false:未完成
	 */
	public void setInfo(int finish, int total, boolean isFinish) {
		// The format receives three arguments in order: the finished count, the total count, and
		// the finished or unfinished label. For example, 3, 10 and the unfinished text. The
		// default locale governs number formatting.
		infoView
				.setText(String.format(Locale.getDefault(), infoFormat, finish, total, isFinish ? infoFinishedText
						: infoUnfinishedText));
	}

	/**
	 * 设置作业的限制类型描述,如果类型为null,表示不是限制类型,则不显示
	 * 
	 * @param type
	 *            作业类型描述
	 */
	public void setType(String type) {
		// Only null hides the tag; an empty string keeps it visible with no text. Visibility is
		// set on every call, so a reused row drops a tag left by an earlier item when given null.
		typeView.setVisibility(type == null ? GONE : VISIBLE);
		typeView.setText(type);
	}

	/**
	 * 设置作业类型描述的背景
	 * 
	 * @param resourceId
	 *            背景资源id
	 */
	public void setTypeBackground(int resourceId) {
		typeView.setBackgroundResource(resourceId);
	}

	private void bindViews() {
		dayView = (TextView) findViewById(R.id.textListItemHomeworkDay);
		monthView = (TextView) findViewById(R.id.textListItemHomeworkMonth);
		contentLayout = (RelativeLayout) findViewById(R.id.layoutListItemHomeworkContent);
		iconView = (ImageView) findViewById(R.id.imageListItemHomeworkContentIcon);
		titleView = (TextView) findViewById(R.id.textListItemHomeworkContentTitle);
		infoView = (TextView) findViewById(R.id.textListItemHomeworkContentInfo);
		typeView = (TextView) findViewById(R.id.textListItemHomeworkType);
	}

	@Override
	public void recycle() {
		// Clearing the references makes every setter throw NullPointerException afterwards, since
		// only the constructor binds them.
		dayView = null;
		monthView = null;
		contentLayout = null;
		iconView = null;
		titleView = null;
		infoView = null;
		typeView = null;
	}
}
