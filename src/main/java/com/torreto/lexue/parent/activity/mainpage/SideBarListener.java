/*
 * Scrolls the address list to the section for the letter chosen on the side bar, using only the
 * first character. A position of -1 means there is no such section, and the list stays where it
 * is.
 */
package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.tools.SideBar;

class SideBarListener implements SideBar.OnLetterSelectedListener{

	final AddressListFragment owner;
	SideBarListener(AddressListFragment fragment){
		super();
		owner=fragment;
	}
	@Override
	public void onLetterSelected(String s) {
		int i = owner.adapter.getPositionForSection(s.charAt(0));
		if(i != -1)
		{
			owner.listView.setSelection(i);
		}
	}

}
