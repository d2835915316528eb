/*
 * Reacts to incoming chat messages. When ChatHelper reports the batch as recorded unread, it shows
 * a notification for the last message in the batch. It then stores a message-status flag and sends
 * a prompt broadcast. All other message events are ignored.
 */
package com.torreto.lexue.parent.module;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.tools.PrefsStore;

import java.util.List;

class MessageListener implements EMMessageListener {

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        if (ChatHelper.recordUnread(messages)) {
            // Only the final message of the batch gets a notification.
            ChatHelper.showNotification(messages.get(messages.size() - 1));

            PrefsStore.saveMessageStatus(LeXue.getAppContext(), "1");
            ChatHelper.sendPromptBroadcast(10);
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }
}
