/*
 * Shows conversations in a ListView. The adapter keeps every conversation given to
 * setConversations, plus a shown sublist that applyFilter rebuilds. A conversation stays in the
 * shown sublist when its display name contains the filter text as a case-sensitive substring, so
 * an empty text keeps all of them. Names and avatars come from EaseUI's profile provider, falling
 * back to the chat id and no image. Each row shows the last message's digest, its time as MM-dd
 * HH:mm, and the unread count, which is hidden at zero.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.torreto.lexue.parent.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the EaseUI conversation list. A plain stand-in for the unavailable chat UI kit,
 * written from the app's calls (activity/chat/ChatListFragment, which adds a header and a divider):
 * a ListView whose rows (layout ease_row_chat_history) show the other user's avatar and name (from
 * EaseUI's user provider, else the chat id), the last message, its time and the unread count.
 */
public class EaseConversationList extends ListView {

    private final ConversationAdapter adapter;

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ConversationAdapter(context);
    }

    /**
     * Sets the adapter; called once, after any header view was added.
     */
    public void init() {
        setAdapter(adapter);
    }

    public void setConversations(Collection<? extends EMConversation> conversations) {
        adapter.conversations.clear();
        if (conversations != null) {
            adapter.conversations.addAll(conversations);
        }
        adapter.applyFilter();
    }

    /**
     * Shows only the conversations whose name contains text; an empty text shows all.
     */
    public void filter(CharSequence text) {
        adapter.filterText = text == null ? "" : text.toString();
        adapter.applyFilter();
    }

    static String displayName(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(username);
        return user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : username;
    }

    static String avatarOf(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(username);
        return user == null ? null : user.getAvatar();
    }

    private static class ConversationAdapter extends BaseAdapter {
        private final Context context;
        final List<EMConversation> conversations = new ArrayList<>();
        private final List<EMConversation> shown = new ArrayList<>();
        String filterText = "";

        ConversationAdapter(Context context) {
            this.context = context;
        }

        void applyFilter() {
            shown.clear();
            for (EMConversation conversation : conversations) {
                if (displayName(conversation.getUserName()).contains(filterText)) {
                    shown.add(conversation);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.ease_row_chat_history, parent, false);
            EMConversation conversation = getItem(position);
            EMMessage last = conversation.getLastMessage();
            int unread = conversation.getUnreadMsgCount();

            ((TextView) view.findViewById(R.id.ease_name)).setText(displayName(conversation.getUserName()));
            ((TextView) view.findViewById(R.id.ease_message)).setText(
                    last == null ? "" : EaseCommonUtils.getMessageDigest(last, context));
            ((TextView) view.findViewById(R.id.ease_time)).setText(
                    last == null ? "" : DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
            TextView unreadView = (TextView) view.findViewById(R.id.ease_unread);
            unreadView.setText(String.valueOf(unread));
            unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);

            ImageView avatarView = (ImageView) view.findViewById(R.id.ease_avatar);
            String avatar = avatarOf(conversation.getUserName());
            if (TextUtils.isEmpty(avatar)) {
                avatarView.setImageDrawable(null);
            } else {
                Glide.with(context).load(avatar).into(avatarView);
            }
            return view;
        }
    }
}
