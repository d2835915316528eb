/*
 * Full-screen popup listing classes over a tappable background. A BatchListController holds the
 * list, with ClassListAdapter as its model. Taps go to ClassItemClickListener, which selects a
 * class and reports it through classSelectedListener. Showing fades the background in and
 * dismissing fades it out; the callbacks clear the animating flag, and the hide callback finally
 * closes the window.
 */
package com.torreto.lexue.parent.ui.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.view.View;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.archon.BatchListController;
import com.torreto.lexue.parent.adapter.ClassListAdapter;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.ClassModel;
import com.torreto.lexue.parent.util.AnimationHelper;
import com.torreto.lexue.parent.util.PreferenceStore;

import java.util.List;

public class ClassSwitchPopup extends BasePopup {

	/**
	 * Package-private so ClassItemClickListener can reach it, as it also reaches classListHelper
	 * and adapter.
	 */
	ClassSelectedListener classSelectedListener;
	private IndexSelectedListener indexSelectedListener;

	private View background;
	BatchListController classListHelper;
	ClassListAdapter adapter;

	public ClassSwitchPopup(Activity activity) {
		super(activity, R.layout.popup_class_switch, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		initViews(activity);
	}

	private void initViews(Activity activity) {
		background = getContentView().findViewById(R.id.layoutPopupClassSwitchBackground);
		background.setOnClickListener(new ClassSwitchDismissListener(this));
		classListHelper = new BatchListController(activity, getContentView().findViewById(R.id.listView));
		adapter = new ClassListAdapter(activity, classListHelper.getListView());
		classListHelper.setModel(adapter);
		classListHelper.setOnItemClickListener(new ClassItemClickListener(this));
		// Lets the popup take focus, so it receives key events such as back.
		setFocusable(true);
	}

	public void setSelectedIndex(int index) {
		// Passes the value straight to the adapter's select, the same call the item listener makes
		// with a class id.
		adapter.select(index);
	}

	public void scrollToSelected() {
		// Scrolls the list to the adapter's selected position.
		classListHelper.setSelectionOffset(adapter.getSelectedPosition(), 10);
	}

	public void setClasses(List<ClassModel> classes) {
		classListHelper.replaceItems(classes);
	}

	public void refreshClasses() {
		// Drops the current class from the teacher's stored classes with circle news, shows the
		// rest as dots, then reports how many classes have news.
		adapter.setNewsClasses(PreferenceStore.removeCircleNewsClass(TeacherSession.getTeacher().getId(), TeacherSession.currentClassId));
		if (indexSelectedListener != null) indexSelectedListener.onIndexSelected(adapter.getNewsCount());
	}

	@Override
	public void animateShow(View anchorView) {
		setAnimating(true);
		// Gravity 0 at offset 0,0; because the popup matches the parent, the background covers the
		// whole window.
		showAtLocation(anchorView, 0, 0, 0);
		AnimationHelper.fadeIn(background, new ClassSwitchShowCallback(this));
	}

	@Override
	public void dismissPopup() {
		// Unlike the menu and time popups, this one does not call shake. The window closes only
		// when ClassSwitchHideCallback runs.
		setAnimating(true);
		AnimationHelper.fadeOut(background, new ClassSwitchHideCallback(this));
	}

	public void setOnClassSelectedListener(ClassSelectedListener listener) {
		classSelectedListener = listener;
	}

	public void setOnIndexSelectedListener(IndexSelectedListener listener) {
		this.indexSelectedListener = listener;
	}

	void dismissPopupBase() {
		super.dismissPopup();
	}

	public interface ClassSelectedListener {
		void onClassSelected(ClassModel clazz);
	}

	public interface IndexSelectedListener {
		void onIndexSelected(int index);
	}

}
