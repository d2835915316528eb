/*
 * Holds one news item about a post: a type code, the acting user, content, a date and the post
 * itself, all read only.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

/**
 * A like (type 0) or a comment (type 1) on one of my posts.
 */
public class PostNewsModel extends BaseModel implements ModelImpl {
    /**
     * This class does not guard against a value other than 0 or 1.
     */
    private int type;
    private UserModel user;
    private String content;
    private String date;
    private PostModel post;

    public int getType() {
        return type;
    }

    public UserModel getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public PostModel getPost() {
        return post;
    }

    @Override
    public void dispose() {

    }
}
