/*
 * Row view for the notice and vote list, with setters for the date, icon, title, click handler,
 * info line and a dot marker. The info line is shared: setCounts, showClosed, showVoting and
 * setReadStatus each overwrite it, so whichever runs last decides what the row shows. Dates go
 * through TextUtil.parseCalendar. Icons load through Glide only while BaseActivity.isContextAlive
 * accepts the context.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.view.View;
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

public class NoticeItemView extends InflatedRelativeLayout implements Recyclable {
	/**
	 * These are public and not final, so any caller can reassign them for every NoticeItemView in
	 * the process. They are the values to pass to setIcon for a notice or a vote.
	 */
	public static int noticeIconRes = R.drawable.circle_post_item_notice_icon;
	public static int voteIconRes = R.drawable.circle_post_item_vote_icon;
	/**
	 * Read once from the application context when the class loads. The context must be available
	 * then, and the text ignores later locale changes.
	 */
	private static final String closedText = LeXue.getAppContext().getString(R.string.notice_list_item_closed);
	private static final String unreadFormat = LeXue.getAppContext().getString(R.string.notice_list_item_unread);
	private static final String votingText = LeXue.getAppContext().getString(R.string.notice_list_item_voting);
	private static final String readText = LeXue.getAppContext().getString(R.string.notice_list_item_read);
	private static final String unreadText = LeXue.getAppContext().getString(R.string.notice_list_item_unread);

	private TextView dayView;
	private TextView monthView;
	private RelativeLayout contentLayout;
	private ImageView dotView;
	private ImageView iconView;
	private TextView titleView;
	private TextView infoView;

	/**
	 * 设置消息或投票发布的日期
	 * 
	 * @param date
	 *            日期
	 */
	public void setDate(String date) {
		// An unparseable date leaves the day and month views as they were, which matters when rows
		// are reused. The month index is zero-based, so December reaches getChineseMonth as 11.
		Calendar calendar = TextUtil.parseCalendar(date);
		if (null != calendar) {
			dayView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
			monthView.setText(TextUtil.getChineseMonth(calendar.get(Calendar.MONTH)));
		}
	}

	/**
	 * 把图标设置为消息或投票
	 * 
	 * @param resourceId
	 *            消息或投票的图标资源id
	 */
	public void setIcon(int resourceId) {
		if (BaseActivity.isContextAlive(getContext())) {
			Glide.with(getContext()).load(resourceId).fitCenter()
					.crossFade().into(iconView);
		}
	}

	/**
	 * 设置消息或投票的标题
	 * 
	 * @param title
	 *            消息或投票的标题
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * 设置消息或投票的点击事件
	 * 
	 * @param listener
	 *            OnClickListener对象
	 */
	public void setOnContentClickListener(OnClickListener listener) {
		contentLayout.setOnClickListener(listener);
	}

	/**
	 * 设置该消息或投票的阅读人数情况
	 * 
	 * @param unread
	 *            未阅读人数
	 * @param total
	 *            总人数
	 */
	public void setCounts(int unread, int total) {
		// The format takes the unread count first and the total second, for example 4 and 30. The
		// default locale controls number formatting.
		infoView.setText(String.format(Locale.getDefault(), unreadFormat, unread, total));
	}

	/**
	 * 把该投票显示为已截止
	 */
	public void showClosed() {
		// Replaces any count or read-status text in the info line; the dot and the other views are
		// left as they are.
		infoView.setText(closedText);
	}

	/**
	 * 把该投票显示为投票中
	 */
	public void showVoting() {
		infoView.setText(votingText);
	}

	/**
	 * 将该消息的阅读状态设置为已读或未读
	 * 
	 * @param isRead
	 *            true:已读,false:未读
	 */
	public void setReadStatus(boolean isRead) {
		// Chooses between two fixed labels, overwriting any counts written earlier by setCounts.
		infoView.setText(isRead ? readText : unreadText);
	}

	public NoticeItemView(Context context) {
		super(context, R.layout.list_item_notice);
		bindViews();
	}

	//显示圆点

	public void showDot() {
		// The drawable is applied on every call, so the dot shows it whatever image the layout
		// declared.
		dotView.setVisibility(View.VISIBLE);
		dotView.setImageResource(R.drawable.dot);
	}
	
	//隐藏圆点
	public void hideDot() {
		// GONE rather than INVISIBLE, so the dot gives up its space in the layout.
		dotView.setVisibility(View.GONE);
	}
	
	private void bindViews() {
		dayView = (TextView) findViewById(R.id.textListItemNoticeDay);
		monthView = (TextView) findViewById(R.id.textListItemNoticeMonth);
		contentLayout = (RelativeLayout) findViewById(R.id.layoutListItemNoticeContent);
		iconView = (ImageView) findViewById(R.id.imageListItemNoticeContentIcon);
		titleView = (TextView) findViewById(R.id.textListItemNoticeContentTitle);
		infoView = (TextView) findViewById(R.id.textListItemNoticeInfo);
		dotView = (ImageView) findViewById(R.id.imageDot);
	}

	@Override
	public void recycle() {
		// Clears all seven references; every setter fails with NullPointerException after this.
		dayView = null;
		monthView = null;
		contentLayout = null;
		iconView = null;
		titleView = null;
		infoView = null;
		dotView = null;
	}
}
