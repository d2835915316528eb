/*
 * Click handler for a cancel control that tells the link menu it is hidden and then hides it.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
	
	final CircleLinkMenu linkMenu;
	
	CancelClickListener2(CircleLinkMenu linkMenu) {
		
		this.linkMenu = linkMenu;
	}

	@Override
	public void onClick(View v) {
		
		linkMenu.onMenuHidden();
		linkMenu.hideMenu();
	}
	  
}
