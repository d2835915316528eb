package com.torreto.lexue.parent.activity.chat;

import android.app.Activity;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Reloads the conversation list when new chat messages arrive, so their rows and unread counts
 * show while the list is open.
 */
class ConversationMessageListener implements EMMessageListener {
    final ChatListFragment fragment;

    ConversationMessageListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Messages arrive off the main thread, and the list may only be reloaded on it. A detached
        // fragment has nothing to reload.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.refresh();
                }
            });
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
