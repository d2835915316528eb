/*
 * Handles taps in the class list. A class is selected and passed to classSelectedListener, if one
 * is set, when it differs from the selected class or belongs to a student other than the session's
 * current one. Otherwise, including for a null item, the popup closes. Either way the news dots
 * are refreshed.
 */
package com.torreto.lexue.parent.ui.popup;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.ClassModel;

class ClassItemClickListener implements AdapterView.OnItemClickListener {

	final ClassSwitchPopup popup;

	ClassItemClickListener(ClassSwitchPopup classSwitchPopup) {
		this.popup = classSwitchPopup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		ClassModel clazz = (ClassModel) popup.classListHelper.getItem(pos);
		if (clazz != null && (popup.adapter.getSelectedId() != clazz.getId() || clazz.getStudentId() != TeacherSession.currentStudentId)) {
			popup.adapter.select(clazz.getId());
			if (popup.classSelectedListener != null) {
				popup.classSelectedListener.onClassSelected(clazz);
			}
		} else {
			popup.dismiss();
		}
		popup.refreshClasses();
	}
}
