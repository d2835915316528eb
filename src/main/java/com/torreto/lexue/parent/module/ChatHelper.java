package com.torreto.lexue.parent.module;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.chat.ChatDetailActivity;
import com.torreto.lexue.parent.activity.chat.ChatListActivity;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.model.EmoticonCollections;
import com.torreto.lexue.parent.model.UserModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 即时通讯功能帮助类
 */
public class ChatHelper {

    private final static String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    private final static String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";

    private static String username;
    private static String password;

    static LinkedHashMap<String, EaseUser> userCache;
    private static LinkedHashMap<String, Integer> unreadCounts;
    private static LinkedHashMap<String, Object> emoticonMap;
    private static EaseEmojiconGroupEntity emoticonGroup;

    /**
     * Must run before the other methods. It creates userCache and unreadCounts, which they use
     * without null checks, except clearUserCache.
     */
    public static void init() {
        EMOptions options = new EMOptions();
        options.setMipushConfig(MIPUSH_APP_ID, MIPUSH_APP_KEY);
        EaseUI.getInstance().init(LeXue.getAppContext(), options);
        EMClient.getInstance().setDebugMode(false);
        initUserProfiles();
        initEmoticons();
        initMessageListener();
    }

    private static void initEmoticons() {
        EaseUI.getInstance().setEmojiconInfoProvider(new EmojiconInfoProvider());
    }

    private static void initUserProfiles() {
        userCache = new LinkedHashMap<>();
        EaseUI.getInstance().setUserProfileProvider(new UserProfileProvider());
    }

    private static void initMessageListener() {
        unreadCounts = new LinkedHashMap<>();
        EMClient.getInstance().chatManager().addMessageListener(new MessageListener());
    }

    /**
     * Copies the Integer resource ids into an Object-valued map, the type the emoticon provider
     * must return. EmojiconInfoProvider casts the values back to Integer. Built once, on the first
     * call.
     */
    static synchronized LinkedHashMap<String, Object> getEmoticonMap() {
        if (emoticonMap == null) {
            emoticonMap = new LinkedHashMap<>();
            Set<Map.Entry<String, Integer>> entries = EmoticonCollections.getAll().entrySet();
            for (Map.Entry<String, Integer> entry : entries) {
                emoticonMap.put(entry.getKey(), entry.getValue());
            }
        }

        return emoticonMap;
    }

    public static synchronized EaseEmojiconGroupEntity getEmoticonGroup() {
        if (emoticonGroup == null) {
            List<EaseEmojicon> emojicons = new ArrayList<>();
            Set<Map.Entry<String, Integer>> entries = EmoticonCollections.getAll().entrySet();
            for (Map.Entry<String, Integer> entry : entries) {
                emojicons.add(new EaseEmojicon(entry.getValue(), entry.getKey()));
            }
            emoticonGroup = new EaseEmojiconGroupEntity(R.drawable.em_pg_01, emojicons);
        }

        return emoticonGroup;
    }

    /**
     * Keyed by the padded id from formatUserId so it matches message senders. The nick is the call
     * name, or the real name when that is empty. Null users are skipped.
     */
    public static void cacheUser(UserModel user) {
        if (user != null) {
            String userId = formatUserId(user.getId());

            EaseUser easeUser = new EaseUser(userId);
            easeUser.setNick(TextUtils.isEmpty(user.getCall()) ? user.getRealName() : user.getCall());
            easeUser.setAvatar(user.getAvatar());

            userCache.put(userId, easeUser);
        }
    }

    public static void cacheUsers(List<UserModel> users) {
        for (UserModel user : users) {
            cacheUser(user);
        }
    }

    public static void clearUserCache() {
        if (userCache != null) {
            userCache.clear();
        }
    }

    /**
     * All messages are ignored while the chat list is visible, and so are those from the open chat
     * partner. Returns true if at least one was counted; an empty list gives false.
     */
    static boolean recordUnread(List<EMMessage> messages) {
        boolean hasUnread = false;

        String fromUserId = ChatDetailActivity.getCurrentUserId();
        for (EMMessage message : messages) {
            // 聊天列表可见，或消息来自当前聊天对象时，不计入未读
            boolean shouldIgnore = ChatListActivity.isActivityVisible()
                    || !TextUtils.isEmpty(fromUserId) && message.getFrom().equals(fromUserId);

            if (!shouldIgnore) {
                Integer userUnread = unreadCounts.get(message.getFrom());
                if (userUnread == null) {
                    userUnread = 0;
                }

                unreadCounts.put(message.getFrom(), userUnread + 1);
                hasUnread = true;
            }
        }

        return hasUnread;
    }

    public static void clearUnread() {
        unreadCounts.clear();
    }

    public static int getUnreadTotal() {
        int total = 0;
        for (Map.Entry<String, Integer> entry : unreadCounts.entrySet()) {
            total += entry.getValue();
        }

        return total;
    }

    static void showNotification(EMMessage message) {
        EaseUser easeUser = userCache.get(message.getFrom());
        if (easeUser != null) {
            buildNotification(easeUser, message);
        } else {
            // On a cache miss, fetch the sender and build the notification in UserListCallback. A
            // non-numeric sender id is looked up as 0.
            int userId = parseUserId(message.getFrom());
            DataService.Chat.getUsers(String.valueOf(userId), new UserListCallback(message));
        }
    }

    static void buildNotification(EaseUser easeUser, EMMessage message) {
        StringBuilder builder = new StringBuilder();
        Intent intent = new Intent();

        int totalUnread = getUnreadTotal();
        // Several senders get a summary that opens the chat list, e.g. 3 contacts sent 7 messages.
        // A single sender gets the message digest, which opens that chat.
        if (unreadCounts.size() > 1) {
            builder.append(String.format(Locale.getDefault(),
                    "%1$d 个联系人发来了 %2$d 条消息", unreadCounts.size(), totalUnread));
            intent.setClass(LeXue.getAppContext(), ChatListActivity.class);
        } else {
            String notification = EaseCommonUtils.getMessageDigest(message, LeXue.getAppContext());
            // Any bracketed run of 2 to 6 characters is replaced, e.g. "ok [abcd]" becomes "ok
            // [表情]".
            if (message.getType() == EMMessage.Type.TXT) {
                // 将文本中的表情代码替换为[表情]
                notification = notification.replaceAll("\\[.{2,6}\\]", "[表情]");
            }

            builder.append(easeUser.getNick()).append(": ").append(notification);
            intent.setClass(LeXue.getAppContext(), ChatDetailActivity.class)
                    .putExtra("userId", message.getFrom());
        }

        // Handed to the main looper; the avatar load and the notification continue from there.
        new Handler(Looper.getMainLooper()).post(new NotificationTask(easeUser, builder, totalUnread, intent));
    }

    static void postNotification(String text, Bitmap bitmap, int count, Intent intent) {
        new Handler(Looper.getMainLooper()).post(new NotificationPoster(text, bitmap, count, intent));
    }

    static void sendPromptBroadcast(int contentType) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_TYPE", contentType);
        intent.setAction("com.torreto.lexue.parent.intent.action.PROMPT");
        LeXue.getAppContext().sendBroadcast(intent);
    }

    /**
     * Reuses the credentials from the last login call. If none were stored, it still logs out and
     * the login is skipped.
     */
    public static void reloginIfNeeded() {
        if (!EMClient.getInstance().isConnected()) {
            logout();
            login(username, password);
        }
    }

    /**
     * An empty id or password does nothing and keeps the previously stored credentials.
     */
    public static void login(String easeId, String password) {
        if (!TextUtils.isEmpty(easeId) && !TextUtils.isEmpty(password)) {
            username = easeId;
            ChatHelper.password = password;
            EMClient.getInstance().login(easeId, password, new LoginCallback());
        }
    }

    public static void login(int userId, String password) {
        String easeId = ChatHelper.formatUserId(userId);
        login(easeId, password);
    }

    public static void logout() {
        EMClient.getInstance().logout(true);
    }

    /**
     * Zero-padded to 10 digits, so 42 becomes "0000000042".
     */
    public static String formatUserId(int userId) {
        return String.format(Locale.getDefault(), "%010d", userId);
    }

    /**
     * Inverse of formatUserId. Null or non-numeric input gives 0.
     */
    public static int parseUserId(String easeId) {
        int userId = 0;
        try {
            userId = Integer.valueOf(easeId);
        } catch (Exception e) {
            // Discard!
        }

        return userId;
    }
}
