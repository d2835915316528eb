package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Stand-in for the Hyphenate message listener. A plain stand-in for the unavailable chat SDK,
 * written from the app's calls (module/MessageListener, activity/chat/ChatListFragment): the
 * in-memory chat store (chat/EMChatManager) calls onMessageReceived with the messages that reached
 * the signed-in user; it has no command messages, acks or message changes to report.
 */
public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageReadAckReceived(List<EMMessage> messages);

    void onMessageDeliveryAckReceived(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
