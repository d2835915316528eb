/*
 * Holds the two users of a one-to-one chat, the local user in self and the other party in other,
 * with plain getters and setters; dispose releases nothing.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

public class ChatModel extends BaseModel implements ModelImpl {
    private UserModel self;
    private UserModel other;

    public UserModel getSelf() {
        return self;
    }

    public void setSelf(UserModel self) {
        this.self = self;
    }

    public UserModel getOther() {
        return other;
    }

    public void setOther(UserModel other) {
        this.other = other;
    }

    @Override
    public void dispose() {

    }
}
