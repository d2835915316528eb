package com.hyphenate.easeui.domain;

import java.util.List;

/**
 * Stand-in for the EaseUI emoticon group. A plain stand-in for the unavailable chat UI kit, written
 * from the app's calls (module/ChatHelper.getEmoticonGroup, activity/chat/ChatFragment): the
 * emoticons the chat screen's emoticon panel offers.
 */
public class EaseEmojiconGroupEntity {

    private final int icon;
    private final List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }
}
