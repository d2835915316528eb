/*
 * Extends the post list with a header above the posts that can show homework and notice reminders
 * and a news entry, plus a static builder for the welcome post. updateReminders and updateNews set
 * what the header shows and attach it when the first item becomes visible. WelcomeHeaderListener
 * sets the dismissed flags, and calls removeHeader when the reminder area is hidden. Below
 * JELLY_BEAN_MR2 the header is added once at construction, and addHeader and removeHeader only
 * change headerAdded; from that version on, they attach and detach the view.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.os.Build;
import android.widget.ListView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.circle.view.WelcomeHeaderView;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.model.NoticeModel;
import com.torreto.lexue.parent.model.PostModel;
import com.torreto.lexue.parent.model.PostOverviewModel;
import com.torreto.lexue.parent.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class WelcomePostAdapter extends PostAdapter2 {

	private ListView listView;

	/**
	 * These are resolved through the application context when the class is loaded, so that context
	 * must exist before this class is first used.
	 */
	private final static String welcomeDate = LeXue.getAppContext().getString(
			R.string.circle_post_welcome_date);

	private final static String welcomeContent = LeXue.getAppContext().getString(
			R.string.circle_post_welcome_content);

	private final static String welcomeName = LeXue.getAppContext().getString(
			R.string.circle_post_welcome_name);

	/*
	 * Header View
	 */
	WelcomeHeaderView headerView;

	OnWelcomeClickListener welcomeListener;

	/**
	 * Set by WelcomeHeaderListener when its section's close callback fires, and cleared only by
	 * resetDismissed; while true, updateReminders keeps that section hidden whatever data arrives.
	 */
	boolean homeworkDismissed = false;

	boolean noticeDismissed = false;

	/**
	 * Tracks attachment so that updateReminders and updateNews add the header at most once until
	 * removeHeader clears the flag.
	 */
	private boolean headerAdded = false;

	public WelcomePostAdapter(Context context, ListView listView) {
		super(context, listView);
		this.listView = listView;
		initViews(context);
	}

	private void initViews(Context context) {
		headerView = new WelcomeHeaderView(context);
		headerView.setOnClosedListener(new WelcomeHeaderListener(this));
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			listView.addHeaderView(headerView);
		}
		// News and reminders start hidden, so an attached header shows nothing until an update
		// call fills it.
		hideHeaderItems();
	}

	public void resetDismissed() {
		homeworkDismissed = false;
		noticeDismissed = false;
	}

	public boolean isHomeworkDismissed() {
		return homeworkDismissed;
	}

	public boolean isNoticeDismissed() {
		return noticeDismissed;
	}

	public void updateReminders(List<HomeworkModel> homeworks, List<NoticeModel> notices) {
		boolean homeworkVisible = false, noticeVisible = false;
		// A section shows only if it is not dismissed and its list holds at least one item; a null
		// list counts as empty.
		if (!homeworkDismissed && homeworks != null && homeworks.size() > 0) {
			homeworkVisible = true;
		}
		if (!noticeDismissed && notices != null && notices.size() > 0) {
			noticeVisible = true;
		}
		headerView.setEventsVisible(homeworkVisible, noticeVisible);

		if (homeworkVisible) { // 作业
			// One item shows its own text and opens its detail screen; two or more show the count
			// and open the recents screen.
			if (homeworks.size() == 1) {
				HomeworkModel homework = homeworks.get(0);
				headerView.setHomeworkContent(homework.getName());
				headerView.setOnHomeworkClickListener(new HomeworkClickListener(this, homework));
			} else {
				headerView.setHomeworkCount(homeworks.size());
				headerView.setOnHomeworkClickListener(new HomeworkRecentsClickListener(this));
			}
		}
		if (noticeVisible) { // 公告
			// Example: three notices give setNoticeCount(3) and a NoticeRecentsClickListener.
			if (notices.size() == 1) {
				NoticeModel notice = notices.get(0);
				headerView.setNoticeContent(notice.getContent());
				headerView.setOnNoticeClickListener(new NoticeClickListener(this, notice));
			} else {
				headerView.setNoticeCount(notices.size());
				headerView.setOnNoticeClickListener(new NoticeRecentsClickListener(this));
			}
		}

		// This method only ever adds the header, so hiding both sections leaves an attached header
		// that shows nothing.
		if (!headerAdded && (homeworkVisible || noticeVisible)) {
			addHeader();
		}
	}

	public void updateNews(PostOverviewModel news) {
		// A null overview or a count of 0 or less hides news and leaves the header's attachment as
		// it is.
		if (news == null || news.getCount() <= 0) {
			headerView.setNewsVisible(false);
		} else {
			headerView.setNewsVisible(true);
			// An empty avatar string is used when no last user is set.
			headerView.setNewsAvatar(news.getLastUser() != null ? news.getLastUser().getAvatar()
					: "");
			headerView.setNewsTitle(news.getCount());
			headerView.setOnNewsClickListener(new NewsClickListener(this, news));
			if (!headerAdded) {
				addHeader();
			}
		}
	}

	/**
	 * Synchronized together with removeHeader, so attaching or detaching and the flag change
	 * happen as one step under this adapter's lock.
	 */
	private synchronized void addHeader() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			listView.addHeaderView(headerView);
		}
		headerAdded = true;
	}

	final synchronized void removeHeader() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			listView.removeHeaderView(headerView);
		}
		headerAdded = false;
	}

	/**
	 * Passing nulls hides both reminder sections and leaves both the header's attachment and the
	 * dismissed flags unchanged.
	 */
	public void clearReminders() {
		updateReminders(null, null);
	}

	private void hideHeaderItems() {
		headerView.setNewsVisible(false);
		headerView.setRemindVisible(false);
	}

	@Override
	public void clear() {
		// Detaches and blanks the header before the posts are cleared, so a cleared list has no
		// header until an update adds it again.
		removeHeader();
		hideHeaderItems();
		super.clear();
	}

	public void setWelcomeListener(OnWelcomeClickListener welcomeListener) {
		this.welcomeListener = welcomeListener;
	}

	/*
	 * Public Methods
	 */

	public static List<PostModel> createWelcomePosts() {
		// Id 0 keeps the bar button hidden, type 0 hides the link views, and user type 99 makes
		// bindView show the launcher icon with no avatar click.
		List<PostModel> welcomePosts = new ArrayList<PostModel>();

		PostModel welcomePost = new PostModel();
		welcomePost.setId(0);
		welcomePost.setDate(welcomeDate);
		welcomePost.setContent(welcomeContent);
		welcomePost.setType(0);

		UserModel welcomeUser = new UserModel();
		welcomeUser.setId(0);
		welcomeUser.setCall(welcomeName);
		welcomeUser.setRealName(welcomeName);
		welcomeUser.setType(99);

		welcomePost.setUser(welcomeUser);

		welcomePosts.add(welcomePost);

		return welcomePosts;
	}

	public interface OnWelcomeClickListener {
		void onWelcomeClick();
	}

}
