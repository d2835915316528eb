/*
 * Answers EaseUI's emoticon queries from ChatHelper's shared emoticon map.
 */
package com.torreto.lexue.parent.module;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.Map;

class EmojiconInfoProvider implements EaseUI.EaseEmojiconInfoProvider {

	@Override
	public Map<String, Object> getTextEmojiconMapping() {
		return ChatHelper.getEmoticonMap();
	}

	@Override
	public EaseEmojicon getEmojiconInfo(String emojiconIdentityCode) {
        Integer id = (Integer) ChatHelper.getEmoticonMap().get(emojiconIdentityCode);
		// The value is cast to Integer, and only positive ids produce an emoticon. A missing key
		// or an id of zero or less returns null.
		return id != null && id > 0 ? new EaseEmojicon(id, emojiconIdentityCode) : null;
	}
}
