/*
 * Opens the link menu's URL through DeviceUtils.openUrl with the menu's activity, then hides the
 * menu.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

import com.torreto.lexue.parent.util.DeviceUtils;

class ShareLinkClickListener implements View.OnClickListener {

	final CircleLinkMenu linkMenu;
	
	ShareLinkClickListener(CircleLinkMenu linkMenu) {
		
		this.linkMenu = linkMenu;
	}

	@Override
	public void onClick(View v) {
		
		DeviceUtils.openUrl(linkMenu.activity, linkMenu.link.getUrl());
		linkMenu.hideMenu();
	}
  
}
