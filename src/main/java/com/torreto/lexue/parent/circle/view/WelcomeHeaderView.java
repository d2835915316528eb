/*
 * Header at the top of the circle list with a remind area, holding homework and notice events, and
 * a news area with an avatar and a count title. The close buttons, setEventsVisible and
 * setNewsVisible hide parts of it. updateRemind then hides the remind area once no event is
 * visible, and tells the WelcomeHeaderListener when neither events nor news remain.
 * HomeworkCloseClickListener reads the package-private event fields and listener directly.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.widget.InflatedLinearLayout;
import com.torreto.lexue.parent.widget.Recyclable;
import com.torreto.lexue.parent.application.LeXue;

import java.util.Locale;

public class WelcomeHeaderView extends InflatedLinearLayout implements Recyclable {
	/**
	 * Read once at class load; after formatting, the remind strings pass through Html.fromHtml and
	 * the news string does not.
	 */
	private static final String HOMEWORK_REMIND = LeXue.getAppContext().getString(
			R.string.circle_post_header_remind_homework);
	private static final String NOTICE_REMIND = LeXue.getAppContext().getString(
			R.string.circle_post_header_remind_notice);
	private static final String NEWS_TITLE = LeXue.getAppContext().getString(R.string.circle_post_header_news);

	/**
	 * onRemindHidden is fired by updateRemind when no event and no news is visible.
	 */
	public interface WelcomeHeaderListener {
		void onHomeworkClosed();

		void onNoticeClosed();

		void onNewsHidden();

		void onRemindHidden();
	}

	private LinearLayout remindLayout;

	RelativeLayout homeworkEventLayout;
	RelativeLayout noticeEventLayout;
	View eventDivider;

	private ImageButton homeworkCloseButton;
	private ImageButton noticeCloseButton;
	private ImageButton homeworkButton;
	private ImageButton noticeButton;

	private TextView homeworkText;
	private TextView noticeText;

	private RelativeLayout newsLayout;

	private LinearLayout newsContentLayout;
	private ImageView newsAvatarView;
	private TextView newsTitleText;

	/**
	 * May be null; the calls in this class and in HomeworkCloseClickListener check for it first.
	 */
	WelcomeHeaderListener listener;

	public WelcomeHeaderView(Context context) {
		super(context, R.layout.list_header_circle_index);
		bindViews();
	}

	private void bindViews() {
		remindLayout = (LinearLayout) findViewById(R.id.layoutListHeaderCircleRemind);
		homeworkEventLayout = (RelativeLayout) findViewById(R.id.layoutListHeaderCircleRemindEventHomework);
		noticeEventLayout = (RelativeLayout) findViewById(R.id.layoutListHeaderCircleRemindEventNotice);
		eventDivider = findViewById(R.id.viewListHeaderCircleRemindEventDivider);
		homeworkCloseButton = (ImageButton) findViewById(R.id.buttonListHeaderCircleRemindEventHomeworkClose);
		homeworkButton = (ImageButton) findViewById(R.id.buttonListHeaderCircleRemindEventHomework);
		homeworkText = (TextView) findViewById(R.id.textListHeaderCircleRemindEventHomework);
		noticeCloseButton = (ImageButton) findViewById(R.id.buttonListHeaderCircleRemindEventNoticeClose);
		noticeButton = (ImageButton) findViewById(R.id.buttonListHeaderCircleRemindEventNotice);
		noticeText = (TextView) findViewById(R.id.textListHeaderCircleRemindEventNotice);
		newsLayout = (RelativeLayout) findViewById(R.id.layoutListHeaderCircleNews);
		newsContentLayout = (LinearLayout) findViewById(R.id.layoutListHeaderCircleNewsContent);
		newsAvatarView = (ImageView) findViewById(R.id.imageListHeaderCircleNewsAvatar);
		newsTitleText = (TextView) findViewById(R.id.textListHeaderCircleNewsTitle);

		// The close buttons get their listeners at bind time, while callers set the homework,
		// notice and news click listeners.
		homeworkCloseButton.setOnClickListener(new HomeworkCloseClickListener(this));
		noticeCloseButton.setOnClickListener(new NoticeCloseClickListener(this));
	}

	public void setHomeworkCount(int count) {
		// The count is formatted with the default locale, for example 3 into HOMEWORK_REMIND,
		// before Html.fromHtml turns the markup into styled text.
		homeworkText.setText(Html.fromHtml(String.format(Locale.getDefault(), HOMEWORK_REMIND, count)));
	}

	/**
	 * Replaces the formatted count with plain text; whichever of the two setters runs last wins.
	 */
	public void setHomeworkContent(String content) {
		homeworkText.setText(content);
	}

	public void setNoticeCount(int count) {
		noticeText.setText(Html.fromHtml(String.format(Locale.getDefault(), NOTICE_REMIND, count)));
	}

	public void setNoticeContent(String content) {
		noticeText.setText(content);
	}

	public void setOnHomeworkClickListener(OnClickListener listener) {
		homeworkButton.setOnClickListener(listener);
	}

	public void setOnNoticeClickListener(OnClickListener listener) {
		noticeButton.setOnClickListener(listener);
	}

	/**
	 * The remind area shows when either event shows, and the divider only when both do. For
	 * example, (true, false) shows the area and homework but hides notice and the divider.
	 */
	public void setEventsVisible(boolean showHomework, boolean showNotice) {
		setRemindVisible(showHomework || showNotice);
		homeworkEventLayout.setVisibility(showHomework ? View.VISIBLE : View.GONE);
		noticeEventLayout.setVisibility(showNotice ? View.VISIBLE : View.GONE);
		eventDivider.setVisibility(showHomework && showNotice ? View.VISIBLE : View.GONE);
	}

	public void setRemindVisible(boolean isVisible) {
		remindLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Reads current visibility, so it also reflects events hidden by the close buttons.
	 */
	private boolean hasVisibleEvent() {
		return homeworkEventLayout.getVisibility() == View.VISIBLE
				|| noticeEventLayout.getVisibility() == View.VISIBLE;
	}

	public void setOnNewsClickListener(OnClickListener listener) {
		newsContentLayout.setOnClickListener(listener);
	}

	public void setNewsAvatar(String avatar) {
		if (BaseActivity.isContextAlive(getContext())) {
			com.bumptech.glide.Glide.with(getContext()).load(avatar).centerCrop().crossFade()
					.placeholder(R.drawable.avatar_loading).into(newsAvatarView);
		}
	}

	public void setNewsTitle(int count) {
		newsTitleText.setText(String.format(Locale.getDefault(), NEWS_TITLE, count));
	}

	/**
	 * Hiding fires onNewsHidden and then re-runs updateRemind, which may fire onRemindHidden.
	 * Showing fires nothing and does not re-show the remind area.
	 */
	public void setNewsVisible(boolean isVisible) {
		newsLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		if (!isVisible) {
			if (listener != null) {
				listener.onNewsHidden();
			}
			updateRemind();
		}
	}

	/**
	 * Remind visibility follows the events alone, but onRemindHidden waits for news too. For
	 * example, with both events hidden and news visible it stays silent; once news is also hidden
	 * it fires.
	 */
	final void updateRemind() {
		boolean flag = hasVisibleEvent();
		setRemindVisible(flag);
		flag = flag || newsLayout.getVisibility() == View.VISIBLE;
		if (!flag && listener != null) {
			listener.onRemindHidden();
		}
	}

	@Override
	public void recycle() {
		homeworkEventLayout = null;
		noticeEventLayout = null;
		eventDivider = null;

		homeworkCloseButton = null;
		homeworkButton = null;
		homeworkText = null;
		noticeCloseButton = null;
		noticeButton = null;
		noticeText = null;

		newsContentLayout = null;
		newsAvatarView = null;
		newsTitleText = null;
	}

	/**
	 * Single listener slot: a new call replaces the previous listener, and null turns the
	 * callbacks off.
	 */
	public void setOnClosedListener(WelcomeHeaderListener listener) {
		this.listener = listener;
	}
}
