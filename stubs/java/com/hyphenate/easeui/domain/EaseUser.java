package com.hyphenate.easeui.domain;

/**
 * Stand-in for the EaseUI user. A plain stand-in for the unavailable chat UI kit, written from the
 * app's calls (module/ChatHelper): a chat id with the name and avatar URL the screens show.
 */
public class EaseUser {

    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
