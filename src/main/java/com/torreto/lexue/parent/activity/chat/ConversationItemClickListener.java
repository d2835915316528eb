/*
 * Opens ChatDetailActivity for a tapped conversation, passing the conversation's user name
 * unchanged as the "userId" extra, which the detail screen uses as its conversation key.
 */
package com.torreto.lexue.parent.activity.chat;

import android.content.Intent;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

class ConversationItemClickListener implements EaseConversationListFragment.EaseConversationListItemClickListener {
    final ChatListActivity activity;

    ConversationItemClickListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListItemClicked(EMConversation conversation) {
        activity.startActivity(new Intent(activity, ChatDetailActivity.class)
                .putExtra("userId", conversation.getUserName()));
    }
}
