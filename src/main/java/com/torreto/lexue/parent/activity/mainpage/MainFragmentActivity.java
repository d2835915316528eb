/*
 * Hosts the four main tabs in a ViewPager and drives the bottom bar, switching pages and tab
 * highlights on click and notifying the class-circle, address-list and me listeners that fragments
 * register. On create it reads the session years and stored preferences, builds the views and
 * pager, registers a PromptReceiver for the prompt action, fetches announcements and may start the
 * guide. Announcements are shown one dialog at a time, each close advancing to the next and the
 * last one triggering the update check. It also builds dialogs for agreeing to or rejecting parent
 * and student requests, keeps a stack of full-score dialogs, and unregisters the receiver in
 * finish and onDestroy.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.activity.guide.GuideActivity;
import com.torreto.lexue.parent.activity.plusmenu.MenuActivity;
import com.torreto.lexue.parent.adapter.FragmentPagerTabAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.AppUpdater;
import com.torreto.lexue.parent.archon.MainWidgetPanel;
import com.torreto.lexue.parent.archon.UserPostController;
import com.torreto.lexue.parent.model.AnnouncementModel;
import com.torreto.lexue.parent.model.StudentNewModel;
import com.torreto.lexue.parent.module.ChatHelper;
import com.torreto.lexue.parent.module.PushManager;
import com.torreto.lexue.parent.receiver.PromptReceiver;
import com.torreto.lexue.parent.tools.CustomDialog;
import com.torreto.lexue.parent.tools.FullScoreDialog;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.ui.dialog.BaseDialog;
import com.torreto.lexue.parent.ui.dialog.MessageDialog;
import com.torreto.lexue.parent.ui.popup.PopupMessage;
import com.torreto.lexue.parent.util.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainFragmentActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Public fields filled once in loadUserInfo from PrefsStore values.
	 */
	public String userPhone;
	public String userAvatarUrl;
	public String userNickname;
	public String userRole;
	public String userSchool;
	public String userToken;

	PopupMessage exitDialog;
	private List<Fragment> fragments;
	private ViewPager mainViewPager;

	ImageView classCircleImage, addressListImage, findImage, meImage;
	TextView classCircleText, addressListText, findTabText, meTabText;
	public ImageView classCircleDotImage, findDotImage, meDotImage;
	private FragmentPagerTabAdapter pagerAdapter;
	private MainWidgetPanel bottomBarController;
	private PromptReceiver promptReceiver;
	private MessageDialog announcementDialog;

	/**
	 * Session start and end years captured in onCreate; tab clicks compare them with
	 * TeacherSession to decide whether the class-circle or me listener must refresh.
	 */
	private String cachedConfigE;
	private String cachedConfigF;
	/**
	 * Optional filter consulted by dispatchTouchEvent before any view sees a touch.
	 */
	private TouchInterceptor touchInterceptor;
	public ClassCircleListener classCircleListener;
	public AddressListListener addressListListener;
	public MeListener meListener;
	public PageListener pageListener;
	/**
	 * Passed to the class-circle listener on select and to the address-list listener as the search
	 * keyword; starts empty.
	 */
	public String selectedClassId = "";
	public String currentYear = "2016";

	CustomDialog customDialog;
	public TextView hintText;
	public CheckBox agreeCheckBox;
	private FullScoreDialog fullScoreDialog;
	/**
	 * Stack of open full-score dialogs; its last entry is the current one held in fullScoreDialog.
	 */
	private List<FullScoreDialog> fullScoreDialogs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews looks up views in it.
		super.setupLayout(savedInstanceState,
				R.layout.activity_main_interface);

		cachedConfigE = TeacherSession.startYear;
		cachedConfigF = TeacherSession.endYear;

		// initViews creates bottomBarController, which initViewPager uses, so initViews must run
		// first.
		initViews();
		initViewPager();

		// This is paired with unregisterReceiver in finish() or onDestroy().
		registerPromptReceiver();
		// Needs meDotImage and findDotImage from initViews.
		loadUserInfo();
		loadAnnouncements();
		checkGuide();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only at creation.
		PushManager.ensurePushEnabled();
		ChatHelper.reloginIfNeeded();
		UserPostController.bindHelperListeners();
	}

	private void registerPromptReceiver() {
		promptReceiver = new PromptReceiver();
		promptReceiver.setListener(new MainActivityPushCallback(this));
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with this action reach the receiver, whose listener is a
		// MainActivityPushCallback on this activity.
		filter.addAction("com.torreto.lexue.parent.intent.action.PROMPT");
		registerReceiver(promptReceiver, filter);
	}

	private void loadUserInfo() {

		userPhone = PrefsStore.getRedId(getApplicationContext());
		userAvatarUrl = PrefsStore.getHomeStatus(getApplicationContext());
		userNickname = PrefsStore.getNoticeStatus(getApplicationContext());
		userRole = PrefsStore.getVoteStatus(getApplicationContext());
		userSchool = PrefsStore.getMessageStatus(getApplicationContext());
		userToken = PrefsStore.getMicrometeringStatus(getApplicationContext());

		String findStatus = PrefsStore.getFindStatus(getApplicationContext());
		String meStatus = PrefsStore.getMeFirstStatus(getApplicationContext());
		// A non-empty stored status shows the tab's dot; the me and find click handlers hide it
		// and clear the stored value.
		if (meStatus != null && meStatus.length() > 0) {
			meDotImage.setVisibility(View.VISIBLE);
		}

		if (findStatus != null && findStatus.length() > 0) {
			findDotImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: it toggles the exit popup, and nothing else happens if the
		// popup is null.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitDialog != null) {

				if (exitDialog.isShowing()) {
					exitDialog.dismiss();
				} else {
					exitDialog.showAtDecorView();
				}
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	private void initViewPager() {
		fragments = new ArrayList<>();
		// List order fixes the page indexes used by onClick: 0 class circle, 1 address list, 2
		// find, 3 me.
		fragments.add(new CirclePostFragment());
		fragments.add(new AddressListFragment());
		fragments.add(new FindFragment());
		fragments.add(new MeFragment());
		pagerAdapter = new FragmentPagerTabAdapter(getSupportFragmentManager(),
				fragments);
		mainViewPager.setAdapter(pagerAdapter);
		mainViewPager.addOnPageChangeListener(new TabPageChangeListener(this));
		bottomBarController.setSwipeLocked(true);
	}

	private void initViews() {
		ImageButton mainPlusButton = (ImageButton) findViewById(R.id.main_plus_btn);

		classCircleImage = (ImageView) findViewById(R.id.acCircleImage);
		classCircleText = (TextView) findViewById(R.id.acClassCircleTv);
		classCircleDotImage = (ImageView) findViewById(R.id.acClassCircleDotImage);
		RelativeLayout classCircleLL = (RelativeLayout) findViewById(R.id.acClassCircleLinear);
		// The class-circle tab starts highlighted to match page 0.
		classCircleImage.setImageResource(R.drawable.class_circle);
		classCircleText.setTextColor(getResources().getColor(
				R.color.main_background));

		addressListImage = (ImageView) findViewById(R.id.acAddressListImage);
		addressListText = (TextView) findViewById(R.id.acAddressListTv);
		LinearLayout addressListLL = (LinearLayout) findViewById(R.id.acAddressListLinear);

		findImage = (ImageView) findViewById(R.id.acFindImage);
		findTabText = (TextView) findViewById(R.id.acFindTv);
		findDotImage = (ImageView) findViewById(R.id.acFindDotImage);
		RelativeLayout findLL = (RelativeLayout) findViewById(R.id.acFindLinear);

		meImage = (ImageView) findViewById(R.id.acMeImage);
		meTabText = (TextView) findViewById(R.id.acMeTv);
		meDotImage = (ImageView) findViewById(R.id.acMeDotImage);
		RelativeLayout meLL = (RelativeLayout) findViewById(R.id.acMeLinear);
		mainViewPager = (ViewPager) findViewById(R.id.acMainViewPager);

		classCircleLL.setOnClickListener(this);
		addressListLL.setOnClickListener(this);
		findLL.setOnClickListener(this);
		meLL.setOnClickListener(this);
		mainPlusButton.setOnClickListener(this);

		bottomBarController = new MainWidgetPanel(this);
		// Exit popup that the back key shows or dismisses in onKeyDown.
		exitDialog = new PopupMessage(this,
				getString(R.string.popup_message_body_exit));
		exitDialog.setConfirmListener(new PopupOpenClickListener(this));
		exitDialog.setCancelListener(new PopupCloseClickListener(this));
		exitDialog.setOnDismissListener(new PopupDismissListener(this));

	}

	/**
	 * Sets every tab to its inactive icon and colour; each tab click calls this before
	 * highlighting its own tab.
	 */
	final void resetTabIcons() {
		classCircleImage.setImageResource(R.drawable.class_circle1);
		addressListImage.setImageResource(R.drawable.address_list1);
		findImage.setImageResource(R.drawable.find1);
		meImage.setImageResource(R.drawable.me1);

		classCircleText.setTextColor(getResources().getColor(R.color.menu_tv));
		addressListText
				.setTextColor(getResources().getColor(R.color.menu_tv));
		findTabText.setTextColor(getResources().getColor(R.color.menu_tv));
		meTabText.setTextColor(getResources().getColor(R.color.menu_tv));
	}

	public void hideClassCircleDot() {
		classCircleDotImage.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_plus_btn:
			startActivity(new Intent(this, MenuActivity.class));
			overridePendingTransition(R.anim.anim_null, R.anim.anim_show);
			break;
		case R.id.acClassCircleLinear:
			if (null != mainViewPager) {

				resetTabIcons();
				classCircleImage.setImageResource(R.drawable.class_circle);
				classCircleText.setTextColor(getResources().getColor(
						R.color.main_background));
				classCircleDotImage.setVisibility(View.GONE);

				if (classCircleListener != null) {
					classCircleListener.onSelect(selectedClassId, currentYear);
				}

				// This compares String references, so the class circle refreshes whenever
				// TeacherSession.startYear holds a different object than the cached one. The cache
				// is updated only when a listener exists, so a later click checks again.
				if (cachedConfigE != TeacherSession.startYear) {
					if (classCircleListener != null) {
						cachedConfigE = TeacherSession.startYear;
						classCircleListener.onRefresh();
					}
				}

				mainViewPager.setCurrentItem(0);
			}
			break;
		case R.id.acAddressListLinear:
			if (null != mainViewPager) {

				resetTabIcons();
				addressListImage.setImageResource(R.drawable.address_list);
				addressListText.setTextColor(getResources().getColor(
						R.color.main_background));
				if (addressListListener != null) {
					// The address list gets the session class id with currentYear, then
					// selectedClassId as the search keyword.
					addressListListener.onMemberSelected(TeacherSession.currentClassId,currentYear);
					addressListListener.onSearchChanged(selectedClassId);
				}
				mainViewPager.setCurrentItem(1);
			}
			break;
		case R.id.acMeLinear:
			resetTabIcons();
			meImage.setImageResource(R.drawable.me);
			meTabText.setTextColor(getResources().getColor(
					R.color.main_background));

			meDotImage.setVisibility(View.GONE);
			// The stored first-visit status is cleared once the me tab is opened, so loadUserInfo
			// will not show the dot again.
			String meStatus = PrefsStore
					.getMeFirstStatus(getApplicationContext());
			if (meStatus != null && meStatus.length() > 0) {
				PrefsStore.clearMeFirstStatus(getApplicationContext());
			}

			// Same reference check as the class-circle tab, using endYear; the me listener is
			// called with 0.
			if (cachedConfigF != TeacherSession.endYear) {
				if (meListener != null) {
					cachedConfigF = TeacherSession.endYear;
					meListener.onMeSelected(0);
				}
			}

			if (null != mainViewPager) {
				mainViewPager.setCurrentItem(3);
			}
			break;
		case R.id.acFindLinear:
			resetTabIcons();
			findImage.setImageResource(R.drawable.find);
			findTabText.setTextColor(getResources().getColor(
					R.color.main_background));
			findDotImage.setVisibility(View.GONE);

			String findStatus = PrefsStore
					.getFindStatus(getApplicationContext());
			if (findStatus != null && findStatus.length() > 0) {
				PrefsStore.clearFindStatus(getApplicationContext());
			}

			if (null != mainViewPager) {
				mainViewPager.setCurrentItem(2);
			}

			break;
		}
	}

	/**
	 * Formats the device's current local time as yyyy-MM-dd HH:mm:ss, building a new formatter on
	 * each call.
	 */
	public String getCurrentTime() {
		String str = "";
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		str = sdf.format(date);

		return str;
	}

	private void loadAnnouncements() {
		// Sends the last announcement value stored for the logged-in teacher's id;
		// AnnouncementCallback handles the reply.
		DataService.System.getAnnouncements(PreferenceStore
				.getLastAnnouncement(TeacherSession.getTeacher().getId()),
				new AnnouncementCallback(this));
	}

	void showAnnouncement(AnnouncementModel announcement,
			final List<AnnouncementModel> announcements) {
		// Any dialog still open is dismissed first, so only one announcement dialog is shown at a
		// time.
		BaseDialog.dismissSafely(announcementDialog);
		announcementDialog = new MessageDialog(this,
				getString(R.string.dialog_message_title_announcement),
				announcement.getContent());
		// The extra URL button appears only when the announcement has a URL.
		if (!TextUtils.isEmpty(announcement.getUrl())) {
			announcementDialog.setCancel(
					getString(R.string.dialog_message_button_url),
					new AnnouncementClickListener(this, announcement,
							announcements));
		}
		announcementDialog.setConfirmListener(new AnnouncementDetailClickListener(this,
				announcement, announcements));
		// Level 2 changes the confirm label, matching onAnnouncementClosed, which finishes the
		// activity for that level.
		if (announcement.getLevel() == 2) {
			announcementDialog.setConfirmText(getString(R.string.dialog_message_button_exit));
		}
		announcementDialog.show();
	}

	final void onAnnouncementClosed(AnnouncementModel announcement,
			List<AnnouncementModel> announcements) {
		announcementDialog.dismissDialog();
		// Level 2 announcements close the app
		if (announcement.getLevel() == 2) {
			finish();
		} else {
			// Advances to the next announcement: with three, closing index 2 gives 3, which is not
			// less than 3, so the update check runs. If the announcement is not in the list,
			// indexOf gives -1 and the chain restarts at index 0.
			int idx = announcements.indexOf(announcement) + 1;
			if (idx < announcements.size()) {
				showAnnouncement(announcements.get(idx), announcements);
			} else {
				showWelcome();
			}
		}
	}

	private void checkGuide() {

		int lastVersion = PreferenceStore.getGuideLastVersion();
		// The guide starts unless the stored guide version is exactly 1.
		if (lastVersion != 1) {
			startActivity(new Intent(this, GuideActivity.class));
		}
	}

	final void showWelcome() {
		AppUpdater.checkUpdate(this, null);
	}

	public MainWidgetPanel getMainWidgetPanel() {
		return bottomBarController;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		// An interceptor returning false swallows the event before any view sees it; with no
		// interceptor, dispatch is normal.
		if (touchInterceptor != null && !touchInterceptor.onInterceptTouch(e)) {
			return false;
		} else {
			return super.dispatchTouchEvent(e);
		}
	}

	public void setTouchInterceptor(TouchInterceptor interceptor) {
		touchInterceptor = interceptor;
	}

	public interface TouchInterceptor {
		boolean onInterceptTouch(MotionEvent e);
	}

	public interface ClassCircleListener {
		void onRefresh();

		void onSelect(String classId,String className);

		void onHide();
	}

	public interface AddressListListener {
		void onMemberSelected(int classId,String className);

		void onSearchChanged(String keyword);
	}

	public interface MeListener {
		void onMeSelected(int tabIndex);
	}

	public interface PageListener {
		void onPageStart();

		void onPageStop();

		void onPageRefresh();

		void onPageReset();

		void onPageLoad();
	}

	public void setAddressListListener(AddressListListener listener) {
		this.addressListListener = listener;
	}

	public void setClassCircleListener(ClassCircleListener listener) {
		this.classCircleListener = listener;
	}

	public void setMeListener(MeListener listener) {
		this.meListener = listener;
	}

	public void setPageListener(PageListener listener) {
		this.pageListener = listener;
	}

	/**
	 * Each call builds and shows a new dialog, replacing the customDialog reference. The ok and
	 * cancel buttons get listeners carrying the same request code and user id.
	 */
	public void showAgreeDialog(int id, String name, int requestCode) {
		customDialog = new CustomDialog(this, R.style.MyDialog);
		customDialog.setContentView(R.layout.dialog);
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.show();
		TextView titile = (TextView) customDialog.findViewById(R.id.titileTv);

		Button cancel = (Button) customDialog.findViewById(R.id.dialogCancel);
		Button ok = (Button) customDialog.findViewById(R.id.dialogOk);
		ok.setText(getString(R.string.agree));
		cancel.setText(getString(R.string.unAgree));
		EditText editText = (EditText) customDialog
				.findViewById(R.id.dialogMessageEdit);
		// The message field is hidden, so the dialog only offers agree or reject.
		editText.setVisibility(View.GONE);

		if (name != null) {
			titile.setText(name);
		}

		cancel.setOnClickListener(new ConfirmDialogClickListener(this, requestCode, id));
		ok.setOnClickListener(new AgreeDialogClickListener(this, requestCode, id));

	}

	/**
	 * Each of these four methods sends one DataService request for the user id, each with its own
	 * callback.
	 */
	void agreeParentRequest(int id) {
		DataService.User.userAgreeParent(id, new AgreeParentCallback(this));
	}

	final void rejectParentRequest(int id) {
		DataService.User.userRejectParent(id, new RejectParentCallback(this));
	}

	final void agreeStudentRequest(int id) {
		DataService.User.userAgreeStudent(id, new RefreshCallback(this));
	}

	final void rejectStudentRequest(int id) {
		DataService.User.userRejectStudent(id, new SimpleApiCallback(this));
	}

	public void showFullScoreDialog(int contentId, int studentId) {
		String headImage = null;
		// The stack list is created lazily on the first dialog.
		if (fullScoreDialogs == null)
			fullScoreDialogs = new ArrayList<FullScoreDialog>();
		fullScoreDialog = new FullScoreDialog(this, R.style.FullScoreDialog);
		fullScoreDialog.setContentView(R.layout.full_score);
		fullScoreDialog.setCanceledOnTouchOutside(false);
		fullScoreDialog.show();
		ImageView imageView = (ImageView) fullScoreDialog
				.findViewById(R.id.fullScoreHeadImage);
		Button confirm = (Button) fullScoreDialog
				.findViewById(R.id.fullScoreMaketrueBtn);
		Button showDetail = (Button) fullScoreDialog
				.findViewById(R.id.fullScoreDetailBtn);

		if (TeacherSession.getTeacher().getStudentList() != null && TeacherSession.getTeacher().getStudentList().size() > 0) {
			// Finds the avatar of the first student in the teacher's list with this id; if none
			// matches or the avatar is empty, no image is loaded.
			for (int i = 0; i < TeacherSession.getTeacher().getStudentList().size(); i++) {
				if (((StudentNewModel) TeacherSession.getTeacher().getStudentList().get(i)).getId() == studentId) {
					headImage = ((StudentNewModel) TeacherSession.getTeacher().getStudentList().get(i)).getAvatar();
					break;
				}
			}
		}

		if (headImage != null && headImage.length() > 0) {
			com.bumptech.glide.Glide.with(this)
					.load(headImage)
					.placeholder(R.drawable.avatar_loading)
					.fitCenter()
					.crossFade()
					.into(imageView);
		}

		showDetail.setOnClickListener(new HomeworkDetailClickListener(this, contentId, studentId));
		confirm.setOnClickListener(new MenuClickListener(this));
		// The new dialog becomes both the current one and the top of the stack.
		fullScoreDialogs.add(fullScoreDialog);
	}

	/**
	 * Requires at least one earlier showFullScoreDialog call, since the list is null until then.
	 * It dismisses and removes the current dialog and makes the last remaining one current. The
	 * break leaves the loop right after the removal, which a for-each over an ArrayList would
	 * otherwise reject with ConcurrentModificationException. When the list empties,
	 * fullScoreDialog still refers to the dismissed dialog.
	 */
	final void removeFullScoreDialog() {
		for (FullScoreDialog dig : fullScoreDialogs) {
			if (fullScoreDialog == dig) {
				dig.dismiss();
				fullScoreDialogs.remove(dig);
				if (fullScoreDialogs.size() > 0) {
					fullScoreDialog = fullScoreDialogs.get(fullScoreDialogs
							.size() - 1);
				}
				break;
			}
		}
	}

	@Override
	public void finish() {
		// Unregistered here as well as in onDestroy; the second call does nothing because the
		// receiver is set to null.
		unregisterPromptReceiver();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		unregisterPromptReceiver();
		super.onDestroy();
	}

	private void unregisterPromptReceiver() {
		// The null check allows finish() before registerPromptReceiver has run, and a second call.
		if (null != promptReceiver) {
			unregisterReceiver(promptReceiver);
			promptReceiver = null;
		}
	}
}
