package com.hyphenate.easeui.domain;

/**
 * Stand-in for the EaseUI emoticon. A plain stand-in for the unavailable chat UI kit, written from
 * the app's calls (module/ChatHelper, EmojiconInfoProvider): a drawable and the code that stands
 * for it in a text.
 */
public class EaseEmojicon {

    private final int icon;
    private final String emojiText;

    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
