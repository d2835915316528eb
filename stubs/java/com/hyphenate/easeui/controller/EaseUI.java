package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;

/**
 * Stand-in for the EaseUI kit's entry point. A plain stand-in for the unavailable chat UI kit,
 * written from the app's calls (module/ChatHelper, UserProfileProvider, EmojiconInfoProvider): it
 * keeps the app's providers, which the stand-in chat screens ask for users' names and avatars and
 * for the emoticons in a text.
 */
public class EaseUI {

    private static EaseUI instance;

    private Context appContext;
    private EMOptions options;
    private EaseUserProfileProvider userProfileProvider;
    private EaseEmojiconInfoProvider emojiconInfoProvider;

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public synchronized void init(Context context, EMOptions options) {
        this.appContext = context.getApplicationContext();
        this.options = options;
    }

    public Context getContext() {
        return appContext;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        this.userProfileProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }

    public void setEmojiconInfoProvider(EaseEmojiconInfoProvider provider) {
        this.emojiconInfoProvider = provider;
    }

    public EaseEmojiconInfoProvider getEmojiconInfoProvider() {
        return emojiconInfoProvider;
    }

    public interface EaseUserProfileProvider {
        /** The user with this chat id, or null when unknown. */
        EaseUser getUser(String username);
    }

    public interface EaseEmojiconInfoProvider {
        /** The emoticon with this code, or null. */
        EaseEmojicon getEmojiconInfo(String emojiconIdentityCode);

        /** Emoticon code -> drawable resource id (Integer), for the emoticons in a text. */
        Map<String, Object> getTextEmojiconMapping();
    }
}
