/*
 * Holds one like as read-only data: its id and the user who gave it; dispose does nothing.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

public class PostLikeModel extends BaseModel implements ModelImpl {
    private int id;
    private UserModel user;

    public int getId() {
        return id;
    }

    public UserModel getUser() {
        return user;
    }

    @Override
    public void dispose() {

    }
}
