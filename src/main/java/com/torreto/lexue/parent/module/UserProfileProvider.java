/*
 * Answers EaseUI profile lookups from ChatHelper's user cache, returning null for unknown ids.
 */
package com.torreto.lexue.parent.module;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

class UserProfileProvider implements EaseUI.EaseUserProfileProvider {

	@Override
	public EaseUser getUser(String easeId) {
		EaseUser user = ChatHelper.userCache.get(easeId);
		return user == null ? null : user;
	}
}
