/*
 * Updates the bottom tab bar when the ViewPager page changes. All tab icons are reset first, then
 * the selected tab gets its highlighted icon, its text color and its page-specific setup. Page
 * indices 0 to 3 highlight the class circle, address list, find and me tabs; any other index
 * leaves every tab reset.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.tools.KeyboardUtil;
import com.torreto.lexue.parent.tools.PrefsStore;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	
	
	final MainFragmentActivity	activity;

	TabPageChangeListener(MainFragmentActivity mainFragmentActivity) {
		activity = mainFragmentActivity;
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int positionMainPageIndexEnum) {
		// Resetting first ensures only the newly selected tab is highlighted after each change.
		activity.resetTabIcons();
		switch (positionMainPageIndexEnum) {
		case 0:
			activity.classCircleImage.setImageResource(R.drawable.class_circle);
			activity.classCircleText.setTextColor(activity.getResources().getColor(R.color.main_background));
			activity.classCircleDotImage.setVisibility(View.GONE);
			KeyboardUtil.hideKeyboard(activity);
			// The class circle page hides the keyboard and switches the window to resize for the
			// soft keyboard. Its listener gets the activity's selectedClassId and currentYear.
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			if (activity.classCircleListener != null) {
				activity.classCircleListener.onSelect(activity.selectedClassId, activity.currentYear);
			}
			break;
		case 1:
			activity.addressListImage.setImageResource(R.drawable.address_list);
			activity.addressListText.setTextColor(activity.getResources().getColor(R.color.main_background));
			if (activity.addressListListener != null) {
				// The address list is loaded for the session's currentClassId, which
				// MeFragment.saveStudentSession sets, using -1 when no class qualifies.
				activity.addressListListener.onMemberSelected(TeacherSession.currentClassId, activity.currentYear);
			}
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			break;
		case 2:
			activity.findImage.setImageResource(R.drawable.find);
			activity.findTabText.setTextColor(activity.getResources().getColor(R.color.main_background));
			KeyboardUtil.hideKeyboard(activity);
			activity.findDotImage.setVisibility(View.GONE);
			String findStatus = PrefsStore.getFindStatus(activity.getApplicationContext());
			// The stored find status is cleared once the tab is opened; a null or empty value
			// needs no clearing.
			if (findStatus != null && findStatus.length() > 0) {
				PrefsStore.clearFindStatus(activity.getApplicationContext());
			}
			break;
		case 3:
			activity.meImage.setImageResource(R.drawable.me);
			activity.meTabText.setTextColor(activity.getResources().getColor(R.color.main_background));
			// Opening the Me tab hides the dot that TabSelectedListener shows for index 1, and
			// clears the stored me-first status.
			activity.meDotImage.setVisibility(View.GONE);
			String meFirstStatus = PrefsStore.getMeFirstStatus(activity.getApplicationContext());
			if (meFirstStatus != null && meFirstStatus.length() > 0) {
				PrefsStore.clearMeFirstStatus(activity.getApplicationContext());
			}
			break;
		default:
			break;
		}
	}
}
