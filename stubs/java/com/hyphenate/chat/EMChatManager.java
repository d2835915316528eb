package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate chat manager. A plain stand-in for the unavailable chat SDK, written
 * from the app's calls (module/ChatHelper, activity/chat) and from what the stand-in EaseUI screens
 * need. The chat service can't be had, so the chats are kept in memory on this device, per account:
 * a message sent while signed in is kept in the sender's conversation and lands, unread, in the
 * recipient's. The listeners are told of it when the recipient is the signed-in user, else at the
 * recipient's next login on this device. A message sent while signed out fails and can be resent.
 */
public class EMChatManager {

    private final EMClient client;
    /** Account -> other user -> conversation. */
    private final Map<String, LinkedHashMap<String, EMConversation>> conversations = new HashMap<>();
    /** Account -> messages that reached it while it was signed out. */
    private final Map<String, List<EMMessage>> pending = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The signed-in user's conversations, keyed by the other user's id, oldest first.
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversationsOf(client.getCurrentUser()));
    }

    /**
     * The signed-in user's conversation with username, or null when there is none.
     */
    public synchronized EMConversation getConversation(String username) {
        return conversationsOf(client.getCurrentUser()).get(username);
    }

    /**
     * Removes the conversation with username and its messages. Returns whether there was one.
     */
    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        return conversationsOf(client.getCurrentUser()).remove(username) != null;
    }

    /**
     * Sends a message made by EMMessage.createTextMessage or createImageMessage, or sends a failed
     * one again. Its status is SUCCESS, or FAIL while nobody is signed in.
     */
    public void sendMessage(EMMessage message) {
        String sender = client.getCurrentUser();
        EMMessage received = null;
        synchronized (this) {
            message.setFrom(sender);
            conversation(sender, message.getTo()).addMessage(message);
            if (sender == null) {
                message.setStatus(EMMessage.Status.FAIL);
                return;
            }
            message.setStatus(EMMessage.Status.SUCCESS);
            if (!sender.equals(message.getTo())) {
                received = message.toReceived();
                conversation(message.getTo(), sender).addMessage(received);
            }
        }
        if (received != null) {
            if (message.getTo().equals(client.getCurrentUser())) {
                notifyReceived(Collections.singletonList(received));
            } else {
                synchronized (this) {
                    pendingOf(message.getTo()).add(received);
                }
            }
        }
    }

    /**
     * Called by EMClient.login: the listeners are told of the messages that reached the account
     * while it was signed out.
     */
    void deliverPending(String username) {
        List<EMMessage> messages;
        synchronized (this) {
            messages = pending.remove(username);
        }
        if (messages != null && !messages.isEmpty()) {
            notifyReceived(messages);
        }
    }

    private void notifyReceived(List<EMMessage> messages) {
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(new ArrayList<>(messages));
        }
    }

    private LinkedHashMap<String, EMConversation> conversationsOf(String account) {
        String key = account == null ? "" : account;
        LinkedHashMap<String, EMConversation> map = conversations.get(key);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(key, map);
        }
        return map;
    }

    private EMConversation conversation(String account, String username) {
        LinkedHashMap<String, EMConversation> map = conversationsOf(account);
        EMConversation conversation = map.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            map.put(username, conversation);
        }
        return conversation;
    }

    private List<EMMessage> pendingOf(String account) {
        List<EMMessage> list = pending.get(account);
        if (list == null) {
            list = new ArrayList<>();
            pending.put(account, list);
        }
        return list;
    }
}
