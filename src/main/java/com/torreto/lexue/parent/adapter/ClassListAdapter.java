package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.circle.view.ClassSwitchItemView;
import com.torreto.lexue.parent.model.ClassModel;
import com.torreto.lexue.parent.model.base.ModelImpl;
import com.torreto.lexue.parent.widget.ModelArrayAdapter;

import java.util.ArrayList;

/**
 * Rows of the class switch popup: one per class of each child, or one placeholder (id -1) for a
 * child without a class. The current row is the selected class id for the session's current
 * student; a dot marks the classes with new circle posts.
 */
public class ClassListAdapter extends ModelArrayAdapter {

	private int selectedId;
	private int[] newsClassIds = new int[0];

	public ClassListAdapter(Context context, ListView listView) {
		super(context, new ArrayList<ModelImpl>(), listView);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassSwitchItemView view = convertView instanceof ClassSwitchItemView
				? (ClassSwitchItemView) convertView
				: new ClassSwitchItemView(getContext());
		ClassModel clazz = (ClassModel) getItem(position);
		view.setName(clazz.getName());
		view.setRealName(clazz.getStudentName());
		view.setHeadImagehead(clazz.getStudentAvatar());
		view.setSelectedColor(isSelected(clazz));
		view.setDotVisible(hasNews(clazz.getId()));
		view.setDividerVisible(position < getCount() - 1);
		return view;
	}

	/**
	 * Marks the class with this id as the current one.
	 */
	public void select(int classId) {
		selectedId = classId;
		notifyDataSetChanged();
	}

	public int getSelectedId() {
		return selectedId;
	}

	/**
	 * The position of the current row, or 0 when no row is current.
	 */
	public int getSelectedPosition() {
		for (int i = 0, count = getCount(); i < count; i++) {
			if (isSelected((ClassModel) getItem(i))) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * The classes with new circle posts, as PreferenceStore keeps them.
	 */
	public void setNewsClasses(int[] classIds) {
		newsClassIds = classIds != null ? classIds : new int[0];
		notifyDataSetChanged();
	}

	public int getNewsCount() {
		return newsClassIds.length;
	}

	private boolean isSelected(ClassModel clazz) {
		return clazz.getId() == selectedId && clazz.getStudentId() == TeacherSession.currentStudentId;
	}

	private boolean hasNews(int classId) {
		for (int id : newsClassIds) {
			if (id == classId) {
				return true;
			}
		}
		return false;
	}
}
