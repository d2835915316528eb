/*
 * Handles a class picked in ClassSwitchPopup. It makes that class and its student current in
 * TeacherSession, updates the title, reloads the post list, saves the ids, and then refreshes and
 * closes the popup.
 */
package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.ClassModel;
import com.torreto.lexue.parent.ui.popup.ClassSwitchPopup;

class ClassSwitchListener implements ClassSwitchPopup.ClassSelectedListener{

    final CirclePostFragment owner;
	    
	ClassSwitchListener(CirclePostFragment circlePostFragment){
		super();
		owner=circlePostFragment;
	}
	
	@Override
	public void onClassSelected(ClassModel classmodel) {
		TeacherSession.currentStudentId=classmodel.getStudentId();
        TeacherSession.currentClassId=classmodel.getId();
        System.out.println("------onSwitch------------CLASS_ID:"+TeacherSession.currentClassId);
        System.out.println("------onSwitch------------STUDENT_ID:"+TeacherSession.currentStudentId);
        
        // The title falls back to the student name when the class name is null or empty.
        if(classmodel.getName()!=null && classmodel.getName().length()>0)
        {
        	owner.activity.hintText.setText(classmodel.getName());
        }else{
        	owner.activity.hintText.setText(classmodel.getStudentName());
        }
        // The ids are set before presenter.init(), so the reload uses the new class.
        owner.presenter.init();
        TeacherSession.saveCurrentIds();
        owner.classPopup.setSelectedIndex(classmodel.getId());
        owner.classPopup.refreshClasses();
        owner.classPopup.dismiss();
        
	}

}
