/*
 * A tap on the circle title shows the class popup through hideClassPopup, but only while the
 * fragment's dropdownOpen flag is true.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

class TitleClickListener implements View.OnClickListener{

    final CirclePostFragment owner;
	    
	TitleClickListener(CirclePostFragment circlePostFragment){
		super();
		owner=circlePostFragment;
	}
	
	@Override
	public void onClick(View v) {
		 if(owner.dropdownOpen){
			 owner.hideClassPopup();
		   }
		
	}

}
