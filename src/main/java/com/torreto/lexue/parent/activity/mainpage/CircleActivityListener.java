/*
 * Relays class circle events from MainFragmentActivity to a CirclePostFragment. A new avatar or
 * year reloads the post list through the presenter, and a refresh reloads the parent's students.
 * Hiding refreshes the news overview and the class popup.
 */
package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.application.TeacherSession;

class CircleActivityListener implements MainFragmentActivity.ClassCircleListener{

	final CirclePostFragment owner;
	
	CircleActivityListener(CirclePostFragment circlePostFragment){
		super();
		owner=circlePostFragment;
	}
	
	@Override
	public void onSelect(String s, String s1) {
		 if((s != null && s.length() > 0 && owner.avatarUrl!=s) || !s1.equals(owner.year)) {
	           owner.year=s1;
	           owner.avatarUrl=s;
	           owner.presenter.init();
	        }
	       
	}

	@Override
	public void onRefresh() {
		// A current student id of zero or less passes 1 to loadParentStudents, and any other id
		// passes 0.
		if(TeacherSession.currentStudentId<=0 )
  	   {
  		   owner.loadParentStudents(1);
  	   }else{
  		 owner.loadParentStudents(0);
  	   }
	      
	}

	@Override
	public void onHide() {
		if(owner.presenter!=null){
		   owner.loadNewsOverview();
		}
		if(owner.classPopup!=null){
			owner.classPopup.refreshClasses();
		  }
	}

}
