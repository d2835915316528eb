/*
 * Copies the link menu's URL to the clipboard, shows the menu's shared copy toast text, then hides
 * the menu.
 */
package com.torreto.lexue.parent.archon;

import android.view.View;

import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.ToastHelper;

class CopyLinkClickListener implements View.OnClickListener {
	
	final CircleLinkMenu linkMenu;
	
	CopyLinkClickListener(CircleLinkMenu linkMenu) {
		
		this.linkMenu = linkMenu;
	}

	@Override
	public void onClick(View v) {
		
		DeviceUtils.copyToClipboard(linkMenu.link.getUrl());
		ToastHelper.showShortToast(CircleLinkMenu.copyText);
		linkMenu.hideMenu();
	}
  
}
