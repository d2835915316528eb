package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate chat message. A plain stand-in for the unavailable chat SDK, written
 * from the app's calls (module/ChatHelper, activity/chat) and from what the stand-in EaseUI screens
 * show: a text or an image (a local path or URI) from one user to another, with its time, its
 * direction on this account, its send status and whether it was read.
 */
public class EMMessage {

    public enum Type {
        TXT, IMAGE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, SUCCESS, FAIL
    }

    private final Type type;
    private final String to;
    private final String text;
    private final String imagePath;
    private final Direct direct;
    private String from;
    private long msgTime;
    private Status status = Status.CREATE;
    private boolean unread;

    private EMMessage(Type type, Direct direct, String from, String to, String text, String imagePath) {
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.text = text;
        this.imagePath = imagePath;
        this.msgTime = System.currentTimeMillis();
    }

    public static EMMessage createTextMessage(String to, String text) {
        return new EMMessage(Type.TXT, Direct.SEND, null, to, text, null);
    }

    public static EMMessage createImageMessage(String to, String imagePath) {
        return new EMMessage(Type.IMAGE, Direct.SEND, null, to, null, imagePath);
    }

    /**
     * The copy of a sent message that lands in the recipient's conversation, unread.
     */
    EMMessage toReceived() {
        EMMessage received = new EMMessage(type, Direct.RECEIVE, from, to, text, imagePath);
        received.msgTime = msgTime;
        received.status = Status.SUCCESS;
        received.unread = true;
        return received;
    }

    public Type getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /** The text of a TXT message, null for an image. */
    public String getText() {
        return text;
    }

    /** The local path or URI of an IMAGE message, null for a text. */
    public String getImagePath() {
        return imagePath;
    }

    public Direct direct() {
        return direct;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }
}
